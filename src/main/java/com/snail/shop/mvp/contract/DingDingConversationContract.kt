/*
 * Nests a BaseView-derived View that receives a single integer message count.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView

class DingDingConversationContract {

    interface View : BaseView {
        fun showMsgCount(count: Int)
    }
}
