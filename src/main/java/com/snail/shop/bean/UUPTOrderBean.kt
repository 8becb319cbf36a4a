package com.snail.shop.bean

/**
 * A plain class, not a data class, so equality and hashing are by reference. Each field is
 * nullable even though its default is non-null.
 */
class UUPTOrderBean(
        var amount: Int? = 0, //金额
        var created: Long? = 0, //创建时的时间戳
        var id: Int? = 0, //记录id
        var status: Int? = 0, //UU订单状态码
        var status_str: String? = "",
        var liquidated_damages: Int? = 0, //违约金
        var member_address_id: Int? = 0, //会员地址id
        var member_order_id: Int? = 0, //会员订单id
        var plat_form: String? = "", //对接平台
        var shop_address_id: Int? = 0, // 商户地址id
        var shop_id: Int? = 0, //商户id
        var store_id: Int? = 0, //商店id
        var transaction_id: String? = "", //会员支付订单号
        var updated: Long? = 0, //更新时的时间戳
        var user_id: Int? = 0, //用户id
        var uu_add_order_log_id: Int? = 0, // uu_add_order_log 表id
        var uu_order_code: String? = "", //UU订单代码
        var uu_origin_id: String? = ""
)
