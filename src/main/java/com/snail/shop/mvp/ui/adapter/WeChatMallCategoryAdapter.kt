/*
 * Shows a list of category names with one row marked as selected. Each row's background is chosen
 * from how far it is from that selection, so the rows next to the white selected row get rounded
 * corners.
 */
package com.snail.shop.mvp.ui.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CategoryInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WeChatMallCategoryAdapter(list: MutableList<CategoryInfo>) :
        BaseQuickAdapter<CategoryInfo, BaseViewHolder>(R.layout.item_wx_mall_category, list) {

    /**
     * Index of the highlighted row. Assigning it redraws nothing by itself.
     */
    var mSelectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: CategoryInfo?) {
        helper.setText(R.id.tv_item_name, item!!.name)
                .setGone(R.id.v_item_checked, helper.layoutPosition == mSelectedPosition)
                .setBackgroundRes(R.id.ll_item_root, getBackgroundRes(helper.layoutPosition))
    }

    /**
     * The cases are checked in order. With selection 2, row 2 is white, row 3 is rounded
     * top-right, row 1 is rounded bottom-right, row 0 is rounded top-right and the rest are plain.
     * With selection 1, row 0 is both first and just above the selection, so both of its right
     * corners are rounded.
     */
    @ColorRes
    @DrawableRes
    private fun getBackgroundRes(position: Int): Int {
        return when {
            mSelectedPosition == position -> R.color.white                  //选中
            position == mSelectedPosition + 1 -> R.drawable.shape_top_right_cir_10_f8   //选中下方
            position == 0 && position == mSelectedPosition - 1 -> R.drawable.shape_right_cir_10_f8   //选中上方第一个
            position == 0 -> R.drawable.shape_top_right_cir_10_f8          //不是选中且是第一个
            position == mSelectedPosition - 1 -> R.drawable.shape_bottom_right_cir_10_f8       //选中上方不是第一个
            else -> R.color.color_F8                                         //不是选中不是选中上方
        }
    }
}
