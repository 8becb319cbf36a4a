/*
 * Groups an optional staff record with begin and end times, both defaulting to 0.
 */
package com.snail.shop.bean

data class ExpendParams(var staffBeginTime: Long? = 0,
                        var staffEndTime: Long? = 0,
                        var staff: ExpendStaffEntity? = null)
