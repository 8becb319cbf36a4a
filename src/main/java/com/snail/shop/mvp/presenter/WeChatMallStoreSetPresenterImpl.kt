/*
 * Loads the mall's settings modules from WeChatMallStoreSetModel and the WeChat function switches
 * from NetApi. Each request runs on the io scheduler, and its results are handed to the view on
 * the main thread. Before the view sees the modules list, each module is given a count in place.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.WeChatFunction
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.WeChatMallSettingModuleBean
import com.snail.shop.mvp.contract.WeChatMallStoreSetContract
import com.snail.shop.mvp.model.WeChatMallStoreSetModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallStoreSetPresenterImpl : SimplePresenter<WeChatMallStoreSetContract.View>() {

    private val mModel = WeChatMallStoreSetModel()

    fun getSettingList() {
        mModel.getSettingList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : BaseSubscriber<BaseEntity<MutableList<WeChatMallSettingModuleBean>>>(mContext) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<MutableList<WeChatMallSettingModuleBean>>?) {
                    super.onNextWithCatchError(baseEntity)
                    baseEntity?.data?.let {
                        // Each module gets count 1 when its list holds exactly one entry, and 2
                        // otherwise. A list of size 1 gives 1, while a null list, an empty list or
                        // a list of 3 all give 2. The beans are changed in place, and the same
                        // list object is then passed to showList.
                        for (moduleBean in it) {
                            if (moduleBean.list != null && moduleBean.list?.size == 1) {
                                moduleBean.count = 1
                            } else {
                                moduleBean.count = 2
                            }
                        }
                        mView.showList(it)
                    }
                }
            })
    }

    fun getWeChatFunctionSetting() {
        // Unlike getSettingList, this call goes straight to NetApi.getInstance().moduleOne()
        // instead of through mModel, so changes to WeChatMallStoreSetModel do not affect it.
        NetApi.getInstance().moduleOne().getWxFunctionSetting().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : BaseSubscriber<BaseEntity<MutableList<WeChatFunction>>>(mContext) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<MutableList<WeChatFunction>>?) {
                    super.onNextWithCatchError(baseEntity)
                    baseEntity?.data?.let {
                        mView.onWeChatFunctionResult(it)
                    }
                }
            })
    }
}
