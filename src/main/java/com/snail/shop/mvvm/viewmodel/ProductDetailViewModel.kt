/*
 * Loads one product's detail, analysis and first shelf-life notice for the id held in mProductId
 * and publishes them through LiveData, and also turns a ProductBean into the flat row list
 * mInfoList and looks up a brand jump target by name. Every network call runs on the IO dispatcher
 * inside the same pattern: a thrown failure other than cancellation is logged, reported to Bugly,
 * converted into an error BaseEntity and announced on EventBus, and a server-side error is
 * announced the same way. LiveData is only posted when a result passes isSuccessWithData, so a
 * failure leaves observers with their previous value. mProductId must be set before
 * getProductDetail, getProductCards or a service-item syncProductInfo run, because each of their
 * requests reads it.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ProductAnalysisBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.ProductCardOnceBean
import com.calritia.snailshop.utils.Arith
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.utils.PetUtils
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.ShelfLifeNoticeListEntity
import com.snail.shop.bean.SingleItemEntity
import com.snail.shop.bean.UniJumpEntity
import com.tencent.bugly.crashreport.CrashReport

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class ProductDetailViewModel(application: Application) : AppViewModel(application) {

    /**
     * Posted only when the detail request succeeds with data; it is the bean a caller would hand
     * to syncProductInfo.
     */
    val ldDetail = MutableLiveData<ProductBean>()
    val ldAnalysis = MutableLiveData<ProductAnalysisBean>()
    /**
     * Nullable on purpose: null means the notice request succeeded but returned no entries, while
     * a failed request posts nothing at all.
     */
    val ldShelfLife = MutableLiveData<ShelfLifeNoticeListEntity.ShelfLifeNoticeEntity?>()
    val ldBrand = MutableLiveData<UniJumpEntity>()
    /**
     * Starts at 0 and is read by every request here, so it has to be assigned before any of them
     * is started.
     */
    var mProductId = 0
    /**
     * The same list instance is cleared and refilled by syncProductInfo, so anything holding this
     * reference sees the new rows without a reassignment.
     */
    var mInfoList: MutableList<SingleItemEntity> = mutableListOf()
    var isOnlyInfo = false

    /**
     * The three requests run one after another, not in parallel, and nothing is posted until all
     * three have finished; the content view is restored even if every one of them failed.
     */
    fun getProductDetail() {
        viewModelScope.launch {
            showLoadingView()
            val result = withContext(Dispatchers.IO) {
                val entity = try {
                    ApiManager.saaSModule.getProductDetail(mProductId)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that clearing the ViewModel stops the coroutine
                    // instead of being logged and reported as a request error.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // Building an error entity of the same generic type keeps both branches of the
                    // try producing a BaseEntity<ProductBean>, and that entity later fails
                    // isSuccessWithData.
                    val error: BaseEntity<ProductBean> = ApiException.build(e).toResponse()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(error, false, true)))
                    // Returns the error entity from the withContext block directly, skipping the
                    // server-error check below, since the event for this failure has already been
                    // posted.
                    return@withContext error
                }
                entity.checkResponseError()
                // Reached when the server answered but flagged an error; this event carries one
                // more true flag than the one posted for a thrown failure.
                if (entity.isError()) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, false, true, true)))
                }
                entity
            }
            val result2 = withContext(Dispatchers.IO) {
                val entity = try {
                    // Same error handling as the detail request, for the analysis data; its result
                    // feeds ldAnalysis.
                    ApiManager.saaSModule.getProductAnalysis(mProductId, 1)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val error: BaseEntity<ProductAnalysisBean> = ApiException.build(e).toResponse()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(error, false, true)))
                    return@withContext error
                }
                entity.checkResponseError()
                if (entity.isError()) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, false, true, true)))
                }
                entity
            }
            val result3 = withContext(Dispatchers.IO) {
                val entity = try {
                    // Same error handling again, for the shelf-life notices; only the first entry
                    // of the returned list is used below.
                    ApiManager.saaSModule.getShelfLifeNotice(1, 1, mProductId)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val error: BaseEntity<ShelfLifeNoticeListEntity> = ApiException.build(e).toResponse()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(error, false, true)))
                    return@withContext error
                }
                entity.checkResponseError()
                if (entity.isError()) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, false, true, true)))
                }
                entity
            }
            showContentView()
            if (result.isSuccessWithData()) {
                // The non-null assertion relies on isSuccessWithData having confirmed that data is
                // present.
                ldDetail.postValue(result.data!!)
            }
            if (result2.isSuccessWithData()) {
                ldAnalysis.postValue(result2.data!!)
            }
            if (result3.isSuccessWithData()) {
                val data = result3.data!!.list
                // The list itself may be null even on success; the helper treats null and empty
                // alike, and both lead to posting null.
                if (ArrayUtil.isNotNullAndEmpty(data)) {
                    ldShelfLife.postValue(data!![0])
                } else {
                    ldShelfLife.postValue(null)
                }

            }
        }
    }

    /**
     * Rebuilds mInfoList in a fixed order: rows built with type 0 and only a trailing text act as
     * section headers, and type 1 rows carry a label and value. A product with is_server equal to
     * 1 loses the brand, weight, supplier, batch, shelf-life, stock and stock-notice rows and
     * gains a card row. The function suspends only through getProductCards.
     */
    suspend fun syncProductInfo(entity: ProductBean) {
        mInfoList.clear()
        mInfoList.add(SingleItemEntity(0, null, null, null, null, null, null, "基本信息"))
        val fName = DefaultUtil.getString(entity.category_name, "未设置")
        mInfoList.add(SingleItemEntity(1, "分类", fName))
        if (entity.is_server != 1) {
            val brandName = DefaultUtil.getString(entity.brand_name, "未设置")
            mInfoList.add(SingleItemEntity(1, "品牌商", brandName, null, null, null, null, null, true))
        }
        val spec = DefaultUtil.getString(entity.specifications, "未设置")
        mInfoList.add(SingleItemEntity(1, "规格", spec))
        // The cost row appears only when the shop-permission check for "4" passes.
        if (GetActualValues.checkShopPower("4")) {
            val cost = "¥" + NumberUtil.trim0(entity.in_price)
            mInfoList.add(
                SingleItemEntity(1, "成本", cost, null, null, R.color.color_theme)
            )
        }
        val stockOutPrice = "¥" + NumberUtil.trim0(entity.out_price)
        mInfoList.add(
            SingleItemEntity(
                1,
                "售价",
                stockOutPrice,
                null,
                null,
                R.color.color_theme
            )
        )
        if (entity.is_server != 1) {
            // The weight goes through NumberUtil.trim0 before the unit suffix is appended.
            val weight: String = NumberUtil.trim0(entity.weight).toString() + "kg"
            mInfoList.add(SingleItemEntity(1, "重量", weight))
        }
        val productStr = syncPetType(entity)
        mInfoList.add(SingleItemEntity(1, "适用品种", productStr))
        val mark = DefaultUtil.getString(entity.mark, "未设置")
        mInfoList.add(SingleItemEntity(1, "备注", mark))


        //拓展信息
        mInfoList.add(SingleItemEntity(0, null, null, null, null, null, null, "拓展信息"))
        if (entity.is_server != 1) {
            val recent_supplier_name: String = DefaultUtil.getString(entity.latest_supplier_name, "未设置")
            mInfoList.add(
                SingleItemEntity(
                    1,
                    "最近供应商",
                    recent_supplier_name,
                    null,
                    null,
                    null,
                    null,
                    null,
                    true
                )
            )
            val batch: String
            batch =
                if (entity.latest_stock_production_time != 0L && entity.latest_stock_expire_time != 0L) {
                    String.format(
                        "保质期%s-%s",
                        DataUtils.stampToDate("yyyy.MM.dd", entity.latest_stock_production_time),
                        DataUtils.stampToDate("yyyy.MM.dd", entity.latest_stock_expire_time)
                    )
                } else {
                    "未设置"
                }
            mInfoList.add(SingleItemEntity(1, "最近入库批次", batch, null, null, null, null, null, true))
            mInfoList.add(
                SingleItemEntity(
                    1,
                    "保质期",
                    "${entity.shelf_life}天"
                )
            )
            mInfoList.add(
                SingleItemEntity(
                    1,
                    "保质期提醒",
                    "提前" + entity.shelf_life_notice + "天"
                )
            )

        }
        // Each tag is written with a leading separator, and substring(1) later drops the first
        // one, so tags A and B give "、A、B" and then "A、B". Only indices 0 to 5 are appended; the
        // loop still visits later tags but skips them.
        val tagStr = StringBuilder()
        if (entity.tags != null) {
            for (i in entity.tags.indices) {
                if (i < 6) {
                    val name = entity.tags[i].name
                    tagStr.append("、").append(name)
                }
            }
        }
        // The last row argument is true only when at least one tag was written.
        val shopTag = if (tagStr.isNotEmpty()) tagStr.substring(1) else "未设置"
        mInfoList.add(
            SingleItemEntity(
                1, "商品标签", shopTag, null, null, null, null, null,
                tagStr.isNotEmpty()
            )
        )
        if (entity.is_server != 1) {
            val stock: String = entity.stocks.toString() + ""
            mInfoList.add(SingleItemEntity(1, "库存", stock, null, null, null, null, null, true))
            val shipment: String = entity.undelivered_quantity.toString() + ""
            mInfoList.add(
                SingleItemEntity(
                    1,
                    "未发货数量",
                    shipment,
                    null,
                    null,
                    null,
                    null,
                    null,
                    true
                )
            )
            mInfoList.add(
                SingleItemEntity(1, "库存提醒", "数量到" + entity.notice_stocks + "时提醒")
            )
        }

        //固定提成
        val is_open_commission = entity.is_open_commission
        val is_open_integral = entity.is_open_integral
        var commissionContentColor: Int
        var commissionContentStr: String
        // The commission row exists only for store managers. When it is switched on, the shown
        // amount is percentage divided by 100 times out_price through Arith, so a percentage of 10
        // with out_price 50 gives 5.
        if (Constant.isStoreManager()) {
            val isClose = 0 == is_open_commission
            commissionContentColor = switchContentColor(isClose)
            if (isClose) {
                commissionContentStr = "关闭"
            } else {
                commissionContentStr = "已开启（提成比例" +
                        NumberUtil.trim0(entity.percentage) +
                        "%=" +
                        Arith.mul(Arith.div(entity.percentage, 100.0), entity.out_price) +
                        "元）"
            }
            mInfoList.add(
                SingleItemEntity(
                    1,
                    "固定提成",
                    commissionContentStr,
                    null,
                    switchTitleColor(isClose),
                    commissionContentColor
                )
            )
        }
        // The integral row is added for every user and reuses the color and text variables from
        // the commission block. A value of 0 means the feature is closed; any other value means
        // open.
        commissionContentColor = switchContentColor(0 == is_open_integral)
        if (0 == is_open_integral) {
            commissionContentStr = "关闭"
        } else {
            commissionContentStr = "已开启（积累积分" + (NumberUtil.trim0(entity.product_integral) + "）")
        }
        mInfoList.add(
            SingleItemEntity(
                1, "固定积分", commissionContentStr, null,
                switchTitleColor(0 == is_open_integral), commissionContentColor
            )
        )

        //固定会员价
        val shareVipContentColor: Int
        val shareVipContentStr: String
        val is_share_vip = entity.is_share_vip
        val isClosed = 0 == is_share_vip
        shareVipContentColor = switchContentColor(isClosed)
        if (isClosed) {
            shareVipContentStr = "关闭"
        } else {
            shareVipContentStr = "已开启（会员价" + (NumberUtil.trim0(entity.plus_price) + "元）")
        }
        mInfoList.add(
            SingleItemEntity(
                1,
                "商品会员价",
                shareVipContentStr,
                null,
                switchTitleColor(isClosed),
                shareVipContentColor
            )
        )
        val pointContentColor: Int
        val pointContentStr: String
        val pointState = entity.is_use_point
        // Chooses the same two color resources that switchContentColor(0 == pointState) would
        // return, but inline, while also setting the text.
        pointContentColor = if (0 == pointState) {
            pointContentStr = "关闭"
            R.color.color_99
        } else {
            pointContentStr = "已开启（所需积分" + (NumberUtil.trim0(entity.point) + "）")
            R.color.color_33
        }
        mInfoList.add(
            SingleItemEntity(
                1, "积分兑换", pointContentStr,
                null,
                switchTitleColor(0 == pointState), pointContentColor
            )
        )
        // The card row is added with an empty value first, and getProductCards then writes into
        // that same object. Because the row is already in the list, the update appears once the
        // list is rendered. If the request fails, the value stays empty.
        if (entity.is_server == 1) {
            val beanRighStr = SingleItemEntity(1, "次卡关联", "")
            mInfoList.add(beanRighStr)
            getProductCards(beanRighStr)
        }

        val isNormal: String
        // Only 0 counts as not common; every other value shows the affirmative text.
        if (entity.is_common_goods == 0) {
            isNormal = "否"
        } else {
            isNormal = "是"
        }
        mInfoList.add(
            SingleItemEntity(1, "常用商品", isNormal)
        )

        val detail = DefaultUtil.getString(entity.detail, "未填写")
        mInfoList.add(SingleItemEntity(1, "商品简介", detail))

        // 设置运费显示
        val postage = "¥" + NumberUtil.trim0(entity.freight_price)
        mInfoList.add(
            SingleItemEntity(1, "已设运费", postage, null, null, R.color.color_theme)
        )
    }

    /**
     * Runs in the caller's coroutine rather than launching its own, so syncProductInfo waits for
     * it. The item changes only on success: a non-empty list marks it as linked, and an empty or
     * null list marks it as not linked.
     */
    suspend fun getProductCards(item: SingleItemEntity) {
        val result = withContext(Dispatchers.IO) {
            val entity = try {
                ApiManager.saaSModule.getProductCards(mProductId)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Timber.e(e)
                CrashReport.postCatchedException(e)
                val error: BaseEntity<List<ProductCardOnceBean>> = ApiException.build(e).toResponse()
                EventBus.getDefault()
                    .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(error, false, true)))
                return@withContext error
            }
            entity.checkResponseError()
            if (entity.isError()) {
                EventBus.getDefault()
                    .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, false, true, true)))
            }
            entity
        }
        if (result.isSuccessWithData()) {
            if (ArrayUtil.isNotNullAndEmpty(result.data)) {
                item.rightString = "已关联为次卡"
            } else {
                item.rightString = "未关联为次卡"
            }
        }
    }

    /**
     * Returns the placeholder for a null or empty species list. Otherwise each species name gets a
     * leading slash and the first slash is removed, so two species give "A/B".
     */
    private fun syncPetType(bean: ProductBean): String {
        if (ArrayUtil.isNullOrEmpty(bean.applicable_species)) {
            return "未设置"
        }
        val sb = StringBuilder()
        for (species in bean.applicable_species) {
            sb.append("/").append(PetUtils.getPetSpeciesName(species))
        }
        return if (!TextUtils.isEmpty(sb)) {
            sb.substring(1)
        } else {
            "未设置"
        }
    }

    /**
     * Callers pass true when a feature is closed, which selects color_99; an open feature gets
     * color_66.
     */
    private fun switchTitleColor(state: Boolean): Int {
        return if (state) {
            R.color.color_99
        } else {
            R.color.color_66
        }
    }

    /**
     * Uses the same closed/open convention as switchTitleColor, but an open feature gets color_33
     * here.
     */
    private fun switchContentColor(state: Boolean): Int {
        return if (state) {
            R.color.color_99
        } else {
            R.color.color_33
        }
    }

    /**
     * Looks the brand up by name rather than by mProductId and posts the result to ldBrand only on
     * success; a failure is reported only through the EventBus error event.
     */
    fun getBrandPath(name: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val entity = try {
                    ApiManager.saaSModule.getBrandPath(name)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val error: BaseEntity<UniJumpEntity> = ApiException.build(e).toResponse()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(error, false, true)))
                    return@withContext error
                }
                entity.checkResponseError()
                if (entity.isError()) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, false, true, true)))
                }
                entity
            }
            if (result.isSuccessWithData()) {
                ldBrand.postValue(result.data!!)
            }
        }
    }
}
