/*
 * Flutter page fragment that runs on a cached engine and opens the "snail_person_home" route with
 * the start parameters from initParams().
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode

class HomeMainFlutterFrag : BaseFlutterBoostFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeMainFlutterFrag {
            // Each call builds a new fragment. The url string chooses the route and initParams()
            // supplies its arguments.
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeMainFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams() as Map<String, Any>)
                .url("snail_person_home")
                .build()
        }
    }

}
