/*
 * Holds one deposit record as mutable data: before and after values with their descriptions, the
 * user, shop and store ids, and a nested Task carrying the deposit's own details.
 */
package com.snail.shop.bean

/**
 * Every property is nullable and has a default, so the record can be built with no arguments.
 */
data class FosterDepositRecordEntity(
    var after_desc: String? = "",
    var after_value: String? = "",
    var before_desc: String? = "",
    var before_value: String? = "",
    var created: Long? = 0L,
    var id: Int? = 0,
    var is_reverse: Int? = 0,
    var kind: Int? = 0,
    var kind_name: String? = "",
    var out_id: Int? = 0,
    var shop_id: Int? = 0,
    var store_id: Int? = 0,
    var task: Task? = Task(),
    var type: Int? = 0,
    var user_id: Int? = 0,
    var user_name: String? = ""
) {
    /**
     * Task also defaults every field, so Task() yields an empty instance.
     */
    data class Task(
        var current_deposit: String? = "",
        var deposit: String? = "",
        var deposit_mark: String? = "",
        var deposit_status: Int? = 0,
        var deposit_user_name: String? = "",
        var is_refund: Int? = 0,
        var member_name: String? = "",
        var order_id: Int? = 0,
        var pay_way: Int? = 0,
        var pet_name: String? = ""
    )
}
