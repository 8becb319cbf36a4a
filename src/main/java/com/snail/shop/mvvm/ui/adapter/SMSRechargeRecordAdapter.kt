/*
 * Binds a flat SMS recharge record list that mixes three entity kinds: a top row with the message
 * count, a date head row, and sub rows that each hold one recharge. The library maps itemType 0, 1
 * and 2 to their layouts. convert casts each item to its matching entity before handing it to
 * initTop, initHead or initSub.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.snail.shop.bean.SMSHeadEntity
import com.snail.shop.bean.SMSSubEntity
import com.snail.shop.bean.SMSTopEntity

class SMSRechargeRecordAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_sms_rr_top)
        addItemType(1, R.layout.item_sms_rr_head)
        addItemType(2, R.layout.item_sms_rr_sub)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast is chosen by itemType, so an entity whose reported type does not match its
        // class throws ClassCastException.
        when (item.itemType) {
            0 -> {
                val entity = item as SMSTopEntity
                initTop(helper, entity)
            }
            1 -> {
                val entity = item as SMSHeadEntity
                initHead(helper, entity)
            }
            2 -> {
                val entity = item as SMSSubEntity
                initSub(helper, entity)
            }
        }
    }

    private fun initTop(helper: BaseViewHolder, item: SMSTopEntity) {
        helper.setText(R.id.tv_item_sms_rr_top_count, item.message_numbers.toString())
    }

    private fun initHead(helper: BaseViewHolder, item: SMSHeadEntity) {
        helper.setText(R.id.tv_item_sms_rr_date, DefaultUtil.getString(item.day))
    }

    private fun initSub(helper: BaseViewHolder, item: SMSSubEntity) {
        // The setters chain because each returns the holder. The added number gets a "+" prefix,
        // and current_number is shown after the "短信余量：" label.
        helper.setText(R.id.tv_item_sms_rr_title, DefaultUtil.getString(item.source))
                .setText(R.id.tv_item_sms_rr_time, DefaultUtil.getString(item.created))
                .setText(R.id.tv_item_sms_rr_count, "+${item.number}")
                .setText(R.id.tv_item_sms_rr_total_count, "短信余量：${item.current_number}")
    }

}
