/*
 * Binds each shop entry's user name and phone into a staff row, and marks one row as chosen by
 * comparing the row's adapter position with selectIndex.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Staff list with a single choice: the row at [selectIndex] shows the checked mark.
 */
class ChooseStaffAdapter(list: MutableList<ShopsBean>) :
    BaseQuickAdapter<ShopsBean, BaseViewHolder>(R.layout.item_choose_staff, list) {

    /**
     * -1 means nothing is chosen, and selectItem then gives null because getOrNull returns null
     * for any index outside the data; changing it redraws nothing, and rows pick it up only when
     * they are bound again.
     */
    var selectIndex = -1

    val selectItem: ShopsBean?
        get() = data.getOrNull(selectIndex)

    override fun convert(helper: BaseViewHolder, item: ShopsBean) {
        helper.setText(R.id.tv_item_choose_staff_name, DefaultUtil.getString(item.user?.truename))
            .setText(R.id.tv_item_choose_staff_phone, DefaultUtil.getString(item.user?.phone))
            .setImageResource(
                R.id.iv_item_choose_staff_check,
                if (helper.adapterPosition == selectIndex) R.drawable.ic_cb_checked else R.drawable.ic_check_off
            )
    }
}
