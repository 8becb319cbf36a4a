/*
 * Shows the Flutter page routed as "snail_person_home_mine" inside a fragment. newInstance sets
 * every option on the cached engine, so the class adds nothing to its base.
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode
import kotlin.jvm.JvmStatic

class HomeMineFlutterFrag : BaseFlutterBoostFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): HomeMineFlutterFrag {
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeMineFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams())
                .url("snail_person_home_mine").build<HomeMineFlutterFrag>()
        }
    }
}
