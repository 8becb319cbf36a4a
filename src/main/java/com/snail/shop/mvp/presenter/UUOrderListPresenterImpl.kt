/*
 * Loads the UU order log list for one order and resolves an H5 page URL from a UU status, handing
 * each result to the view. Both requests run on the io scheduler and deliver on the main thread.
 * They show progress on subscribe and hide it in doFinally, which runs on success, error or
 * disposal alike. Resolved URLs are kept per status in uuUrlCache, so asking again for the same
 * status opens the page without a network call.
 */
package com.snail.shop.mvp.presenter

import android.text.TextUtils
import android.util.SparseArray
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.ActivityBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.UUPTOrderBean
import com.snail.shop.mvp.contract.UUOrderListContract
import com.snail.shop.mvp.model.UUOrderListModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UUOrderListPresenterImpl : SimplePresenter<UUOrderListContract.View>() {

    private val mModel = UUOrderListModel()

    /**
     * If the response or its data is null, showLogs is skipped; only the progress indicator is
     * cleared.
     */
    fun getUUPTOrderLogs(orderId: Int) {
        mModel.getUUPTOrderLog(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .doOnSubscribe {
                mView.showProgress()
            }
            .doFinally {
                mView.disProgress()
            }
            .subscribe(object : BaseSubscriber<BaseEntity<List<UUPTOrderBean>>>(mContext) {

                override fun onNextWithCatchError(t: BaseEntity<List<UUPTOrderBean>>?) {
                    super.onNextWithCatchError(t)
                    t?.data?.let {
                        mView.showLogs(it)
                    }
                }
            })
    }

    /**
     * Keys are uuStatus values and values are URLs matched in getUuUrl. This is the only place
     * they are stored, and the shown code never clears them.
     */
    val uuUrlCache = SparseArray<String>()

    fun getUuUrl(uuStatus: Int) {
        // With "" as the default, a missing key reads as empty, so it and any stored empty URL
        // both count as a cache miss and fall through to the request.
        val url = uuUrlCache[uuStatus, ""]
        if (!TextUtils.isEmpty(url)) {
            mView.toUuWeb(url)
            return
        }
        val code: String
        // -100 picks the delivery code and -1 the cancel code. Every other status, such as 0 or 5,
        // picks "uupt_h5_order_url".
        when (uuStatus) {
            -100 -> {
                code = "uupt_h5_delivery_url"
            }
            -1 -> {
                code = "uupt_h5_cancel_order_url"
            }
            else -> {
                code = "uupt_h5_order_url"
            }
        }
        NetApi.getInstance()
            .moduleOne()
            .getActivityListByCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .doOnSubscribe {
                mView.showProgress()
            }
            .doFinally {
                mView.disProgress()
            }
            .subscribe(object : BaseSubscriber<BaseEntity<List<ActivityBean>>>(mContext) {
                override fun onNextWithCatchError(t: BaseEntity<List<ActivityBean>>?) {
                    super.onNextWithCatchError(t)
                    t?.data?.let {
                        // Every returned bean is checked. Each one whose code matches is cached
                        // and opened, so two matches call toUuWeb twice and leave the last URL
                        // cached. No match means no page opens.
                        for (bean in it) {
                            if (TextUtils.equals(code, bean.code)) {
                                uuUrlCache.put(uuStatus, bean.url)
                                mView.toUuWeb(bean.url)
                            }
                        }
                    }
                }

            })
    }
}
