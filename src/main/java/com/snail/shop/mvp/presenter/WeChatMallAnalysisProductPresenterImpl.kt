/*
 * Requests product analysis data for a time range and hands the single result bean to the view's
 * showData. The request runs on the io scheduler, delivers on the main thread and is composed with
 * the view's lifecycle binding.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.WxAnalysisProductBean
import com.snail.shop.mvp.contract.WeChatMallAnalysisProductContract
import com.snail.shop.mvp.model.WeChatMallAnalysisProductModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallAnalysisProductPresenterImpl : SimplePresenter<WeChatMallAnalysisProductContract.View>() {

    private val mModel = WeChatMallAnalysisProductModel()

    /**
     * beginTime and endTime go to the model unchanged. Nothing here checks their order or range
     * before the request is sent.
     */
    fun getWxMallAnalysisProduct(beginTime: Long, endTime: Long) {
        mModel.getWxMallAnalysisProduct(beginTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<WxAnalysisProductBean>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<WxAnalysisProductBean>?) {
                        super.onNextWithCatchError(t)
                        // showData is called only when both the response and its data are
                        // non-null.
                        t?.data?.let {
                            mView.showData(it)
                        }
                    }
                })
    }
}
