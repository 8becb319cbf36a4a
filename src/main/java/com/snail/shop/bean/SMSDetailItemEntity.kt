/*
 * Holds one named key/value item with a type and optional staff list.
 */
package com.snail.shop.bean

import com.calritia.snailshop.dataBean.UserInfoBean

data class SMSDetailItemEntity(
        var name: String? = "",
        var key: String? = "",
        var value: Int? = 0,
        var type: Int? = 0,
        var staffs: List<UserInfoBean>? = null
)
