/*
 * Fetches the list of available skins from WeChatMallSkinModel on the io scheduler and hands it to
 * the view on the main thread, with the subscription bound to the view's lifecycle.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.SkinBean
import com.snail.shop.mvp.contract.WeChatMallSkinContract
import com.snail.shop.mvp.model.WeChatMallSkinModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallSkinPresenterImpl : SimplePresenter<WeChatMallSkinContract.View>() {

    private val mModel = WeChatMallSkinModel()

    fun getSkinList() {
        mModel.getSkinList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .doFinally {
                mView.disProgress()
            }
            .subscribe(object : BaseSubscriber<BaseEntity<MutableList<SkinBean>>>(mContext) {
                override fun onNextWithCatchError(t: BaseEntity<MutableList<SkinBean>>?) {
                    super.onNextWithCatchError(t)
                    // Only non-null data reaches showSkins.
                    t?.data?.let {
                        mView.showSkins(it)
                    }
                }
            })
    }
}
