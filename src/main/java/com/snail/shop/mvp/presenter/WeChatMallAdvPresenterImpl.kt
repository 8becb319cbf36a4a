/*
 * Fetches the banner list and passes it to the view's showBanners. The request runs on the io
 * scheduler and delivers on the main thread. Unlike the order and category presenters, it shows no
 * progress indicator around the call.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.SpcBannerBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.WeChatMallAdvContract
import com.snail.shop.mvp.model.WeChatMallAdvModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallAdvPresenterImpl : SimplePresenter<WeChatMallAdvContract.View>() {

    private val mModel = WeChatMallAdvModel()

    fun getSpcBanner() {
        mModel.getSpcBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<List<SpcBannerBean>>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<List<SpcBannerBean>>?) {
                        super.onNextWithCatchError(t)
                        // A null response or null data skips showBanners, so the view keeps
                        // whatever it last showed.
                        t?.data?.let {
                            mView.showBanners(it)
                        }
                    }
                })
    }
}
