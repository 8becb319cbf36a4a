/*
 * A multi-item row holding a message count, with item type 0, which sets it apart from
 * SMSSubEntity's type 2.
 */
package com.snail.shop.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SMSTopEntity(var message_numbers:Int = 0):MultiItemEntity {
    override fun getItemType(): Int {
        return 0
    }
}
