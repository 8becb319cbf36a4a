/*
 * Flutter page fragment that runs on a cached engine and opens the "home_discover" route with the
 * start parameters from initParams().
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode

class HomeDiscoverFlutterFrag : BaseFlutterBoostFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeDiscoverFlutterFrag {
            // Each call returns a fresh fragment. Texture mode lets the Flutter view be nested
            // inside another fragment's layout.
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeDiscoverFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams() as Map<String, Any>)
                .url("home_discover")
                .build()
        }
    }

}
