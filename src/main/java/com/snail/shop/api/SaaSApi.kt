/*
 * Declares the Retrofit service for the shop backend: each method maps one HTTP call to a relative
 * path taken from the constants in SaaSUrl, so the two files change together. Every method is a
 * suspend function that returns a BaseEntity wrapper. Retrofit suspends until the body is parsed
 * and throws HttpException for a non-2xx response, so callers must catch failures. Reads are GET
 * calls whose query string is built from a map the caller supplies. Writes are POST or PUT calls
 * that send a prebuilt RequestBody untouched, so the caller chooses the content type.
 */
package com.snail.shop.api

import com.calritia.snailshop.bean.ActivityBean
import com.calritia.snailshop.bean.ActivityMessageBean
import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.bean.CashOrderBean
import com.calritia.snailshop.bean.FosterCareListBean
import com.calritia.snailshop.bean.HomeFeatureBean
import com.calritia.snailshop.bean.HomeShopInfo
import com.calritia.snailshop.bean.HomeTabBean
import com.calritia.snailshop.bean.MessageSettingBean
import com.calritia.snailshop.bean.ProductAnalysisBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.ProductCardOnceBean
import com.calritia.snailshop.bean.ProductTagBean
import com.calritia.snailshop.bean.QrCodeBean
import com.calritia.snailshop.bean.SqbPayRsult
import com.calritia.snailshop.bean.TaskDepositBean
import com.calritia.snailshop.bean.TicketPrintDataBean
import com.calritia.snailshop.bean.UserShopEntity
import com.calritia.snailshop.bean.VipBean
import com.calritia.snailshop.bean.YqbPayRsult
import com.calritia.snailshop.bean.YqbPayStatusEntity
import com.calritia.snailshop.dataBean.BannerBean
import com.calritia.snailshop.dataBean.CashierProductsBean
import com.calritia.snailshop.dataBean.MemberBean
import com.calritia.snailshop.dataBean.OrderFundsBean
import com.calritia.snailshop.dataBean.PlusBean
import com.calritia.snailshop.dataBean.WeChatFunction
import com.snail.net.entity.BaseEntity
import com.snail.shop.bean.ConsumptionRankingListEntity
import com.snail.shop.bean.FosterDepositRecordEntity
import com.snail.shop.bean.HomeUnReadMessageEntity
import com.snail.shop.bean.MallHomeEntity
import com.snail.shop.bean.MiniProgramVerListEntity
import com.snail.shop.bean.ResultEntity
import com.snail.shop.bean.ShelfLifeNoticeListEntity
import com.snail.shop.bean.ShopPayWayListEntity
import com.snail.shop.bean.ShopPlusTipEntity
import com.snail.shop.bean.TipStringEntity
import com.snail.shop.bean.UniJumpEntity
import com.snail.shop.bean.WorkbenchEntity
import com.snail.shop.bean.YqbDeatilEntity
import com.snail.shop.bean.YqbListEntity
import com.snail.shop.bean.YqbStatusEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface SaaSApi {

    /**
     * Each map entry becomes one query parameter, with the value turned into text by the
     * converter's string conversion, which falls back to toString; for example mapOf("page" to 1)
     * adds page=1.
     */
    @GET(SaaSUrl.GET_HOME_FEATURES)
    suspend fun getHomeFeatures(@QueryMap args: Map<String, Any>): BaseEntity<HomeFeatureBean>


    /**
     * Declared with Any, so callers get no typed payload beyond the wrapper.
     */
    @POST(SaaSUrl.SET_DEFAUKT_SHOP)
    suspend fun setDefaultShop(@Body args: RequestBody): BaseEntity<Any>


    @GET(SaaSUrl.GET_MEMBER_SALES_RANK)
    suspend fun getMemberSalesRank(@QueryMap args: Map<String, Any>): BaseEntity<ConsumptionRankingListEntity>

    @GET(SaaSUrl.GET_VIP_LIST)
    suspend fun getVipList(@QueryMap args: Map<String, Any>): BaseEntity<VipBean>

    /**
     * Unlike getVipList, which parses a VipBean, this parses a bare List<Int> of member ids.
     */
    @GET(SaaSUrl.GET_VIP_ID_LIST)
    suspend fun getVipIdList(@QueryMap args: Map<String, Any>): BaseEntity<List<Int>>

    @GET(SaaSUrl.GET_MEMBER_BY_ID)
    suspend fun getMemberById(@QueryMap args: Map<String, Any>): BaseEntity<MemberBean>

    /**
     * 获取PLUS信息
     */
    @GET(SaaSUrl.GET_PLUS_INFO)
    suspend fun getPlusInfo(@QueryMap args: Map<String, Any>): BaseEntity<PlusBean>

    /**
     * 消息提示音设置
     */
    @GET(SaaSUrl.GET_MESSAGE_SOUND_SETTING)
    suspend fun getMessageSoundSetting(@QueryMap args: Map<String, Any>): BaseEntity<List<MessageSettingBean>>

    @GET(SaaSUrl.EXCEPTION_TEST)
    suspend fun exceptionTest(@QueryMap args: Map<String, Any>): BaseEntity<Any>

    /**
     * 获取banner
     */
    @GET(SaaSUrl.GET_BANNER)
    suspend fun getBanner(@QueryMap args: Map<String, Any>): BaseEntity<List<BannerBean>>

    @POST(SaaSUrl.CLICK_BANNER)
    suspend fun clickBanner(@Body args: RequestBody): BaseEntity<Any>

    @GET(SaaSUrl.WECHAT_FUNCTION_SETTING)
    suspend fun getWxFunctionSetting(@QueryMap args: Map<String, Any>): BaseEntity<List<WeChatFunction>>

    @POST(SaaSUrl.UPDATE_IS_OPEN)
    suspend fun setWxFunctionSetting(@Body args: RequestBody): BaseEntity<Any>

    @GET(SaaSUrl.GET_ACTIVITY_INFO)
    suspend fun getActivityInfo(@QueryMap args: Map<String, Any>): BaseEntity<ActivityMessageBean>

    @GET(SaaSUrl.GET_ACTIVITY_SETTING)
    suspend fun getActivitySetting(@QueryMap args: Map<String, Any>): BaseEntity<List<ActivityBean>>


    @GET(SaaSUrl.GET_PRODUCT_CARDS)
    suspend fun getProductCards(@QueryMap args: Map<String, Any>): BaseEntity<List<ProductCardOnceBean>>


    @GET(SaaSUrl.GET_BRAND_PATH)
    suspend fun getBrandPath(@QueryMap args: Map<String, Any>): BaseEntity<UniJumpEntity>

    @GET(SaaSUrl.GET_HOME_MESSAGE_COUNT)
    suspend fun getHomeMessageCount(@QueryMap args: Map<String, Any?>): BaseEntity<HomeUnReadMessageEntity>

    @GET(SaaSUrl.MINI_PROGRAM_VERSION)
    suspend fun getMiniProgramVersion(@QueryMap args: Map<String, Any?>): BaseEntity<MiniProgramVerListEntity>

    @GET(SaaSUrl.GET_USER_SHOP)
    suspend fun getUserShop(@QueryMap args: Map<String, Any?>): BaseEntity<UserShopEntity>

    @GET(SaaSUrl.CONSOLE_APPLICATION)
    suspend fun getConsoleApplication(@QueryMap args: Map<String, Any?>): BaseEntity<WorkbenchEntity>

    /**
     * Uses the same path as getConsoleApplication and differs only in the HTTP method: GET reads
     * the WorkbenchEntity and PUT sends the body.
     */
    @PUT(SaaSUrl.CONSOLE_APPLICATION)
    suspend fun setConsoleApplication(@Body args: RequestBody): BaseEntity<Any>

    @GET(SaaSUrl.SHOP_PLUS_TIP)
    suspend fun getShopPlusTip(@QueryMap args: Map<String, Any>): BaseEntity<List<ShopPlusTipEntity>>


    @GET(SaaSUrl.GET_MALL_HOME_INFO)
    suspend fun getMallHomeInfo(@QueryMap args: Map<String, Any?>): BaseEntity<MallHomeEntity>

    @POST(SaaSUrl.SAVE_MALL_INFO)
    suspend fun saveMallInfo(@Body args: RequestBody): BaseEntity<Any>

    @GET(SaaSUrl.GET_TIP_DESC)
    suspend fun getTipDesc(@QueryMap args: Map<String, Any?>): BaseEntity<TipStringEntity>

    @GET(SaaSUrl.AVAILABLE_PURCHASE_MALL)
    suspend fun getAvailablePurchaseMall(@QueryMap args: Map<String, Any?>): BaseEntity<ResultEntity>

    @POST(SaaSUrl.SET_MESSAGE_READ)
    suspend fun setMessageRead(@Body args: RequestBody?): BaseEntity<Any>


    /**
     * Unlike getHomeMessageCount, which hits a service/v1 path and parses a
     * HomeUnReadMessageEntity, this reads a bare Long count from a v2 path.
     */
    @GET(SaaSUrl.GET_MESSAGE_COUNT)
    suspend fun getUnReadMessageCount(@QueryMap args: Map<String, Any?>): BaseEntity<Long>

    // 商品分析
    @GET(SaaSUrl.GET_PRODUCT_ANALYSIS)
    suspend fun getProductAnalysis(@QueryMap args: Map<String, Any?>): BaseEntity<ProductAnalysisBean>

    @GET(SaaSUrl.GET_PAY_DETAIL)
    suspend fun getPayDetail(@QueryMap args: Map<String, Any?>): BaseEntity<OrderFundsBean>

    @GET(SaaSUrl.GET_TASK_DEPOSIT_DETAIL)
    suspend fun getTaskDepositDetail(@QueryMap args: Map<String, Any?>): BaseEntity<TaskDepositBean>

    @GET(SaaSUrl.GET_SYSTEM_CONFIG)
    suspend fun getSystemConfig(@QueryMap args: Map<String, Any?>): BaseEntity<List<String>>

    /**
     * Returns the same OrderFundsBean type as getPayDetail, so one model parses both this result
     * and the detail lookup.
     */
    @POST(SaaSUrl.PAY_SCAN_ORDER)
    suspend fun payScanOrder(@Body args: RequestBody): BaseEntity<OrderFundsBean>

    @POST(SaaSUrl.CANCEL_PAY_SCAN_ORDER)
    suspend fun cancelPayScanOrder(@Body args: RequestBody): BaseEntity<Any>

    /**
     * The status arrives as a bare Int inside the wrapper; its meaning is set by the server, not
     * here.
     */
    @GET(SaaSUrl.GET_SQB_STATUS)
    suspend fun getSqbStatus(@QueryMap args: Map<String, Any?>): BaseEntity<Int>

    @POST(SaaSUrl.SQB_PAY)
    suspend fun sqbPay(@Body args: RequestBody): BaseEntity<SqbPayRsult>

    /**
     * Reads the setting as a single String, while setStoreSetting writes through a separate save
     * path with a body the caller builds.
     */
    @GET(SaaSUrl.GET_STORE_SETTING)
    suspend fun getStoreSetting(@QueryMap args: Map<String, Any?>): BaseEntity<String>

    @POST(SaaSUrl.SET_STORE_SETTING)
    suspend fun setStoreSetting(@Body args: RequestBody): BaseEntity<Any>

    @POST(SaaSUrl.REFUND_TASK_DEPOSIT)
    suspend fun refundTaskDeposit(@Body args: RequestBody): BaseEntity<Any>

    @GET(SaaSUrl.GET_YQB_STATUS)
    suspend fun getYqbStatus(@QueryMap args: Map<String, Any?>): BaseEntity<YqbStatusEntity>

    @GET(SaaSUrl.GET_SQB_FEE)
    suspend fun getSqbFee(@QueryMap args: Map<String, Any?>): BaseEntity<String>

    /**
     * The pay result and the order status come back as different types, YqbPayRsult here and
     * YqbPayStatusEntity from getYqbOrderStatus, each on its own path.
     */
    @POST(SaaSUrl.PAY_YQB)
    suspend fun payYqb(@Body args: RequestBody): BaseEntity<YqbPayRsult>

    @GET(SaaSUrl.QUERY_YQB_ORDER_STATUS)
    suspend fun getYqbOrderStatus(@QueryMap args: Map<String, Any?>): BaseEntity<YqbPayStatusEntity>

    @GET(SaaSUrl.GET_YQB_RECORD)
    suspend fun getYqbRecord(@QueryMap args: Map<String, Any?>): BaseEntity<YqbListEntity>

    @GET(SaaSUrl.GET_YQB_ORDER_DETAIL)
    suspend fun getYqbOrderDetail(@QueryMap args: Map<String, Any?>): BaseEntity<YqbDeatilEntity>


    @GET(SaaSUrl.GET_HOME_TAB)
    suspend fun getHometab(@QueryMap args: Map<String, Any?>): BaseEntity<HomeTabBean>


    /**
     * This read and both edit calls below return CashCartInfo, so every edit answers with a cart
     * in the same shape as this read.
     */
    @GET(SaaSUrl.GET_CASH_CART)
    suspend fun getCashCart(@QueryMap args: Map<String, Any?>): BaseEntity<CashCartInfo>

    @POST(SaaSUrl.EDIT_CASH_CART)
    suspend fun editCashCart(@Body args: RequestBody): BaseEntity<CashCartInfo>


    @POST(SaaSUrl.EDIT_CASH_CART_MEMBER)
    suspend fun editCashCartMember(@Body args: RequestBody): BaseEntity<CashCartInfo>


    /**
     * Turns the cart into an order and returns a CashOrderBean rather than another CashCartInfo.
     */
    @POST(SaaSUrl.CREATE_CASH_ORDER)
    suspend fun createCashOrder(@Body args: RequestBody): BaseEntity<CashOrderBean>

    @GET(SaaSUrl.GET_PRODUCT_TAGS)
    suspend fun getProductTags(@QueryMap args: Map<String, Any?>): BaseEntity<List<ProductTagBean>>

    @GET(SaaSUrl.GET_INDEX_DATA)
    suspend fun getIndexData(@QueryMap args: Map<String, Any?>): BaseEntity<HomeShopInfo>


    @GET(SaaSUrl.GET_PRODUCT_LIST)
    suspend fun getProductList(@QueryMap args: Map<String, Any?>): BaseEntity<CashierProductsBean>

    @GET(SaaSUrl.GET_PRODUCT_DETAIL)
    suspend fun getProductDetail(@QueryMap args: Map<String, Any?>): BaseEntity<ProductBean>

    @POST(SaaSUrl.UPDATE_PRODUCT)
    suspend fun updateProduct(@Body args: RequestBody): BaseEntity<Any>

    @GET(SaaSUrl.PAYWAY_LIST)
    suspend fun getPayWayList(@QueryMap args: Map<String, Any>): BaseEntity<ShopPayWayListEntity>

    /**
     * 小票打印
     */
    @GET(SaaSUrl.PRINT_DATA)
    suspend fun getPrintData(@QueryMap args: Map<String, Any>): BaseEntity<TicketPrintDataBean>

    /**
     * A POST rather than a GET: the code to decode travels in the request body, and the decoded
     * result comes back as a QrCodeBean.
     */
    @POST(SaaSUrl.GET_DATA_BY_QRCODE)
    suspend fun getDataByQrCode(@Body args: RequestBody): BaseEntity<QrCodeBean>

    @GET(SaaSUrl.GET_SHELF_LIFE_NOTICE)
    suspend fun getShelfLifeNotice(@QueryMap args: Map<String, Any?>): BaseEntity<ShelfLifeNoticeListEntity>

    /**
     * Returns a single FosterCareListBean.TasksBean, the nested type of FosterCareListBean, rather
     * than a list.
     */
    @GET(SaaSUrl.GET_FOSTER_BY_ID)
    suspend fun getFosterById(@QueryMap args: Map<String, Any?>): BaseEntity<FosterCareListBean.TasksBean>

    @POST(SaaSUrl.REFUND_FOSTER_DEPOSIT)
    suspend fun refundFosterDeposit(@Body args: RequestBody): BaseEntity<Any>

    @POST(SaaSUrl.EDIT_FOSTER_DEPOSIT)
    suspend fun editFosterDeposit(@Body args: RequestBody): BaseEntity<Any>

    @POST(SaaSUrl.ADD_FOSTER_DEPOSIT)
    suspend fun addFosterCareDeposit(@Body args: RequestBody): BaseEntity<Any>

    /**
     * Each kinds value is sent as its own repeated query parameter after the map entries. Passing
     * "a" and "b" yields kinds=a&kinds=b, and passing none adds no kinds parameter at all.
     */
    @GET(SaaSUrl.GET_FOSTER_DEPOSIT_RECORD)
    suspend fun getFosterDepositRecord(@QueryMap args: Map<String, Any?>, @Query("kinds") vararg kinds: String): BaseEntity<MutableList<FosterDepositRecordEntity>>

    /**
     * Uses the same FosterDepositRecordEntity as the items of the record list, so one model covers
     * both the list rows and the single detail.
     */
    @GET(SaaSUrl.GET_FOSTER_DEPOSIT_DETAIL)
    suspend fun getFosterDepositDetail(@QueryMap args: Map<String, Any?>): BaseEntity<FosterDepositRecordEntity>

    /**
     * Sends the new task order in the request body; the caller builds its layout.
     */
    @POST(SaaSUrl.UPDATE_TASK_SORT)
    suspend fun updateTaskSort(@Body args: RequestBody): BaseEntity<Any>
}
