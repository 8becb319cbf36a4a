/*
 * Groups setting entries under a module name, with a count defaulting to 2.
 */
package com.snail.shop.bean

data class WeChatMallSettingModuleBean(
    var list: MutableList<WeChatMallSettingBean>? = null,
    var name: String? = "",
    var count: Int? = 2
)
