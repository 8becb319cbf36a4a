/*
 * Binds feature grid cells (icon, label and an optional dot) and records each bound item view by
 * its layout position.
 */
package com.snail.shop.mvvm.ui.adapter

import android.view.View
import com.calritia.snailshop.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.shop.bean.SingleItemEntity

class SmallProgramManagerHomeFeatureAdapter(date: MutableList<SingleItemEntity>) : BaseQuickAdapter<SingleItemEntity, BaseViewHolder>(R.layout.item_sp_manager_home_feature, date) {

    var guideCacheMap: HashMap<Int, View> = hashMapOf()

    override fun convert(helper: BaseViewHolder, item: SingleItemEntity) {
        // Each bind overwrites the entry for its layout position; nothing here removes entries.
        guideCacheMap[helper.layoutPosition] = helper.itemView
        item.icon?.let { helper.setImageResource(R.id.iv_item_icon, it) }
        helper.setText(R.id.tv_item_content, item.title ?: "")
        // The dot shows only for the "会员申请" entry, and only when its isChoose is true.
        helper.setGone(R.id.v_item_dot, item.title == "会员申请" && item.isChoose == true)
    }
}
