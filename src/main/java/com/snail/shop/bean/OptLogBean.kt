/*
 * Holds one operation log entry from the server and fits it into the expandable multi-type list
 * adapter as a child row.
 */
package com.snail.shop.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class OptLogBean(
    val id: Int,
    val shop_id: Int,
    val store_id: Int,
    val user_id: Int,
    val user_name: String,
    val out_id: Int,
    val type: Int,
    val kind: Int,
    val kind_name: String,
    val is_reverse: Int,
    val before_desc: String,
    val after_desc: String,
    val created: String
):AbstractExpandableItem<Any>(), MultiItemEntity {
    /**
     * Type 1 and level 1 put it one tier below the OptLogListBean day header, which uses 0.
     */
    override fun getItemType(): Int {
        return 1
    }

    override fun getLevel(): Int {
        return 1
    }
}
