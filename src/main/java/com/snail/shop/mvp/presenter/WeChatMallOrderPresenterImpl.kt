/*
 * Loads order data for the mall order screen: a price total for a member and time range, a paged
 * list of window orders, and a single order by id. Each method builds the same chain: the model
 * call runs on the io scheduler and its result is delivered on the main thread. The chain is then
 * bound to mView's lifecycle, and a BaseSubscriber forwards the data to the view. The total and
 * list requests also close the progress indicator through doFinally, whether the stream completes,
 * fails or is disposed.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.MemberOrderPriceBean
import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.bean.WindowOrderBean
import com.calritia.snailshop.bean.WindowOrderListBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.WeChatMallOrderContract
import com.snail.shop.mvp.model.WeChatMallOrderModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallOrderPresenterImpl : SimplePresenter<WeChatMallOrderContract.View>()
{
    private val mModel = WeChatMallOrderModel()

    /**
     * beginTime and endTime are passed to the model unchanged as Long values, and no range check
     * is made here.
     */
    fun getOrderPrice(memberId: Int, beginTime: Long, endTime: Long)
    {
        mModel.getOrderPrice(memberId, beginTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseEntity<MemberOrderPriceBean>>(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally {
                    // doFinally sits after observeOn, so on completion or error disProgress is
                    // called on the main thread.
                    mView.disProgress()
                }
                .subscribe(object : BaseSubscriber<BaseEntity<MemberOrderPriceBean>>(mContext)
                {
                    override fun onNextWithCatchError(t: BaseEntity<MemberOrderPriceBean>?)
                    {
                        super.onNextWithCatchError(t)
                        t?.data?.let {
                            mView.showTotalPrice(it)
                        }
                    }
                })
    }

    fun getWindowOrders(status: Int, payWay: Int, deliveryKind: Int, memberId: Int, beginTime: Long, endTime: Long, page: Int)
    {
        mModel.getWindowOrders(status, payWay, deliveryKind, memberId, beginTime, endTime, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseEntity<WindowOrderListBean>>(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally {
                    mView.disProgress()
                }
                .subscribe(object : BaseSubscriber<BaseEntity<WindowOrderListBean>>(mContext)
                {
                    override fun onNextWithCatchError(t: BaseEntity<WindowOrderListBean>?)
                    {
                        super.onNextWithCatchError(t)
                        t?.data?.let {
                            // Null list or pager fields are replaced by emptyList() and a fresh
                            // Pager(), so once data is present showOrders always receives two
                            // non-null values. For example, a response whose pager is null still
                            // shows its list.
                            mView.showOrders(it.list ?: emptyList(), it.pager ?: Pager())
                        }
                    }

                })
    }

    fun getSingleOrderInfo(id: Int)
    {
        mModel.getSingleOrderInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseEntity<WindowOrderBean>>(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<WindowOrderBean>>(mContext)
                {
                    override fun onNextWithCatchError(it: BaseEntity<WindowOrderBean>)
                    {

                    }
                })
    }
}
