/*
 * Holds the product management list's filter and paging state and loads data for it, each load
 * running in viewModelScope and posting to its own LiveData only when the response succeeds with
 * data. getProductList reads the page, sort, category, keyword and tag fields at the moment it
 * runs, so callers set those fields before calling it. The tags load once, when the model is
 * created. A failed request posts nothing, so observers keep the last value they had.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.ProductTagBean
import com.calritia.snailshop.bean.SingleItemBean
import com.calritia.snailshop.bean.SortBean
import com.calritia.snailshop.dataBean.CashierProductsBean
import com.calritia.snailshop.view.customview.SortPopup
import com.snail.link.api.apiRequest
import com.snail.link.base.AppViewModel
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.HomeUnReadMessageEntity
import kotlinx.coroutines.launch

/**
 * State of the product management list: the sort, category, keyword and tag filters, the paging,
 * and the picking modes; loads the page, the shop's tags, one product again and the message counts.
 */
class ProductsManageViewModel(application: Application) : AppViewModel(application) {

    val ldList = MutableLiveData<CashierProductsBean>()
    val ldTags = MutableLiveData<List<ProductTagBean>>()
    val ldDetail = MutableLiveData<ProductBean>()
    val ldUnRedMessageCount = MutableLiveData<HomeUnReadMessageEntity>()

    var mIsSelectedMode = false
    var isMultipleSelectedMode = false
    /**
     * A refresh resets this to 1, but getProductList never raises it, so the caller must increment
     * it before loading a next page with isRefresh false.
     */
    var mCurrentPage = 1
    var mCurrentPosition = -1
    var mCategoryId = 0
    var mOrderBy = 0
    var isAsc = false
    var mKeywords: String? = null
    var mUndelivered = false
    var mUseCamera = 0
    /**
     * An empty list sends no tag filter: tagIds goes as null and tagIsIn as false; with ids such
     * as [3, 5], both ids are sent and tagIsIn is true.
     */
    val tagIds: MutableList<Int> = mutableListOf()

    /** The type of each entry is the order_by code that SaaSNet.getProductList sends. */
    val mSortList = mutableListOf(
        SortBean("默认排序", false, SortPopup.SortModel.NONE, 0),
        SortBean("创建时间", true, SortPopup.SortModel.NONE, 1),
        SortBean("修改时间", true, SortPopup.SortModel.NONE, 2),
        SortBean("库存", true, SortPopup.SortModel.NONE, 3),
        SortBean("销量", true, SortPopup.SortModel.NONE, 4),
        SortBean("保质期", true, SortPopup.SortModel.NONE, 5),
        SortBean("进价", true, SortPopup.SortModel.NONE, 6),
        SortBean("售价", true, SortPopup.SortModel.NONE, 7),
        SortBean("提成", true, SortPopup.SortModel.NONE, 8),
        SortBean("提成比例", true, SortPopup.SortModel.NONE, 9),
        SortBean("积分", true, SortPopup.SortModel.NONE, 10),
        SortBean("运费", true, SortPopup.SortModel.NONE, 11),
        SortBean("盘点时间", true, SortPopup.SortModel.NONE, 12),
        SortBean("库存预警", true, SortPopup.SortModel.NONE, 13),
        SortBean("临期时间", true, SortPopup.SortModel.NONE, 14)
    )

    /** The chips above the list: 0 opens the sort, 1 the category filter, 2 the tag filter. */
    val mTopSortList: MutableList<SingleItemBean> = mutableListOf(
        SingleItemBean("默认排序", true),
        SingleItemBean("全部分类", false),
        SingleItemBean("标签", false)
    )

    /**
     * The shop's tags are fetched as soon as the model is created, before any list load.
     */
    init {
        getTags()
    }

    fun getProductList(isRefresh: Boolean = true, isShowLoading: Boolean = true) {
        viewModelScope.launch {
            if (isRefresh) {
                mCurrentPage = 1
                // Only a refresh that asks for it shows the loading view; loading a later page
                // never does.
                if (isShowLoading) {
                    showLoadingView()
                }
            }
            val entity = apiRequest {
                ApiManager.saaSModule.getProductList(
                    page = mCurrentPage,
                    orderBy = mOrderBy,
                    categoryId = mCategoryId,
                    keywords = mKeywords,
                    statistics = 1,
                    tagIds = if (tagIds.isEmpty()) null else tagIds,
                    tagIsIn = tagIds.isNotEmpty(),
                    isAsc = isAsc
                )
            }
            // The content view comes back whether the request succeeded or not, so a failed load
            // does not leave the loading view showing.
            showContentView()
            if (entity.isSuccessWithData()) {
                ldList.postValue(entity.data!!)
            }
        }
    }

    fun getTags() {
        viewModelScope.launch {
            val entity = apiRequest { ApiManager.saaSModule.getProductTags() }
            if (entity.isSuccessWithData()) {
                ldTags.postValue(entity.data!!)
            }
        }
    }

    fun getProductDetail(productId: Int) {
        viewModelScope.launch {
            val entity = apiRequest { ApiManager.saaSModule.getProductDetail(productId) }
            if (entity.isSuccessWithData()) {
                ldDetail.postValue(entity.data!!)
            }
        }
    }

    fun getMessageTotalCount() {
        viewModelScope.launch {
            // Message counts load without an error toast, so a failure here stays silent.
            val entity = apiRequest(showToast = false) { ApiManager.saaSModule.getHomeMessageCount() }
            if (entity.isSuccessWithData()) {
                ldUnRedMessageCount.postValue(entity.data!!)
            }
        }
    }
}
