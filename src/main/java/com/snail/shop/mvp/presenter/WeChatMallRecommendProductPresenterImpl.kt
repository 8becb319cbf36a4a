/*
 * Sends a shop's recommended-product settings to WeChatMallRecommendProductModel and reads them
 * back. Each method wraps one model call in the same RxJava chain: work on the io scheduler,
 * results observed on the Android main thread, and the subscription composed with
 * RxLifecycleUtils.bindToLifecycle(mView). The writes (setting the product list, deleting one
 * product, toggling custom recommendation) leave response handling to BaseSubscriber. The read
 * pushes the returned RecommendInfoBean to the view. The methods share no state beyond the model
 * instance, so they can be called in any order.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.bean.RecommendInfoBean
import com.snail.shop.mvp.contract.WeChatMallRecommendProductContract
import com.snail.shop.mvp.model.WeChatMallRecommendProductModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallRecommendProductPresenterImpl : SimplePresenter<WeChatMallRecommendProductContract.View>() {

    private val mModel = WeChatMallRecommendProductModel()

    /**
     * Only positive product_id values are sent, so ids 5, 0, -1 and 8 produce a request carrying
     * [5, 8]. An empty input, or one with no positive ids, still sends a request with an empty
     * list.
     */
    fun setRecommendProducts(products: List<ProductBean>) {
        val productIds = mutableListOf<Int>()
        products.forEach {
            if (it.product_id > 0) {
                productIds.add(it.product_id)
            }
        }
        mModel.setRecommendProducts(productIds).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                // This override only calls super, so handling the response is left entirely to
                // BaseSubscriber.
                override fun onNextWithCatchError(baseEntity: BaseEntity<Any>?) {
                    super.onNextWithCatchError(baseEntity)
                }
            })
    }

    fun delShopRecommend(productId: Int) {
        mModel.delShopRecommend(productId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<Any>?) {
                    super.onNextWithCatchError(baseEntity)
                }
            })
    }

    fun getRecommendProductsSet() {
        mModel.getRecommendProductsSet().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : BaseSubscriber<BaseEntity<RecommendInfoBean>>(mContext) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<RecommendInfoBean>?) {
                    super.onNextWithCatchError(baseEntity)
                    // The view is updated only when the response and its data are both non-null;
                    // otherwise showCommendInfo is not called.
                    baseEntity?.data?.let {
                        mView.showCommendInfo(it)
                    }
                }
            })
    }

    fun setIsCustomRecommend(isCustomRecommend: Boolean) {
        mModel.setIsCustomRecommend(isCustomRecommend).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext) {
                override fun onNextWithCatchError(t: BaseEntity<Any>?) {
                    super.onNextWithCatchError(t)
                    // A response whose isError() is true closes the view through kill(). A
                    // successful or null response leaves the view open.
                    if (t != null && t.isError()) {
                        mView.kill()
                    }
                }
            })
    }
}
