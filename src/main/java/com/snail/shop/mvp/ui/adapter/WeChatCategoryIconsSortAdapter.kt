/*
 * Lists categories with their logo and name on a draggable base adapter, so rows can be reordered
 * by dragging once dragging is turned on for it. Tapping the logo is reported as a child click.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.ImageView

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CategoryInfo
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp

class WeChatCategoryIconsSortAdapter(list: MutableList<CategoryInfo>) : BaseItemDraggableAdapter<CategoryInfo, BaseViewHolder>(R.layout.item_category_icon_sort, list) {

    override fun convert(helper: BaseViewHolder, item: CategoryInfo) {
        // ic_cir_add stands in while skin_logo loads and when the load fails.
        GlideApp.with(mContext)
                .load(item.skin_logo)
                .placeholder(R.drawable.ic_cir_add)
                .error(R.drawable.ic_cir_add)
                .into(helper.getView<ImageView>(R.id.iv_item_avatar))
        helper.setText(R.id.tv_item_name,item.name).addOnClickListener(R.id.iv_item_avatar)
    }
}
