/*
 * Flutter page fragment that runs on a cached engine and opens the "material_home" route with the
 * start parameters from initParams().
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode

class HomeMaterialFlutterFrag : BaseFlutterBoostFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeMaterialFlutterFrag {
            // A new instance is built per call. The texture render mode lets the page be embedded
            // in a host layout.
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeMaterialFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams() as Map<String, Any>)
                .url("material_home")
                .build()
        }
    }
}
