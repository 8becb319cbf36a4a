/*
 * Flutter page fragment that runs on a cached engine and opens the "snail_person_application"
 * route with the start parameters from initParams().
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode

class HomeApplicationFlutterFrag : BaseFlutterBoostFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeApplicationFlutterFrag {
            // Each call builds a new fragment. Texture mode draws Flutter into a TextureView, so
            // the page can sit among ordinary Android views.
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeApplicationFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams() as Map<String, Any>)
                .url("snail_person_application")
                .build()
        }
    }

}
