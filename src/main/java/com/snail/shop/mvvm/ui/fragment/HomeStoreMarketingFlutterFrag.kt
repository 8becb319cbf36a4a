/*
 * Wraps the Flutter page routed as "home_store_marketing" in the fragment that HomeSecondFrag
 * embeds as its child. newInstance builds it on the cached engine with texture rendering and the
 * parameters from initParams.
 */
package com.snail.shop.mvvm.ui.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import io.flutter.embedding.android.RenderMode
import kotlin.jvm.JvmStatic

class HomeStoreMarketingFlutterFrag : BaseFlutterBoostFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): HomeStoreMarketingFlutterFrag {
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeStoreMarketingFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams())
                .url("home_store_marketing").build<HomeStoreMarketingFlutterFrag>()
        }
    }
}
