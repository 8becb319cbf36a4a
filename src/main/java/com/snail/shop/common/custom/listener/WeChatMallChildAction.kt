/*
 * Calls a parent makes on a child: search for the given text, or force a refresh.
 */
package com.snail.shop.common.custom.listener

interface WeChatMallChildAction {
    /**
     * 触发搜索
     */
    fun doSearch(text: String)

    /**
     * 强制刷新
     */
    fun forceRefresh()
}
