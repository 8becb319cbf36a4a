/*
 * Flutter page fragment that runs on a cached engine and opens the "home_message" route with the
 * start parameters from initParams().
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode

class HomeMessageV2FlutterFrag : BaseFlutterBoostFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeMessageV2FlutterFrag {
            // Each call returns a new fragment. HomeFourthFrag obtains its embedded page through
            // this builder.
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeMessageV2FlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams() as Map<String, Any>)
                .url("home_message")
                .build()
        }
    }

}
