/*
 * Renders each item as one page of categories, drawn as a five-column icon grid in a nested
 * RecyclerView. Each bind resets the grid's layout manager and spacing decoration, then builds a
 * fresh inner adapter for that page's categories. The outer isShowText flag is copied into the
 * inner adapter at bind time, so a change reaches only pages bound afterwards.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CategoryInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class WeChatMallCategoryIconPageAdapter(list: MutableList<MutableList<CategoryInfo>>) :
        BaseQuickAdapter<MutableList<CategoryInfo>, BaseViewHolder>(R.layout.page_wx_mall_icons, list) {

    var isShowText = false

    override fun convert(helper: BaseViewHolder, item: MutableList<CategoryInfo>) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_page)

        recyclerView.layoutManager = GridLayoutManager(mContext, 5)

        // A recycled page keeps its earlier decoration, so it is removed before the new one is
        // added. The new one is a transparent 20dp divider that only spaces the grid rows.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.dp_20)
                .colorResId(android.R.color.transparent)
                .build())

        WeChatMallCategoryIconsAdapter(item).let {
            it.isShowText = isShowText
            it.bindToRecyclerView(recyclerView)
        }

    }


    private inner class WeChatMallCategoryIconsAdapter(list: MutableList<CategoryInfo>) :
            BaseQuickAdapter<CategoryInfo, BaseViewHolder>(R.layout.item_wx_mall_icon, list) {

        var isShowText = false

        override fun convert(helper: BaseViewHolder, item: CategoryInfo) {
            GlideApp.with(mContext)
                    .load(item.skin_logo)
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into(helper.getView<ImageView>(R.id.iv_item_avatar))
            // setGone shows the name only while isShowText is true and hides it otherwise.
            helper.setText(R.id.tv_item_name, item.name)
                    .setGone(R.id.tv_item_name, isShowText)
        }
    }
}
