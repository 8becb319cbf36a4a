/*
 * Requests business analysis data for a time range and hands the single result bean to the view's
 * showData. The request runs on the io scheduler, delivers on the main thread and is composed with
 * the view's lifecycle binding.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.WxAnalysisBusinessBean
import com.snail.shop.mvp.contract.WeChatMallAnalysisBusinessContract
import com.snail.shop.mvp.model.WeChatMallAnalysisBusinessModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallAnalysisBusinessPresenterImpl : SimplePresenter<WeChatMallAnalysisBusinessContract.View>() {

    private val mModel = WeChatMallAnalysisBusinessModel()

    /**
     * beginTime and endTime go to the model unchanged. Nothing here checks their order, so a range
     * that begins after it ends is still sent.
     */
    fun getWxMallAnalysisBusiness(beginTime: Long, endTime: Long) {
        mModel.getWxMallAnalysisBusiness(beginTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<WxAnalysisBusinessBean>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<WxAnalysisBusinessBean>?) {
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
