/*
 * Pairs a list of reservation entries with a Pager; both default to null.
 */
package com.calritia.snailshop.bean

data class ReservationList(
        var list: List<ReservationListBean>? = null,
        var pager: Pager? = null
)
