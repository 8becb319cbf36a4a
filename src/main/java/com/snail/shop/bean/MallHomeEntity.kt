package com.snail.shop.bean

/**
 * Mini-program shop summary; status 1 means the shop is open.
 */
data class MallHomeEntity(
    var shop_introduce: String? = null,
    var actual_sale: String? = null,
    var deal_count: Int? = 0,
    var visitor_count: Int? = 0,
    var wait_new_member: Boolean = false,
    var store_logo: String? = null,
    var status: Int? = 0
)
