package com.snail.shop.bean

/**
 *列表类型，list为data
 */
data class SMSSettingEntity(var sms_count: Int? = 0, var list: MutableList<SMSSettingListEntity>? = null)
