/*
 * Binds product detail rows of two kinds. The library picks each row's layout from the item's item
 * type: 0 is a title row and 1 is a two-column row. convert then dispatches on the holder's view
 * type to convertOne or convertTwo. Both methods read only the SingleItemEntity passed in and keep
 * no state between binds.
 */
package com.snail.shop.mvvm.ui.adapter

import androidx.core.content.ContextCompat
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.SingleItemEntity

class ProductDetailAdapter(date: MutableList<SingleItemEntity>) : BaseMultiItemQuickAdapter<SingleItemEntity, BaseViewHolder>(date) {

    init {
        addItemType(0, R.layout.item_product_detail_type_1)
        addItemType(1, R.layout.item_product_detail_type_2)
    }

    override fun convert(helper: BaseViewHolder, item: SingleItemEntity) {
        // View types other than 0 and 1 fall through, and nothing is bound for them.
        when (helper.itemViewType) {
            0 -> {
                convertOne(helper, item)
            }
            1 -> {
                convertTwo(helper, item)
            }
        }
    }

    private fun convertOne(helper: BaseViewHolder, item: SingleItemEntity) {
        helper.setText(R.id.tv_item_pd_name, DefaultUtil.getString(item.title, ""))
    }

    private fun convertTwo(helper: BaseViewHolder, item: SingleItemEntity) {
        helper.setText(R.id.tv_pd_item_title, DefaultUtil.getString(item.leftString, ""))
        helper.setText(R.id.tv_pd_item_content, DefaultUtil.getString(item.rightString, ""))
        // leftColor and rightColor are color resource ids resolved through ContextCompat. When
        // isNullOrZero reports an id as null or zero, the row falls back to color_66 for the title
        // and color_33 for the content, so rows need not set a color. Both branches set a color,
        // so a recycled view never keeps the previous row's color.
        if (!NumberUtil.isNullOrZero(item.leftColor)) {
            helper.setTextColor(R.id.tv_pd_item_title, ContextCompat.getColor(mContext, item.leftColor!!))
        } else {
            helper.setTextColor(R.id.tv_pd_item_title, ContextCompat.getColor(mContext, R.color.color_66))
        }
        if (!NumberUtil.isNullOrZero(item.rightColor)) {
            helper.setTextColor(R.id.tv_pd_item_content, ContextCompat.getColor(mContext, item.rightColor!!))
        } else {
            helper.setTextColor(R.id.tv_pd_item_content, ContextCompat.getColor(mContext, R.color.color_33))
        }

        // A null isShowArrow counts as false when deciding the arrow's visibility.
        helper.setGone(R.id.iv_pd_item_arrow, item.isShowArrow == true)
    }
}
