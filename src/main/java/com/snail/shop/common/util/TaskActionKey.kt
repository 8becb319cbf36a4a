/*
 * Collects the fixed action-path strings for app tasks as compile-time constants in one object.
 */
package com.snail.shop.common.util

object TaskActionKey {
    const val LOOK_BRAND = "Snail/APP/LookBrandPavilion" //查看品牌馆
    const val LOGIN = "Snail/APP/Login" //登录
    const val WORKBENCH_BANNER_CLICK = "Snail/APP/ClickStagingBanner" //满足点击Banner的任务
    const val DAY_POSTER = "Snail/APP/DayPoster" //每日海报
}
