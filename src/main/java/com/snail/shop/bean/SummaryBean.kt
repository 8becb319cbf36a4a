/*
 * Immutable per-date summary of sale amount and of sale, refund, visitor, order and pay counts.
 */
package com.snail.shop.bean

data class SummaryBean(
    val date_str: String,
    val sale_price: Double,
    val sale_number: Int,
    val refund_number: Int,
    val visitor_count: Int,
    val order_count: Int,
    val pay_count: Int
)
