/*
 * Holds one payment-way record with separate icon lists for app, cash register and web, plus show
 * flag, sort order and shop and store ids.
 */
package com.snail.shop.bean

/**
 * Every property defaults to null, so an instance can be built with no arguments.
 */
data class ShopPayWayEntity(
    var app_icon: List<String>? = null,
    var cash_register_icon: List<String>? = null,
    var created_at: Long? = null,
    var id: Int? = null,
    var is_show: Int? = null,
    var name: String? = null,
    var opt_user_id: Int? = null,
    var pay_way: Int? = null,
    var scenes: String? = null,
    var shop_id: Int? = null,
    var sort_id: Int? = null,
    var store_id: Int? = null,
    var updated_at: Long? = null,
    var web_icon: List<String>? = null
)
