/*
 * Loads the colour options for a skin and applies a chosen skin and colour through
 * WeChatMallSkinColorModel. Both methods show the view's progress when the request is subscribed
 * and dismiss it in doFinally. The indicator is therefore hidden after success, error or disposal
 * alike, and view callbacks arrive on the main thread.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.SkinColorDataBean
import com.snail.shop.mvp.contract.WeChatMallSkinColorContract
import com.snail.shop.mvp.model.WeChatMallSkinColorModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallSkinColorPresenterImpl : SimplePresenter<WeChatMallSkinColorContract.View>() {

    private val mModel = WeChatMallSkinColorModel()

    fun getColorList(skinId: Int) {
        mModel.getColorList(skinId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .doOnSubscribe {
                mView.showProgress()
            }
            .doFinally {
                mView.disProgress()
            }
            .subscribe(object : BaseSubscriber<BaseEntity<MutableList<SkinColorDataBean>>>(mContext) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<MutableList<SkinColorDataBean>>?) {
                    super.onNextWithCatchError(baseEntity)
                    // With null data, showColors is never called, though progress is still
                    // dismissed by doFinally.
                    baseEntity?.data?.let {
                        mView.showColors(it)
                    }
                }
            })
    }

    fun useSkin(skinId: Int, colorId: Int) {
        mModel.useSkinColor(skinId, colorId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .doOnSubscribe {
                mView.showProgress()
            }
            .doFinally {
                mView.disProgress()
            }
            .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                override fun onNextWithCatchError(t: BaseEntity<Any>?) {
                    super.onNextWithCatchError(t)
                    // The safe call is compared with true, so a null response and a non-success
                    // response both skip onUseSkinSuccess.
                    if (t?.isSuccess() == true) {
                        mView.onUseSkinSuccess()
                    }
                }
            })
    }
}
