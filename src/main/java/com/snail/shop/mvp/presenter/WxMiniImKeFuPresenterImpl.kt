/*
 * Reads and sets the customer-service account bound to the store through ImKeFuModel, and loads
 * the store's staff list. Each request runs on the io scheduler, and the view is updated on the
 * main thread. The read and the bind show a loading state on subscription and dismiss it in
 * doFinally, whereas the staff request shows none. A successful bind confirms with a message and
 * then closes the view.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.ImSupportBean
import com.snail.shop.mvp.contract.WxMiniImKeFuContract
import com.snail.shop.mvp.model.ImKeFuModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WxMiniImKeFuPresenterImpl : SimplePresenter<WxMiniImKeFuContract.View>() {

    private val mModel = ImKeFuModel()

    /*获取客服*/
    fun getKeFuSetting() {
        // This passes the same leading argument 1 that setKeFu passes to setImKeFu.
        mModel.getImKeFu(1).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                // This runs after success, error or disposal and passes an empty string, so
                // loading is dismissed however the request ends.
                mView.loadingDismiss("")
            }
            .subscribe(object : BaseSubscriber<BaseEntity<ImSupportBean?>>(mContext) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<ImSupportBean?>?) {
                    super.onNextWithCatchError(baseEntity)
                    // A null response, or one whose isSuccess is false, shows nothing. A
                    // successful response with null data also skips showKeFu.
                    if (baseEntity != null && baseEntity.isSuccess) {
                        baseEntity.data?.let {
                            mView.showKeFu(it)
                        }
                    }
                }

            })
    }

    /*绑定客服*/
    fun setKeFu(userId: Int) {
        mModel.setImKeFu(1, userId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.loadingDismiss("")
            }
            .subscribe(object : BaseSubscriber<BaseEntity<Any?>>(mContext) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<Any?>?) {
                    super.onNextWithCatchError(baseEntity)
                    // Only on success does the view get the confirmation message and then close
                    // through killSelf(). A failed or null response leaves the view open.
                    if (baseEntity != null && baseEntity.isSuccess) {
                        mView.showMsg("设置成功")
                        mView.killSelf()
                    }
                }
            })
    }

    /*获取员工*/
    fun getStaff() {
        mModel.getStoreStaff().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : BaseSubscriber<BaseEntity<MutableList<ShopsBean>>>(mContext) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<MutableList<ShopsBean>>?) {
                    super.onNextWithCatchError(baseEntity)
                    // No loading state is shown for this request, and null data skips
                    // onGetStaffResult.
                    baseEntity?.data?.let {
                        mView.onGetStaffResult(it)
                    }
                }
            })
    }

}
