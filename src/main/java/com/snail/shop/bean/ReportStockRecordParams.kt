/*
 * Query parameters for stock records: a time range plus type filters.
 */
package com.snail.shop.bean

data class ReportStockRecordParams(
        var startTime: Long = 0,
        var endTime: Long = 0,
        var types: List<Int> = arrayListOf()
)
