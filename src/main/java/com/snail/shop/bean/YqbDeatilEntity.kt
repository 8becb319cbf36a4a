/*
 * Models one payment record together with the refund entries listed under it.
 */
package com.snail.shop.bean

/**
 * Every property is a nullable var with a default of zero, an empty string or an empty list, so an
 * instance can be built with no arguments.
 */
data class YqbDeatilEntity(
        var amount: Double? = 0.0,  //订单金额
        var fee_amount: Double? = 0.0,
        var id: Int? = 0,
        var mark: String? = "",
        var operate_user: Int? = 0,
        var operate_user_name: String? = "",
        var out_id: Int? = 0,
        var out_kind: Int? = 0,
        var pay_time: Int? = 0,
        var pay_way: String? = "",
        var refund_list: List<RefundEntity>? = listOf(),
        var refund_time: Int? = 0,
        var store_name: String? = "",
        var trade_order_no: String? = "",
        var trade_type: Int? = 0
) {
    /**
     * One element of refund_list; its time is a Long, unlike the Int pay_time and refund_time
     * above.
     */
    data class RefundEntity(
            var id: Int? = 0,
            var refund_amount: Double? = 0.0,   //退款金额
            var time: Long? = 0
    )
}
