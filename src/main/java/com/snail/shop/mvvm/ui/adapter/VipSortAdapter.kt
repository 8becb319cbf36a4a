/*
 * Binds sort-option rows, each showing the bean's title and selecting its text view when isChoose
 * is true, so changing the selection means updating the beans and rebinding.
 */
package com.snail.shop.mvvm.ui.adapter

import android.widget.TextView
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.SingleItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VipSortAdapter(data: List<SingleItemBean>) :
    BaseQuickAdapter<SingleItemBean, BaseViewHolder>(R.layout.item_vip_sort, data) {
    override fun convert(helper: BaseViewHolder, item: SingleItemBean?) {
        item?.run {
            helper.run {
                val tvContent = getView<TextView>(R.id.tv_item_content)
                tvContent.text = title
                tvContent.isSelected = isChoose
            }
        }
    }

}
