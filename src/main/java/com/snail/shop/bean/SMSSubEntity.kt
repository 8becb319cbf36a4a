package com.snail.shop.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @param number 充值条数
 * @param current_number 当前条数
 * @param source 0：后台赠送；1：平台赠送；2：购买
 * @param created 创建时间
 * */
data class SMSSubEntity(var number: Int = 0, var current_number: Int = 0, var source: String = "", var created: String = ""):MultiItemEntity{
    /**
     * Item type 2 in the multi-type list, kept distinct from SMSTopEntity's 0.
     */
    override fun getItemType(): Int {
        return 2
    }
}
