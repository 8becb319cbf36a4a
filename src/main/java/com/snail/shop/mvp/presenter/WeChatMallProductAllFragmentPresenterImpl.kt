/*
 * Drives the all-products fragment. It loads categories and products from WeChatMallProductModel
 * and sends status updates for one category or a list of products. Every request runs on the io
 * scheduler, is observed on the main thread and is bound to mView's lifecycle, and a
 * BaseSubscriber then forwards the result. This presenter passes 0 to getProductCategories and as
 * getProductList's second argument, and status 1 to both update calls.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.ProductsListBean
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.WeChatMallProductAllFragmentContract
import com.snail.shop.mvp.model.WeChatMallProductModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatMallProductAllFragmentPresenterImpl : SimplePresenter<WeChatMallProductAllFragmentContract.View>()
{
    /**
     * Each presenter instance builds its own WeChatMallProductModel when constructed.
     */
    private val mModel = WeChatMallProductModel()

    fun getCategoryList()
    {
        mModel.getProductCategories(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseEntity<List<CategoryInfo>>>(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext)
                {
                    override fun onNextWithCatchError(t: BaseEntity<List<CategoryInfo>>?)
                    {
                        super.onNextWithCatchError(t)
                        t?.data?.let {
                            // A null response or null data still reaches the view, as an empty
                            // ArrayList. When data is present, let returns Unit, which is
                            // non-null, so the elvis branch does not also run.
                            mView.showCategories(it)
                        } ?: mView.showCategories(ArrayList())

                    }
                })
    }

    fun getProductList(categoryId: Int, kw: String, page: Int)
    {
        mModel.getProductList(categoryId, 0, kw, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseEntity<ProductsListBean>>(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally {
                    // This runs on completion, error or disposal, so the progress indicator closes
                    // even when the product list is skipped below.
                    mView.disProgress()
                }
                .subscribe(object : BaseSubscriber<BaseEntity<ProductsListBean>>(mContext)
                {
                    override fun onNextWithCatchError(t: BaseEntity<ProductsListBean>?)
                    {
                        super.onNextWithCatchError(t)
                        t?.data?.let {
                            // Both products and pager must be non-null for showProducts to be
                            // called. If either is missing, return@let ends the handler and only
                            // the doFinally step follows.
                            if (it.products == null || it.pager == null)
                            {
                                return@let
                            }
                            mView.showProducts(it.products, it.pager)
                        }

                    }
                })
    }

    fun upCategory(categoryId: Int)
    {
        mModel.updateCategoryStatus(categoryId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseEntity<Any>>(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext)
                {
                    override fun onNextWithCatchError(t: BaseEntity<Any>?)
                    {
                        super.onNextWithCatchError(t)
                        t?.let {
                            // onUpCategorySuccess fires only when the response reports isSuccess;
                            // a null response or a false flag gives no view callback from this
                            // override.
                            if (it.isSuccess)
                            {
                                mView.onUpCategorySuccess()
                            }
                        }
                    }
                })
    }

    fun upProducts(ids: List<Int>)
    {
        // An id list that ArrayUtils.nullOrEmpty judges empty sends no request and triggers no
        // view callback.
        if (ArrayUtils.nullOrEmpty(ids))
        {
            return
        }
        mModel.updateProductsStatus(ids, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseEntity<Any>>(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(object : BaseSubscriber<BaseEntity<Any>>(mContext)
                {
                    override fun onNextWithCatchError(t: BaseEntity<Any>?)
                    {
                        super.onNextWithCatchError(t)
                        t?.let {
                            // As with upCategory, only a response with isSuccess true calls
                            // onUpProductsSuccess.
                            if (it.isSuccess)
                            {
                                mView.onUpProductsSuccess()
                            }
                        }
                    }

                })
    }
}
