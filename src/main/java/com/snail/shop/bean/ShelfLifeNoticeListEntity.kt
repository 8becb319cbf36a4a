/*
 * Holds one page of shelf-life notices: a list of notice records plus paging counters, with each
 * notice nesting its stock record and its spending details. Every property is a nullable var that
 * defaults to null, so an instance can be built with no arguments and filled in later, and readers
 * must null-check each field.
 */
package com.snail.shop.bean

/**
 * 保质期提醒列表实体
 * @Package com.snail.shop.bean
 */
data class ShelfLifeNoticeListEntity(
    var list: List<ShelfLifeNoticeEntity>? = null,
    var pager: Pager? = null
) {
    /**
     * Holds both stock_log_id and the nested stock_log, and nothing here keeps the two in step.
     */
    data class ShelfLifeNoticeEntity(
        var deal_mark: String? = null,
        var deal_out_id: String? = null,
        var deal_time: String? = null,
        var deal_user_id: Int? = null,
        var deal_user_name: String? = null,
        var id: String? = null,
        var product_id: Int? = null,
        var shop_id: Int? = null,
        var spending_ino: SpendingIno? = null,
        var status: String? = null,
        var stock_log: StockLog? = null,
        var stock_log_id: Int? = null,
        var store_id: Int? = null
    ) {
        data class SpendingIno(
            var deal_num: Int? = null,
            var id: String? = null
        )

        data class StockLog(
            var barcode: String? = null,
            var expire_time: String? = null,
            var product_logo: String? = null,
            var product_name: String? = null,
            var product_price: Int? = null,
            var production_time: String? = null,
            var specification: String? = null,
            var stock_in_time: String? = null,
            var stock_num: Int? = null
        )
    }

    /**
     * Nothing checks that count, page and page_size agree with the size of list.
     */
    data class Pager(
        var count: Int? = null,
        var page: Int? = null,
        var page_size: Int? = null
    )
}
