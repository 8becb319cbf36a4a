/*
 * Fetches the mall icon list through WeChatMallIconsModel and hands it to the bound view. The
 * request runs on the io scheduler and its result is delivered on the Android main thread. It is
 * tied to mView's lifecycle through RxLifecycleUtils before a BaseSubscriber receives the result.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.WeChatMallIconBean
import com.snail.shop.mvp.contract.WeChatMallIconsContract
import com.snail.shop.mvp.model.WeChatMallIconsModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallIconsPresenterImpl : SimplePresenter<WeChatMallIconsContract.View>()
{
    private val mModel = WeChatMallIconsModel()

    fun getIcons()
    {
        mModel.getWxMallIcons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseEntity<List<WeChatMallIconBean>>>(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<List<WeChatMallIconBean>>>(mContext)
                {
                    override fun onNextWithCatchError(t: BaseEntity<List<WeChatMallIconBean>>?)
                    {
                        super.onNextWithCatchError(t)
                        // Only a non-null response with non-null data reaches showIcons; otherwise
                        // this override makes no view call.
                        t?.data?.let {
                            mView.showIcons(it)
                        }
                    }
                })
    }
}
