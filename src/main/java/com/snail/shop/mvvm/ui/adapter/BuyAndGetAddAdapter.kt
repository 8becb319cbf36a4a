/*
 * Binds the tier rows of a buy-and-get-gift editor: the buy count, and then either the gift count
 * or a summary of the chosen gift products. mIsCustomGift picks which of the two is shown. Every
 * editable view is registered for the host's child clicks.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.TierBugGiftEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.ArrayUtil

class BuyAndGetAddAdapter(data: MutableList<out TierBugGiftEntity>) :
    BaseQuickAdapter<TierBugGiftEntity, BaseViewHolder>(R.layout.item_buy_and_get_add, data as MutableList<TierBugGiftEntity>?) {

    /**
     * Read on each bind, so a change shows up only after the rows are rebound.
     */
    var mIsCustomGift = false
    override fun convert(helper: BaseViewHolder, item: TierBugGiftEntity) {

        if (mIsCustomGift) {
            // Adds up chosenNumber across the gift products. For example, two products with 2 and
            // 3 display as "共2种商品，5件"; a null or empty list displays "".
            var number = 0
            item.buy_gift_products_create?.forEach {
                number += it.chosenNumber
            }
            helper.setText(
                    R.id.tv_bag_gift_product,
                    if (ArrayUtil.isNotNullAndEmpty(item.buy_gift_products_create)) "共${item.buy_gift_products_create.size}种商品，${number}件"
                    else ""
            )
        }
        helper.setText(
            R.id.tv_bag_buy_num,
            (if (item.tier == 0) "" else item.tier).toString()
        )
            .setText(
                R.id.tv_bag_gift_num,
                (if (item.num == 0) "" else item.num).toString()
            )
            .setGone(R.id.ll_bag_gift_num, !mIsCustomGift)
            .setGone(R.id.ll_bag_gift_product, mIsCustomGift)
            .addOnClickListener(R.id.tv_bag_buy_num)
            .addOnClickListener(R.id.tv_bag_gift_num)
            .addOnClickListener(R.id.tv_bag_gift_product)
            .addOnClickListener(R.id.tv_bag_add_delete) //添加删除按钮

    }
}
