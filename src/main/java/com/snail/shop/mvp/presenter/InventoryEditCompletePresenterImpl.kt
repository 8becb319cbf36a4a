/*
 * Presenter that loads one page of products not yet counted for an inventory and submits products
 * as counted, sending both requests through InventoryEditCompleteModel. Each request subscribes on
 * IO, is delivered on the main thread, is bound to the view's lifecycle and is wrapped in
 * showProgress and disProgress. Results return through showInventoryProductList or filledProduct.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.InventoryProductListBean
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.InventoryEditCompleteContract
import com.snail.shop.mvp.model.InventoryEditCompleteModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InventoryEditCompletePresenterImpl : SimplePresenter<InventoryEditCompleteContract.View>() {

    private val mModel = InventoryEditCompleteModel()


    /**
     * 获取未清点商品接口
     */
    fun getInventoryProducts(id: Int, page: Int) {
        mModel.getInventoryProducts(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe { mView.showProgress() }
                .doFinally { mView.disProgress() }
                .subscribe(object : BaseSubscriber<BaseEntity<InventoryProductListBean>>(mContext) {
                    override fun onNextWithCatchError(t: BaseEntity<InventoryProductListBean>?) {
                        super.onNextWithCatchError(t)
                        t?.let { it ->
                            it.data?.let {
                                view.showInventoryProductList(it)
                            }
                        }
                    }
                })

    }


    /**
     * 清点商品接口
     */
    fun filledProducts(pIds: List<Int>, id: Int, isAll: Boolean) {
        // pIds, id and isAll go to the model unchanged, and the presenter does no check of its
        // own, so an empty pIds list still sends a request.
        mModel.filledProducts(pIds, id, isAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe { mView.showProgress() }
                .doFinally { mView.disProgress() }
                .subscribe(object : BaseSubscriber<BaseBean>(mContext) {
                    override fun onNextWithCatchError(t: BaseBean?) {
                        super.onNextWithCatchError(t)
                        t?.let {
                            // This response is a BaseBean rather than a BaseEntity, so success is
                            // read as code 0; any other code leaves the view unchanged.
                            if (it.code == 0) {
                                mView.filledProduct()
                            }
                        }
                    }
                })

    }

}
