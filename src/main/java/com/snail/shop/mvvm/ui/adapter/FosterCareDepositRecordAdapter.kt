/*
 * Binds one foster-care deposit record per row with a title chosen by record kind, a formatted
 * creation time and the post-change amount.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DataUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.FosterDepositKind
import com.snail.shop.bean.FosterDepositRecordEntity

class FosterCareDepositRecordAdapter(data: List<FosterDepositRecordEntity>) : BaseQuickAdapter<FosterDepositRecordEntity, BaseViewHolder>(R.layout.item_foster_care_deposit_record, data) {

    override fun convert(helper: BaseViewHolder, item: FosterDepositRecordEntity) {
        // Only a kind equal to REFUND's kind shows the refund title, and every other kind shows
        // the collected title. A null created time is formatted from timestamp 0.
        helper.setText(R.id.tv_item_fcd_record_title, if (item.kind == FosterDepositKind.REFUND.kind) "退还押金" else "预收押金")
                .setText(R.id.tv_item_fcd_record_time, "(${DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.created ?: 0L)})")
                .setText(R.id.tv_item_fcd_record_amount, "¥${NumberUtil.trim0(item.after_value)}")
    }
}
