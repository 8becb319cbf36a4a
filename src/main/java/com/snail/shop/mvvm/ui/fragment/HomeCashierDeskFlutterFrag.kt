/*
 * Flutter page fragment that runs on a cached engine and opens the "home_cashier_desk" route with
 * the start parameters from initParams().
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode

class HomeCashierDeskFlutterFrag : BaseFlutterBoostFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeCashierDeskFlutterFrag {
            // Each call builds a new fragment. The url string picks the Flutter route, and the
            // urlParams map goes to that route as its arguments.
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeCashierDeskFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams() as Map<String, Any>)
                .url("home_cashier_desk")
                .build()
        }
    }

}
