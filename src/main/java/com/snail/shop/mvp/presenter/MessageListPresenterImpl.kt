/*
 * Presenter for a message screen that fetches the unread count, pages of messages and the message
 * categories, and marks messages read or deletes them, all through MessageListModel. Every request
 * follows the same route: subscribe on IO, observe on the main thread, bind to mView's lifecycle,
 * then report to mView from onNextWithCatchError after the BaseSubscriber super call. Only
 * getMessageList touches the progress indicator, and only to hide it. The write calls report
 * success alone, each through its own view callback, and stay silent when a response is not a
 * success.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.MessageCategoryBean
import com.calritia.snailshop.bean.MessageListBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.MessageListContract
import com.snail.shop.mvp.model.MessageListModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageListPresenterImpl : SimplePresenter<MessageListContract.View>() {

    private val mModel = MessageListModel()

    fun getMessageCount(typeId: Int) {
        mModel.getMessageCount(typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<Int>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<Int>?) {
                        super.onNextWithCatchError(t)
                        t?.let {
                            // data is already an Int?, so toInt leaves the value as it is; a null
                            // count skips the update instead of showing zero.
                            it.data?.toInt()?.let {
                                mView.showUnReadCount(it)
                            }
                        }
                    }
                })

    }


    fun getMessageList(typeId: Int, page: Int) {
        mModel.getMessageList(typeId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally {
                    mView.disProgress()
                }
                .subscribe(object : BaseSubscriber<BaseEntity<MessageListBean>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<MessageListBean>?) {
                        super.onNextWithCatchError(t)
                        t?.let {
                            it.data?.run {
                                // The page is shown only when both messages and pager are present,
                                // so the view gets the list and its paging info as one update.
                                // Properties of another class can't be smart-cast after the null
                                // check, which is why !! turns them into non-null arguments.
                                if (messages != null && pager != null) {
                                    mView.showMessages(messages!!, pager!!)
                                }
                            }
                        }
                    }
                })
    }


    /**
     * 将消息全部置为已读
     */
    fun setMessageAllRead(typeId: Int) {
        // typeId picks which category is marked read; the view hears of success only.
        mModel.setMessageAllRead(typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<Any>?) {
                        super.onNextWithCatchError(t)
                        t?.let {
                            if (it.isSuccess) {
                                mView.onSetAllMsgReadSuccess()
                            }
                        }
                    }
                })


    }

    /**
     * 设置单条消息为已读
     */
    fun setSingleMessageRead(messageId: Int) {
        // Reports success in the same way as setMessageAllRead, but for a single messageId.
        mModel.setSingleMessageRead(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<Any>?) {
                        super.onNextWithCatchError(t)
                        t?.let {
                            if (it.isSuccess) {
                                mView.onSetSingleMsgReadSuccess()
                            }
                        }
                    }
                })


    }

    /**
     * 删除单条消息
     */
    fun delSingleMessage(messageId: Int) {
        // Only success is reported through onDelSingleMsgSuccess, so removing the item from the
        // displayed list is left to the view.
        mModel.delSingleMessage(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<Any>?) {
                        super.onNextWithCatchError(t)
                        t?.let {
                            if (it.isSuccess) {
                                mView.onDelSingleMsgSuccess()
                            }
                        }
                    }
                })


    }

    /**
     * 获取消息类型
     */
    fun getMessageCategory() {
        mModel.getMessageCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<MutableList<MessageCategoryBean>>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<MutableList<MessageCategoryBean>>?) {
                        super.onNextWithCatchError(t)
                        t?.let {
                            // A missing category list leaves the view untouched; data is read
                            // again with !! because the null check on a property doesn't
                            // smart-cast it.
                            if (it.data != null) {
                                mView.showMessageCategory(it.data!!)
                            }
                        }
                    }
                })


    }

}
