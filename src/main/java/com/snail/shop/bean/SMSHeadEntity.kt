/*
 * Groups SMSSubEntity entries under a day label.
 */
package com.snail.shop.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SMSHeadEntity (
        var day: String = "",
        var list: MutableList<SMSSubEntity> = arrayListOf()
) : MultiItemEntity {
    /**
     * A fixed type 1 picks this row's layout in multi-item adapters.
     */
    override fun getItemType(): Int
        = 1
}
