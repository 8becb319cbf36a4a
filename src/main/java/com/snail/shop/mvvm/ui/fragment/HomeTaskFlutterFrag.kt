/*
 * Fragment that shows the FlutterBoost route "task_home" on a cached Flutter engine rather than a
 * newly created one.
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode

class HomeTaskFlutterFrag : BaseFlutterBoostFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): HomeTaskFlutterFrag {
            val newEngineIntentBuilder = FlutterBoostFragment.CachedEngineFragmentBuilder(HomeTaskFlutterFrag::class.java)
            // Texture render mode draws Flutter into a TextureView, and the route's parameters
            // come from the base class's initParams().
            return newEngineIntentBuilder.renderMode(RenderMode.texture).urlParams(initParams())
                .url("task_home").build<HomeTaskFlutterFrag>()
        }
    }
}
