/*
 * Fetches operation log entries filtered by type, kind, keyword and time range, plus the set of
 * available filter options.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.OptLogFilterListBean
import com.snail.shop.bean.OptLogRespBean

import io.reactivex.Observable

class OperatingLogModel {
    /**
     * The last argument is fixed at 15 on every call, so page is the only paging input callers
     * control.
     */
    fun getOptLogs(
        type: Int,
        kind: Int,
        keywords: String,
        beginTime: Long,
        endTime: Long,
        page: Int
    ): Observable<BaseEntity<OptLogRespBean>> =
        NetApi.getInstance().moduleTwo().getOptLogs(type, kind, keywords, beginTime, endTime, page, 15)

    fun getOptFilters(): Observable<BaseEntity<OptLogFilterListBean>> =
        NetApi.getInstance().moduleTwo().getOptLogsFilters()
}
