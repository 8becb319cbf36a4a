/*
 * Holds a total count and a current count, both starting at zero.
 */
package com.snail.shop.bean

data class TransferTimesEntity (
        var total_times: Int = 0,
        var current_times: Int = 0
)
