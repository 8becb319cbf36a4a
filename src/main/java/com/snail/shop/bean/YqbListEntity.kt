/*
 * A page of payment records. It holds string totals, the record list and a Pager. The three outer
 * fields default to null, while each record's amount and trade_type default to 0.
 */
package com.snail.shop.bean

import com.snail.link.entity.Pager

data class YqbListEntity(
    var total: TotalEntity? = null,
    var list: MutableList<YqbEntity>? = null,
    var pager: Pager? = null
) {
    data class TotalEntity(
        var total_amount: String? = null,
        var total_refund_amount: String? = null
    )

    data class YqbEntity(
        var id: Int? = null,
        var amount: Double? = 0.0,
        var pay_way: String? = null,
        var time: Long? = null,
        var refund_time: Long? = null,
        var subject: String? = null,
        var trade_order_no: String? = null,
        var trade_type: Int? = 0
    )
}
