/*
 * Holds one row of a message-settings list for a multi-type adapter, where the row's type picks
 * its view type through getItemType. Optional fields carry the setting, list item, detail item or
 * staff record that the row shows.
 */
package com.snail.shop.bean

import android.graphics.Color
import com.calritia.snailshop.bean.SMSSettingBean
import com.calritia.snailshop.dataBean.UserInfoBean
import com.chad.library.adapter.base.entity.MultiItemEntity

data class MessageSettingEntity(var type: Int? = 0,
                                var title: String? = "",
                                var content: String? = "",
                                var contentColor: Int = Color.parseColor("#333333"),
                                var isArrow: Boolean = false,
                                var isChecked: Boolean = false,
                                var setting: SMSSettingBean.SettingBean.SMSItembean? = null,
                                var item: SMSSettingListEntity? = null,
                                var detailItem: SMSDetailItemEntity? = null,
                                var staff: UserInfoBean? = null
) : MultiItemEntity{
    override fun getItemType(): Int {
        // A null type falls back to 0, so a row built with type = null shares the default view
        // type.
        return type ?: 0
    }

}
