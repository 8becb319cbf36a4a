/*
 * Binds editable ladder-discount tiers and registers child clicks on the count, discount and
 * delete views for the owning screen to handle.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.TierDiscountEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.NumberUtil

class LadderDiscountAddAdapter(data: List<TierDiscountEntity>) : BaseQuickAdapter<TierDiscountEntity, BaseViewHolder>(R.layout.item_ladder_discount_add, data) {

    override fun convert(helper: BaseViewHolder, item: TierDiscountEntity) {
        // A tier of 0 or a discount of exactly 0.00 renders as empty text, so a freshly added
        // blank tier shows empty fields rather than zeros.
        helper.setText(R.id.tv_ld_add_count, if (item.tier == 0) "" else "${item.tier}")
                .setText(R.id.tv_ld_add_discount, if (item.discount == 0.00) "" else NumberUtil.trim0(item.discount))
                .addOnClickListener(R.id.tv_ld_add_count)
                .addOnClickListener(R.id.tv_ld_add_discount)
                .addOnClickListener(R.id.tv_ld_add_delete)
    }
}
