/*
 * Nests a BaseView-derived View receiving an unread count, message categories, a page of messages
 * with its pager, and three no-argument success signals for read and delete operations.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.MessageCategoryBean
import com.calritia.snailshop.bean.MessageListBean
import com.calritia.snailshop.view.base.BaseView

class MessageListContract {

    interface View : BaseView {
        fun showUnReadCount(count: Int)
        fun showMessageCategory(list: List<MessageCategoryBean>)
        fun showMessages(list: List<MessageListBean.MessagesBean>, pager: MessageListBean.PagerBean)
        fun onSetAllMsgReadSuccess()
        fun onSetSingleMsgReadSuccess()
        fun onDelSingleMsgSuccess()
    }
}
