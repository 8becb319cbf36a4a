/*
 * Calls a child makes on its parent: show or hide the bottom view, destroy, refresh siblings.
 */
package com.snail.shop.common.custom.listener

interface WeChatMallParentAction {
    /**
     * 显示底部视图
     */
    fun showBottom()

    /**
     * 隐藏底部视图
     */
    fun hideBottom()

    /**
     * 销毁
     */
    fun kill()

    /**
     * 强制刷新兄弟UI
     */
    fun forceRefreshOthers()
}
