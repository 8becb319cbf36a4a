/*
 * Backs the buy-and-get marketing editor. Two network calls run on the IO dispatcher and publish
 * their results through LiveData. Helpers open picker screens for a result, and count or filter
 * the chosen categories and gifts. Each network method shows the loading view, runs the request,
 * reports failures as an EventBus ErrorEvent with code 10001, then shows the content view and
 * posts only successful data. Picker results come back to the calling Activity under the request
 * code it passes in.
 */
package com.calritia.snailshop.presenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.VipCardBean
import com.calritia.snailshop.view.activity.MarketingProductTypeActivity
import com.calritia.snailshop.view.activity.VipCardChooseActivity
import com.snail.common.utils.ArrayUtil
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager

import com.tencent.bugly.crashreport.CrashReport

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class BuyAndGetAddViewModel(application: Application) : AppViewModel(application) {

    /**
     * Holds the details content string built by the server; it is posted only when the response
     * succeeds with data.
     */
    val ldDetailContent = MutableLiveData<String>()
    /**
     * Holds the integer returned by saveMarketing; like ldDetailContent, it is never posted on
     * failure, so observers do not fire on errors.
     */
    val ldSave = MutableLiveData<Int>()


    fun buildDetailsContent(info: MarketingBean.ListBean) {
        showLoadingView()
        viewModelScope.launch {
            val entity: BaseEntity<String> = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.marketingModule.buildMarketingActivityDetailsContent(info)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the coroutine ends when viewModelScope is
                    // cleared, instead of being logged and reported as a request error.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // Turns the thrown exception into an error response, so the code after
                    // withContext treats it like a failed server reply rather than an exception.
                    val errorEntity: BaseEntity<String> = ApiException.build(e).toResponse()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorEntity, false, true)))
                    return@withContext errorEntity
                }
                response.checkResponseError()
                // Server-side errors post the same event code, but the ErrorResponse gets a fourth
                // flag that the exception path above does not pass.
                if (response.isError) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }
            // Runs on both the success and failure paths, because failures come back as an entity
            // rather than escaping as exceptions.
            showContentView()
            if (entity.isSuccessWithData) {
                ldDetailContent.postValue(entity.data!!)
            }
        }

    }

    /**
     * Follows the same request, error-reporting and posting steps as buildDetailsContent; only the
     * payload type and target LiveData differ.
     */
    fun saveMarketing(info: MarketingBean.ListBean) {
        showLoadingView()
        viewModelScope.launch {
            val entity: BaseEntity<Int> = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.marketingModule.saveMarketing(info)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorEntity: BaseEntity<Int> = ApiException.build(e).toResponse()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorEntity, false, true)))
                    return@withContext errorEntity
                }
                response.checkResponseError()
                if (response.isError) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }
            showContentView()
            if (entity.isSuccessWithData) {
                ldSave.postValue(entity.data!!)
            }
        }
    }

    fun toChooseProducts(
        ac: Activity,
        id: Int,
        requestCode: Int,
        alreadyList: java.util.ArrayList<ProductBean>?,
        categories: java.util.ArrayList<CategoryInfo>?,
        pf: Int
    ) {
        // These extra keys must match the ones MarketingProductTypeActivity reads; "kind" is
        // always 6 when launched from here, and a null alreadyList or categories is put as is.
        val intent = Intent(ac, MarketingProductTypeActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList("product_list", alreadyList)
        bundle.putParcelableArrayList("categories", categories)
        bundle.putInt("activity_id", id)
        bundle.putInt("platform", pf)
        bundle.putInt("kind", 6)
        intent.putExtras(bundle)
        ac.startActivityForResult(intent, requestCode)
    }

    fun toChooseMemberLevel(
        ac: Activity,
        requestCode: Int,
        vipCards: java.util.ArrayList<VipCardBean>?
    ) {
        val intent = Intent(ac, VipCardChooseActivity::class.java)
        val bundle = Bundle()
        // The card list is added only when it is non-empty, so the chooser otherwise receives a
        // bundle without "vip_card_list".
        if (ArrayUtil.isNotNullAndEmpty(vipCards))
            bundle.putParcelableArrayList("vip_card_list", vipCards)
        intent.putExtras(bundle)
        ac.startActivityForResult(intent, requestCode)
    }

    /**
     *清理未选中的分类和商品
     */
    fun cleanNotChosenCategories(
        cInfos: java.util.ArrayList<CategoryInfo>
    ): java.util.ArrayList<CategoryInfo> {
        // Parents whose child list is null or empty are dropped. Other parents are kept with only
        // the selected children whose id differs from the parent's, even if that leaves an empty
        // list. For example, parent 5 with children [5, 7 selected, 8 unselected] becomes parent 5
        // with [7].
        val categories = java.util.ArrayList<CategoryInfo>()
        if (ArrayUtil.isNullOrEmpty(cInfos)) {
            return categories
        }
        cInfos.forEach {
            // Builds a new CategoryInfo with its own list, so the caller's categories and their
            // child lists are not changed.
            val info = CategoryInfo()
            info.category_id = it.category_id
            info.pid = it.pid
            info.name = it.name
            info.list = java.util.ArrayList()

            if (ArrayUtil.isNullOrEmpty(it.list)) {
                //如果父分类下的列表为空，说明没有选择
            } else {
                it.list.forEach { c ->
                    if (c.category_id != it.category_id && c.isSelected) {
                        info.list.add(c)
                    }
                }
                categories.add(info)
            }
        }
        return categories
    }

    /**
     * 计算选中的分类的数量
     */
    fun calculateChosenCategoriesNumber(cInfos: List<CategoryInfo>?): Int {
        // A parent with a null or empty child list counts as one. Otherwise each selected child
        // whose id differs from the parent's counts once. For example, parent A with no list plus
        // parent B with children [B, x selected, y selected] gives 3.
        if (ArrayUtil.isNullOrEmpty(cInfos)) {
            return 0
        }
        var number = 0
        cInfos!!.forEach {
            if (ArrayUtil.isNullOrEmpty(it.list)) {
                //如果父分类下的列表为空,不过是子分类选中了
                number++
            } else {
                it.list.forEach { c ->
                    if (c.category_id != it.category_id && c.isSelected) {
                        number++
                    }
                }
            }
        }
        return number
    }

    /**
     * Adds up chosenNumber across all products, so products with 2 and 3 give 5; a null or empty
     * list gives 0.
     */
    fun calculateChosenGiftNumber(products: List<ProductBean>?): Int {
        if (ArrayUtil.isNullOrEmpty(products)) {
            return 0
        }
        var number = 0
        products?.forEach {
            number += it.chosenNumber
        }
        return number
    }
}
