/*
 * Day header row that groups one day's log entries under a count.
 */
package com.snail.shop.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class OptLogListBean (val day:String, var count: Int, val logs: MutableList<OptLogBean>? = null):AbstractExpandableItem<OptLogBean>(), MultiItemEntity {
    /**
     * Hands back the logs list itself, so its entries are this header's children.
     */
    override fun getSubItems(): MutableList<OptLogBean>? {
        return logs
    }

    override fun getItemType(): Int {
        return 0
    }

    override fun getLevel(): Int {
        return 0
    }
}
