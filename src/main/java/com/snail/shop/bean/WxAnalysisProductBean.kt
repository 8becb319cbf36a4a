/*
 * Carries product analysis: summary entries, sold and refunded counts, and products ranked by
 * sales and by browsing.
 */
package com.snail.shop.bean

data class WxAnalysisProductBean(
    val summary: MutableList<SummaryBean>?,
    val sale_number: Int,
    val refund_number: Int,
    val sale_ranking: MutableList<WxAnalysisProductSortBean>?,
    val browse_ranking: MutableList<WxAnalysisProductSortBean>?
)
