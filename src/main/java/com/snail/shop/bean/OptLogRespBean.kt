/*
 * Carries one page of day-grouped operation logs plus paging info.
 */
package com.snail.shop.bean

import com.calritia.snailshop.bean.Pager

data class OptLogRespBean(
    val list: MutableList<OptLogListBean>? = null,
    val pager: Pager? = null
)
