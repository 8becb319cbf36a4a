/*
 * Carries visitor, order and payment counts plus an optional, nullable list of summaries.
 */
package com.snail.shop.bean

data class WxAnalysisVisitorBean(
        val summary: List<SummaryBean>?,
        val visitor_count: Int,
        val order_count: Int,
        val pay_count: Int

)
