/*
 * Flutter page fragment that runs on a cached engine and opens the "snail_person_home_message"
 * route with the start parameters from initParams().
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode

class HomeMessageFlutterFrag : BaseFlutterBoostFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeMessageFlutterFrag {
            // Builds a fresh fragment each call. The url string names the Flutter route that this
            // fragment shows.
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeMessageFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams() as Map<String, Any>)
                .url("snail_person_home_message")
                .build()
        }
    }

}
