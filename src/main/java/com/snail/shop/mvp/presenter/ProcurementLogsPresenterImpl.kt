/*
 * Presenter that loads paged procurement logs and, on the first page, also requests the total
 * count. Both requests run on the IO scheduler, deliver on the main thread and are bound to the
 * view's lifecycle, so they are disposed with it. Only the log request drives the progress
 * indicator. Results reach the view through showLogs and showCountData, and a null entity or null
 * data is skipped.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.StockLogBean
import com.calritia.snailshop.bean.StockNumBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.ProcurementLogsContract
import com.snail.shop.mvp.model.ProcurementLogsModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProcurementLogsPresenterImpl: SimplePresenter<ProcurementLogsContract.View>() {

    private val mModel = ProcurementLogsModel()

    fun getLogs(startTime: Long, endTime: Long, page: Int, kw: String = "", supplierId: Int = 0) {
        // The count is fetched only for page 1. For example, page 2 sends only the log request,
        // and the count already on the view stays.
        if (page == 1){
            getCount(startTime, endTime, page, kw, supplierId)
        }
        mModel.getProcurementLogs(startTime, endTime, page, kw, supplierId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe { mView.showProgress() }
                .doFinally { mView.disProgress() }
                .subscribe(object : BaseSubscriber<BaseEntity<StockLogBean>>(mContext){
                    override fun onNextWithCatchError(t: BaseEntity<StockLogBean>?) {
                        super.onNextWithCatchError(t)
                        t?.data?.let {
                            mView.showLogs(it.list, it.pager)
                        }
                    }
                })
    }

    /**
     * Takes the same filters as getLogs, so the count matches the list being paged.
     */
    private fun getCount(startTime: Long, endTime: Long, page: Int, kw: String = "", supplierId: Int = 0) {
        mModel.getProcurementCount(startTime, endTime, page, kw, supplierId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<StockNumBean>>(mContext){
                    override fun onNextWithCatchError(t: BaseEntity<StockNumBean>?) {
                        super.onNextWithCatchError(t)
                        t?.data?.let {
                            mView.showCountData(it)
                        }
                    }
                })
    }

}
