/*
 * Binds UUPTOrderBean entries to three labelled text lines: the status, the creation time
 * formatted to the minute, and the order number.
 */
package com.snail.shop.mvp.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DataUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.shop.bean.UUPTOrderBean

class UUPTOrderListAdapter(list: MutableList<UUPTOrderBean>) : BaseQuickAdapter<UUPTOrderBean,BaseViewHolder>(R.layout.item_uu_order_list, list) {
    override fun convert(helper: BaseViewHolder, item: UUPTOrderBean?) {
        helper.setText(R.id.tv_item_status,"订单状态：${item!!.status_str}")
                .setText(R.id.tv_item_time,"订单时间：${DataUtils.stampToDate("yyyy-MM-dd HH:mm",item.created?:0L)}")
                .setText(R.id.tv_item_order_num,"订单编号：${item.uu_origin_id?:""}")

    }
}
