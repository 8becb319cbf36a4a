/*
 * Action strings for local broadcasts announcing logout and a request to reload the current web
 * page.
 */
package com.snail.shop.componets.app

object LocalBroadCastFilter {
    // 登出
    const val USER_LOG_OUT = "com.snail.shop.INTENT_USER_LOGOUT"

    //刷新当前webView页面
    const val REFRESH_CURRENT_WEB_PAGE = "com.snail.shop.INTENT_UU_REFRESH_WEB"
}
