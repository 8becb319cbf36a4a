/*
 * Binds refund rows for a payment detail screen. Each row is labelled as a refund, shows its time
 * as year.month.day hour:minute, and shows the refund amount formatted by NumberUtil.trimAmount
 * with no sign or currency prefix.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DataUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.YqbDeatilEntity

class YQBOrderRefundAdapter(data: MutableList<YqbDeatilEntity.RefundEntity>) :
    BaseQuickAdapter<YqbDeatilEntity.RefundEntity, BaseViewHolder>(R.layout.item_yqb_order_refund, data) {
    override fun convert(helper: BaseViewHolder, item: YqbDeatilEntity.RefundEntity) {
        helper.setText(R.id.tv_item_yqb_order_refund_type, "退款")
        helper.setText(
            R.id.tv_item_yqb_order_refund_date,
            DataUtils.stampToDate("yyyy.MM.dd HH:mm", item.time?.toString())
        )
        helper.setText(R.id.tv_item_yqb_order_refund_amount, NumberUtil.trimAmount(item.refund_amount));
    }
}
