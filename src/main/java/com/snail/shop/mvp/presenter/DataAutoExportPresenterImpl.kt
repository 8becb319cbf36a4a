/*
 * Presenter for automatic data export: it saves the on/off flag together with a receiving email
 * and reads back the stored email, sending both requests through DataAutoExportModel. Each request
 * subscribes on the IO scheduler, is delivered on the main thread and is bound to mView's
 * lifecycle before the BaseSubscriber receives it. Results reach the view only through setSuccess
 * and showEmail, and no error callback is overridden here.
 */
package com.snail.shop.mvp.presenter

import android.text.TextUtils

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.DataAutoExportContract
import com.snail.shop.mvp.model.DataAutoExportModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DataAutoExportPresenterImpl : SimplePresenter<DataAutoExportContract.View>() {

    private val mModel = DataAutoExportModel()

    fun setAutoExport(isOpen: Boolean, email: String) {
        // An email is required only when switching export on, so turning it off with an empty
        // email still sends the request; for example isOpen=false with email="" skips this check.
        if (isOpen && TextUtils.isEmpty(email)) {
            mView.showMsg("请输入接收邮箱")
            return
        }
        mModel.excelAutoExportSet(isOpen, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<Any>?) {
                        // The super call runs first, so BaseSubscriber handles the response before
                        // the view is told anything.
                        super.onNextWithCatchError(t)
                        t?.let {
                            // A response that is not a success calls nothing on the view.
                            if (it.isSuccess) {
                                mView.setSuccess()
                            }
                        }
                    }
                })

    }

    fun getAutoExportEmail() {
        mModel.getExcelAutoEmail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<Any>?) {
                        super.onNextWithCatchError(t)
                        t?.let {
                            // Null data is shown as an empty string, so the view gets a value for
                            // every response that arrives, and non-null data goes through toString
                            // because its type is Any.
                            if (it.data != null) {
                                mView.showEmail(it.data.toString())
                            } else {
                                mView.showEmail("")
                            }
                        }
                    }
                })

    }
}
