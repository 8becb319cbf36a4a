/*
 * Binds payment log rows with the amount after the currency tag from resources, plus subject,
 * order number, time and payment channel title.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DataUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.YqbListEntity

class YQBPayLogAdapter(data: MutableList<YqbListEntity.YqbEntity>) :
    BaseQuickAdapter<YqbListEntity.YqbEntity, BaseViewHolder>(R.layout.item_yqb_pay_log, data) {
    override fun convert(helper: BaseViewHolder, item: YqbListEntity.YqbEntity) {
        helper.setText(
            R.id.tv_item_po_price,
            mContext.getString(R.string.rmb_tag) + NumberUtil.trimAmount(item.amount)
        )
        helper.setText(R.id.tv_item_po_mark, item.subject);
        helper.setText(R.id.tv_item_po_order_num, "单号：" + item.trade_order_no);
        // A null time is passed as 0 rather than skipped, so it still goes through stampToDate.
        helper.setText(
            R.id.tv_item_po_time,
            "时间：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.time?.toLong() ?: 0L)
        );
        // Only wechat and alipay set a title; any other pay_way leaves whatever text the recycled
        // row had.
        if (item.pay_way == "wechat") {
            helper.setText(
                R.id.tv_item_po_title,
                "微信"
            );
        } else if (item.pay_way == "alipay") {
            helper.setText(
                R.id.tv_item_po_title,
                "支付宝"
            );
        }

    }
}
