/*
 * Holds a plus tip's colours, text, image, expiry, renewal price and SMS count; every field
 * defaults to null.
 */
package com.snail.shop.bean

data class ShopPlusTipEntity(
    var bg_color: String? = null,
    var text_color: String? = null,
    var desc: String? = null,
    var exp_day: Long? = null,
    var img_url: String? = null,
    var name: String? = null,
    var renewal_price: Double? = null,
    var sms_num: Int? = null,
    var type: Int? = null,
    var vip_level_id: Int? = null
)
