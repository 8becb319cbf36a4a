/*
 * Carries business analysis figures: summary entries, actual sales, deal count, customer price and
 * three conversion rates.
 */
package com.snail.shop.bean

data class WxAnalysisBusinessBean(
    val summary: MutableList<SummaryBean>?,
    val actual_sale: Double,
    val deal_count: Int,
    val customer_price: Double,
    val order_conversion_rate: Double,
    val pay_conversion_rate: Double,
    val store_wide_conversion_rate: Double
)
