/*
 * Requests visitor analysis data for a time range and hands the single result bean to the view's
 * showData. The request runs on the io scheduler, delivers on the main thread and is composed with
 * the view's lifecycle binding.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.WxAnalysisVisitorBean
import com.snail.shop.mvp.contract.WeChatMallAnalysisVisitorContract
import com.snail.shop.mvp.model.WeChatMallAnalysisVisitorModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallAnalysisVisitorPresenterImpl : SimplePresenter<WeChatMallAnalysisVisitorContract.View>() {

    private val mModel = WeChatMallAnalysisVisitorModel()

    /**
     * beginTime and endTime go to the model unchanged. No validation of order or range happens
     * here.
     */
    fun getWxMallAnalysisVisitor(beginTime: Long, endTime: Long) {
        mModel.getWxMallAnalysisVisitor(beginTime, endTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : BaseSubscriber<BaseEntity<WxAnalysisVisitorBean>>(mContext) {
                override fun onNextWithCatchError(t: BaseEntity<WxAnalysisVisitorBean>?) {
                    super.onNextWithCatchError(t)
                    // showData is called only when both the response and its data are non-null.
                    t?.data?.let {
                        mView.showData(it)
                    }
                }
            })
    }
}
