/*
 * Queries stock log records and their totals for the current shop through one shared set of
 * filters. Both methods send the same argument list to different endpoints. Calling both with the
 * same inputs therefore asks each endpoint about the same filter.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.StockLogBean
import com.calritia.snailshop.bean.StockNumBean
import com.calritia.snailshop.dataBean.BaseEntity

import io.reactivex.Observable

class ProcurementLogsModel {
    /**
     * kw defaults to empty and supplierId to 0, so callers may filter by time and page only. The
     * shop id, 0, 4, -1 and null are fixed and not exposed.
     */
    fun getProcurementLogs(
        startTime: Long,
        endTime: Long,
        page: Int,
        kw: String = "",
        supplierId: Int = 0
    ): Observable<BaseEntity<StockLogBean>> =
        NetApi.getInstance().getProductStockLog(
            CustomApp.shopId.toInt(),
            0,
            4,
            kw,
            startTime,
            endTime,
            supplierId,
            -1,
            page,
            null
        )

    /**
     * Takes the same parameters, page included, and forwards them in the same order to
     * getProductStockSum. A change to either argument list has to be mirrored in the other to keep
     * the two queries matching.
     */
    fun getProcurementCount(
        startTime: Long,
        endTime: Long,
        page: Int,
        kw: String = "",
        supplierId: Int = 0
    ): Observable<BaseEntity<StockNumBean>> =
        NetApi.getInstance().getProductStockSum(
            CustomApp.shopId.toInt(),
            0,
            4,
            kw,
            startTime,
            endTime,
            supplierId,
            -1,
            page,
            null
        )
}
