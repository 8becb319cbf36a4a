/*
 * Drives the category icon screen: it loads the category list, reorders two categories, saves an
 * icon for a category and uploads a picked image. The three model calls run on the io scheduler
 * and deliver on the main thread. They show progress on subscribe and hide it in doFinally.
 * Success is reported through a separate view callback for each. uploadImage instead goes through
 * PictureSelectorUtil with a callback and no progress handling.
 */
package com.snail.shop.mvp.presenter

import android.text.TextUtils
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.common.util.PictureSelectorUtil
import com.snail.shop.mvp.contract.WeChatMallCategoryIconsContract
import com.snail.shop.mvp.model.WeChatMallIconsModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class WeChatMallCategoryIconsPresenterImpl : SimplePresenter<WeChatMallCategoryIconsContract.View>() {

    private val mModel = WeChatMallIconsModel()

    /**
     * The view receives the list only when both the response and its data are non-null.
     */
    fun getCategories() {
        mModel.getWxMallCategorySet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe {
                    mView.showProgress()
                }
                .doFinally {
                    mView.disProgress()
                }
                .subscribe(object : BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {

                    override fun onNextWithCatchError(t: BaseEntity<List<CategoryInfo>>?) {
                        super.onNextWithCatchError(t)
                        t?.data?.let {
                            mView.showCategories(it)
                        }
                    }
                })
    }

    /**
     * 设置分类排序
     * @param categoryId 移动的分类的分类ID
     * @param targetCategoryId 目标位置的分类ID
     */
    fun setCategorySort(categoryId: Int, targetCategoryId: Int) {
        // An id of 0 counts as unset, and moving a category onto itself is a no-op. For example,
        // (3, 3) or (0, 7) only logs both ids and returns: no request, no progress and no view
        // callback.
        if (categoryId == 0 || targetCategoryId == 0 || categoryId == targetCategoryId) {
            DebugTips.e("分类排序categoryId", "$categoryId")
            DebugTips.e("分类排序targetCategoryId", "$targetCategoryId")
            return
        }
        mModel.setWxCategorySort(categoryId, targetCategoryId)
                .subscribeOn(Schedulers.io())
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
                        t?.let {
                            // The view hears only of success. A response that is not successful
                            // produces no callback here.
                            if (it.isSuccess()) {
                                mView.onCategorySortSuccess()
                            }
                        }
                    }
                })
    }

    /**
     * On success the view receives the logoUrl argument it passed in, not a value read from the
     * response.
     */
    fun setCategoryIcon(logoCode: String, logoUrl: String, categoryId: Int) {
        mModel.setCategoryIcon(logoCode, logoUrl, categoryId)
                .subscribeOn(Schedulers.io())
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
                        t?.let {
                            if (it.isSuccess()) {
                                mView.onCategoryIconSetSuccess(logoUrl)
                            }
                        }
                    }
                })
    }

    /**
     * Delegates the upload to PictureSelectorUtil. An empty URL in the callback is dropped
     * silently. This method does not switch threads before calling mView.
     */
    fun uploadImage(file: File) {
        PictureSelectorUtil.getInstance().uploadImage(file, object : PictureSelectorUtil.UploadImageCallBack {
            override fun uploadImage(url: String) {
                if (!TextUtils.isEmpty(url))
                    mView.onImageUploadSuccess(url)
            }
        })
    }
}
