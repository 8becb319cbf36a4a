/*
 * Turns date-picker style year, zero-based month and day values into timestamps through DataUtils,
 * and adds Int and Boolean helpers for 1/0 flags and 1/2 gender codes.
 */
package com.snail.shop.common.ex

import com.calritia.snailshop.utils.DataUtils

/**
 * 获取开始时间戳
 */
fun getBeginSecStamp(year: Int, monthOfYear: Int, dayOfMonth: Int): Long {
    var monthOfYear = monthOfYear
    // The month arrives zero-based and is shifted up by one, then month and day are zero-padded;
    // for example, 2023, 0, 5 becomes "2023/01/05".
    monthOfYear += 1
    val sm = if (monthOfYear < 10) "0$monthOfYear" else monthOfYear.toString()
    val sd = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
    var timeStamp: Long = 0
    // Any parse or conversion failure is swallowed, and 0 is returned.
    try {
        timeStamp = DataUtils.dateToStamp("yyyy/MM/dd", "$year/$sm/$sd").toLong()
    } catch (e: Exception) {

    }

    return timeStamp
}

/**
 * 获取结束时间戳
 */
fun getEndSecStamp(yearEnd: Int, monthOfYearEnd: Int, dayOfMonthEnd: Int): Long {
    var monthOfYear = monthOfYearEnd
    monthOfYear += 1
    val sm = if (monthOfYear < 10) "0$monthOfYear" else monthOfYear.toString()
    val sd = if (dayOfMonthEnd < 10) "0$dayOfMonthEnd" else dayOfMonthEnd.toString()
    var timeStamp: Long = 0
    try {
        // This is the same conversion as getBeginSecStamp, so equal inputs give equal stamps, and
        // failures also yield 0.
        timeStamp = DataUtils.dateToStamp("yyyy/MM/dd", "$yearEnd/$sm/$sd").toLong()
    } catch (e: Exception) {

    }

    return timeStamp
}

/**
 * 扩展函数集
 */
fun Int.yes(): Boolean {
    return this == 1
}

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}

fun Int.no(): Boolean {
    return this == 0
}

/**
 * This is the same test as yes(); any value other than 1 or 2 is neither boy nor girl.
 */
fun Int.isBoy(): Boolean {
    return this == 1
}

fun Int.isGirl(): Boolean {
    return this == 2
}
