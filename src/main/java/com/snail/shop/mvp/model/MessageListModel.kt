/*
 * Gathers the message center's calls: unread counts, paged message lists, marking messages read,
 * deleting, and the category list. Only getMessageCount chooses between endpoints; the other
 * methods pass their arguments straight through.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.MessageCategoryBean
import com.calritia.snailshop.bean.MessageListBean
import com.calritia.snailshop.dataBean.BaseEntity

import io.reactivex.Observable

class MessageListModel {
    /**
     * A typeId of zero or below calls the total-count endpoint, and any positive id calls the
     * per-category one. For example, typeId 0 or -1 calls getMessageTotalCount, and typeId 3 calls
     * getSmallMessageCount(3). The !! throws NullPointerException if NetApi returns null.
     */
    fun getMessageCount(typeId: Int): Observable<BaseEntity<Int>> =
        if (typeId <= 0) NetApi.getInstance().getMessageTotalCount()!!
        else NetApi.getInstance().getSmallMessageCount(typeId)!!

    fun getMessageList(typeId: Int, page: Int): Observable<BaseEntity<MessageListBean>> =
        NetApi.getInstance().getMessageList(typeId, page)

    fun setMessageAllRead(typeId: Int): Observable<BaseEntity<Any>> =
        NetApi.getInstance().setMessageAllRead(typeId)

    fun setSingleMessageRead(messageId: Int): Observable<BaseEntity<Any>> =
        NetApi.getInstance().setMessageRead(messageId)

    fun delSingleMessage(messageId: Int): Observable<BaseEntity<Any>> =
        NetApi.getInstance().delMessage(messageId)

    /**
     * Scopes the category list to the current shop id, converted with toInt().
     */
    fun getMessageCategory(): Observable<BaseEntity<MutableList<MessageCategoryBean>>> =
        NetApi.getInstance().getMessageCategory(CustomApp.shopId.toInt())
}
