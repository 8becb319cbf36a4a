/*
 * Builds the home tab icon drawables on the calling thread and passes them to the model through
 * postValue. Each tab becomes either a LottieDrawable, loaded from assets or from a URL, or a
 * selector built from a selected and an unselected image fetched through the model. A failure on
 * one tab yields an empty ColorDrawable, so the list keeps one entry per tab, in order. The first
 * tab's optional top icon is loaded the same way and posted on its own to ldTopIcon.
 */
package com.calritia.snailshop.presenter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.calritia.snailshop.bean.HomeTabBean
import com.calritia.snailshop.utils.SelectorUtil
import com.snail.common.base.BaseApplication

/**
 * 加载主界面tab图标
 * */
internal class HomeTabIconsLoader(
    private val tabs: List<HomeTabBean.TabListBean>,
    private val model: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        try {
            val mdrawables = ArrayList<Drawable>()
            val iterator = tabs.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val tab = iterator.next()
                var mdrawable: Drawable
                try {
                    // Both Lottie factory calls are synchronous and block this thread until the
                    // composition has loaded.
                    if (tab.icon.isIs_lottie) {
                        mdrawable = LottieDrawable()
                        mdrawable.composition = if (tab.icon.isLocal) {
                            LottieCompositionFactory.fromAssetSync(
                                BaseApplication.getApplication(),
                                tab.icon.lottie
                            ).value
                        } else {
                            LottieCompositionFactory.fromUrlSync(
                                BaseApplication.getApplication(),
                                tab.icon.lottie
                            ).value
                        }
                    } else {
                        mdrawable = SelectorUtil.createSelectSelector(model.loadImageUrl(tab.icon.selected_image), model.loadImageUrl(
                            tab.icon.un_selected_image
                        ))
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    // The placeholder keeps indices aligned: with tabs A, B and C, where B fails,
                    // the posted list is [A, empty, C].
                    mdrawable = ColorDrawable()
                }
                mdrawables.add(i, mdrawable)

                val top = tab.top
                // Only the first tab's top entry is read, and a top on any later tab is ignored;
                // unlike the tab icon, a top Lottie is always fetched from a URL.
                if (i == 0 && top != null) {
                    var topDrawable: Drawable? = null
                    try {
                        if (top.isIs_lottie && !TextUtils.isEmpty(top.lottie)) {
                            topDrawable = LottieDrawable()
                            topDrawable.composition = LottieCompositionFactory.fromUrlSync(
                                BaseApplication.getApplication(),
                                top.lottie
                            ).value
                        } else if (!TextUtils.isEmpty(top.icon)) {
                            topDrawable = model.loadImageUrl(top.icon)
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        topDrawable = null
                    }

                    // Nothing is posted when loading fails or the top has neither a Lottie nor an
                    // icon, so ldTopIcon keeps its earlier value.
                    if (topDrawable != null) {
                        model.ldTopIcon.postValue(topDrawable)
                    }
                }
                i++
            }
            // The list is posted once, after every tab is handled; empty tabs post an empty list.
            model.ldTabIcon.postValue(mdrawables)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
