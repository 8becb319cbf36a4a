/*
 * Mutable record of a task deposit entry; every field is nullable and defaults to zero.
 */
package com.snail.shop.bean

data class TaskDepositRecordEntity(
    var created: Long? = 0,
    var deposit: Double? = 0.0,
    var deposit_status: Int? = 0,
    var id: Int? = 0,
    var opt_user_id: Int? = 0,
    var pay_way: Int? = 0,
    var task_id: Int? = 0,
    var updated: Long? = 0
)
