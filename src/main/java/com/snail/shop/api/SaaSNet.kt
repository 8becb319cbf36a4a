/*
 * Wraps each SaaS endpoint of the shop app in a suspend function that builds the request
 * parameters and hands them to the service object created by getService, returning the BaseEntity
 * it gets back without changing it. Each wrapper builds either a query map
 * (RequestUtil.map()…buildMap()) or a JSON body (RequestUtil.json()…buildJsonBody()). Most
 * wrappers stamp the current shop id from UserHelper, and optional fields are added only when
 * their argument is set. The one piece of shared state is mService. It is built from mBaseUrl when
 * the object is first used and is rebuilt by reset(), so every wrapper called after a reset goes
 * through the new instance.
 */
package com.snail.shop.api

import android.text.TextUtils

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.ActivityBean
import com.calritia.snailshop.bean.ActivityMessageBean
import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.bean.CashOrderBean
import com.calritia.snailshop.bean.FosterCareListBean
import com.calritia.snailshop.bean.FreeCombinationBean
import com.calritia.snailshop.bean.HomeFeatureBean
import com.calritia.snailshop.bean.HomeTabBean
import com.calritia.snailshop.bean.MessageSettingBean
import com.calritia.snailshop.bean.ProductAnalysisBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.ProductCardOnceBean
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
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.printer.PrintKind
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil
import com.snail.common.utils.RequestUtil
import com.snail.net.core.BaseCoroutinesNet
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
import com.snail.shop.bean.WorkbenchEntity
import com.snail.shop.bean.YqbDeatilEntity
import com.snail.shop.bean.YqbListEntity
import com.snail.shop.bean.YqbStatusEntity
import com.snail.shop.common.util.AnalysisConstant
import com.snail.shop.common.util.UserHelper

import okhttp3.OkHttpClient

/**
 * A singleton, so every caller in the process shares the same service instance and the same reset
 * behaviour.
 */
object SaaSNet : BaseCoroutinesNet() {
    /**
     * A var rather than a val because reset() replaces it; it is first created from mBaseUrl as it
     * stands when the object is initialised.
     */
    private var mService = getService(SaaSApi::class.java, mBaseUrl)

    /**
     * Sent as "version" by the two cash-cart edit calls, which both go to editCashCart.
     */
    private const val CASH_VERSION = 1

    /**
     * Adds no interceptors or settings of its own, so the OkHttp client is built only with what
     * the base class configures.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {
    }

    /**
     * Order matters here: the service is recreated after super.reset(), so it is built from
     * mBaseUrl as it stands after the base reset.
     */
    override fun reset() {
        super.reset()
        // Without this reassignment, the wrappers would keep calling the service that was built at
        // initialisation.
        mService = getService(SaaSApi::class.java, mBaseUrl)
    }

    /**
     * Returns the instance current at call time; a caller that keeps the result across a reset()
     * keeps using the old service.
     */
    fun getApi() = mService

    /**
     * forCash and memberId use 0 to mean "not given", so neither key is sent then. For example,
     * getDataByQrCode(u) sends only shop_id and url, while getDataByQrCode(u, 1, 42) also sends
     * for_cash=1 and member_id=42.
     */
    suspend fun getDataByQrCode(url: String, forCash: Int = 0, memberId: Int = 0): BaseEntity<QrCodeBean> {
        return mService.getDataByQrCode(RequestUtil.json().add("shop_id", UserHelper.getShopId()).apply {
            if (forCash != 0) {
                add("for_cash", forCash)
            }
            if (memberId != 0) {
                add("member_id", memberId)
            }
        }.add("url", url).buildJsonBody())
    }

    /**
     * Reads the cart as GET-style query parameters. cart_type and out_id together identify which
     * cart is meant; the same pair is passed to every other cart call below.
     */
    suspend fun getCashCart(cart_type: Int, out_id: Int, is_reset_price: Int): BaseEntity<CashCartInfo> {
        return mService.getCashCart(
            RequestUtil.map().add("shop_id", UserHelper.getShopId()).add("cart_type", cart_type)
                .add("out_id", out_id).add("is_reset_price", is_reset_price).buildMap()
        )
    }

    /**
     * Adds or changes a single product line in the cash cart. The response is the whole updated
     * CashCartInfo, so callers can redraw the cart from it.
     */
    suspend fun editCashCart(
        product_id: Int,
        activity_id: Int,
        activity_auto_id: Int,
        split_out_id: Int,
        cart_type: Int,
        out_id: Int,
        num: Int,
        qr_batch: Int = 0
    ): BaseEntity<CashCartInfo> {
        // activity_id is sent even when it is 0. activity_auto_id, split_out_id and qr_batch are
        // sent only when they are positive, so 0 or a negative value leaves them out entirely.
        return mService.editCashCart(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add("product_id", product_id)
                .add("activity_id", activity_id).add("cart_type", cart_type).add("out_id", out_id).apply {
                    // With activity_auto_id = 0, split_out_id = 5 and qr_batch = 0, only
                    // split_out_id=5 joins the fixed fields.
                    if (activity_auto_id > 0) {
                        add("activity_auto_id", activity_auto_id)
                    }
                    if (split_out_id > 0) {
                        add("split_out_id", split_out_id)
                    }
                    if (qr_batch > 0) {
                        add("qr_batch", qr_batch)
                    }
                }.add("num", num).add("version", CASH_VERSION)
                .add("notice_vip", Constant.NOTICE_VIP).buildJsonBody()
        )
    }

    /**
     * Uses the same editCashCart endpoint as single-product edits, but replaces product_id with a
     * nested combination_list that holds one entry per category of the free group.
     */
    suspend fun addCashCartFreeGroup(
        activity_id: Int, cart_type: Int, out_id: Int, num: Int, combination_list: List<FreeCombinationBean>
    ): BaseEntity<CashCartInfo> =
        mService.editCashCart(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add("activity_id", activity_id)
                .add("cart_type", cart_type).add("out_id", out_id).apply {
                    // When the list is empty, combination_list is left out and the request carries
                    // only the group-level fields.
                    if (ArrayUtil.isNotNullAndEmpty(combination_list)) {
                        // Target shape: [{"category_id":…, "product_list":[{"product_id":…,
                        // "num":…}]}].
                        add("combination_list", JsonArray().apply {
                            combination_list.forEach {
                                add(JsonObject().apply {
                                    addProperty("category_id", it.id)
                                    // The return@apply exits only this category's JsonObject
                                    // builder. A category with no products is still sent, carrying
                                    // only category_id.
                                    if (it.marketing_activity_product.isNullOrEmpty()) {
                                        return@apply
                                    }
                                    add("product_list", JsonArray().apply {
                                        // The bit1 label lets a product entry be skipped without
                                        // leaving the surrounding category loop.
                                        it.marketing_activity_product.forEach bit1@{ product ->
                                            if (product.product == null) {
                                                return@bit1
                                            }
                                            add(JsonObject().apply {
                                                addProperty("product_id", product.product.product_id)
                                                // num is the quantity picked in the UI
                                                // (chooseCount), not the group-level num argument.
                                                addProperty("num", product.product.chooseCount)
                                            })
                                        }
                                    })
                                })
                            }
                        })
                    }
                }.add("num", num).add("version", CASH_VERSION)
                .add("notice_vip", Constant.NOTICE_VIP).buildJsonBody()
        )


    /**
     * Attaches the member to the cart identified by cart_type and out_id.
     */
    suspend fun editCashCartMember(
        member_id: Int,
        cart_type: Int,
        out_id: Int
    ): BaseEntity<CashCartInfo> {
        return mService.editCashCartMember(
            RequestUtil.json().add("shop_id", UserHelper.getShopId())
                .add("member_id", member_id).add("cart_type", cart_type)
                .add("out_id", out_id).buildJsonBody()
        )
    }
    /**
     * This endpoint takes camelCase keys (shopId, productId, outPrice), unlike the snake_case keys
     * of the cart calls.
     */
    suspend fun updateProductPrice(productId: Int, outPrice: Double): BaseEntity<Any> {
        return mService.updateProduct(
            RequestUtil.json().add("shopId", UserHelper.getShopId())
                .add("productId", productId).add("outPrice", outPrice).buildJsonBody()
        )
    }

    /**
     * Turns the cart identified by cart_type and out_id into an order paid by the given pay_ways
     * array.
     */
    suspend fun createCashOrder(
        cart_type: Int, out_id: Int, pay_ways: JsonArray, order_time: Int = 0,
        mark: String = "", is_spending_msg: Int, memberId: Int = 0
    ): BaseEntity<CashOrderBean> {
        return mService.createCashOrder(
            RequestUtil.json().apply {
                // Adds the analytics id stored under "cash_begin" only when one exists; an empty
                // or missing id leaves the key out.
                var behavior_id = AnalysisConstant.getUuidByKey("cash_begin")
                if (!TextUtils.isEmpty(behavior_id)) {
                    add("behavior_id", behavior_id)
                }
            }.add("shop_id", UserHelper.getShopId()).add("cart_type", cart_type).add("out_id", out_id)
                .add("pay_ways", pay_ways).apply {
                    // An order_time of 0 means "now" and is sent in epoch seconds: a clock reading
                    // of 1234567890123 ms becomes 1234567890.
                    if (order_time == 0) {
                        add("order_time", System.currentTimeMillis() / 1000)
                    } else {
                        add("order_time", order_time)
                    }
                }.add("mark", mark).apply {
                    // memberId is used only as a switch. It is never sent itself, and
                    // is_spending_msg goes out only for orders with a positive memberId.
                    if (memberId > 0) {
                        add("is_spending_msg", is_spending_msg)
                    }
                }.buildJsonBody()
        )
    }

    /**
     * auth_code is the code scanned from the payer. The "for" value is "loaded" for a normal scan
     * and "cashier" otherwise.
     */
    suspend fun payScanOrder(amount: Double, auth_code: String, isNormalScan: Boolean): BaseEntity<OrderFundsBean> {
        return mService.payScanOrder(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add("amount", amount)
                .add("auth_code", auth_code).add("for", if (isNormalScan) "loaded" else "cashier").buildJsonBody()
        )
    }

    /**
     * totalAmount is sent as the string it is given, with no number formatting applied.
     */
    suspend fun sqbPay(totalAmount: String,
                       dynamicId: String,
                       outKind: Int,
                       mark: String,
                       hbFq: String? = null
                       ): BaseEntity<SqbPayRsult> {
        return mService.sqbPay(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add("total_amount", totalAmount)
                .add("dynamic_id", dynamicId).add("out_kind", outKind).add("mark", mark)
                .apply {
                    // When an instalment count is given, it is nested two levels deep. For
                    // example, hbFq "3" adds {"extended":{"extend_params":{"hb_fq_num":"3"}}}.
                    // With null, the "extended" key is not sent at all.
                    if (hbFq != null){
                        val extendParams = JsonObject()
                        extendParams.addProperty("hb_fq_num", hbFq)
                        val extendedJson = JsonObject()
                        extendedJson.add("extend_params", extendParams)
                        add("extended", extendedJson)
                    }
                }
                .buildJsonBody()
        )
    }

    /**
     * Looks up a payment by trade_no. wait defaults to 1 and is passed through unchanged.
     */
    suspend fun getPayDetail(trade_no: String, wait: Int = 1): BaseEntity<OrderFundsBean> {
        return mService.getPayDetail(
            RequestUtil.map().add("shop_id", UserHelper.getShopId()).add("trade_no", trade_no)
                .add("wait", wait).buildMap()
        )
    }

    /**
     * Cancels a scan payment identified by the server-side number passed as no.
     */
    suspend fun cancelPayScanOrder(no:String): BaseEntity<Any> {
        return mService.cancelPayScanOrder(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add("no", no).buildJsonBody()
        )
    }

    /**
     * Sends no shop id. month is left out when it is 0 or negative, so total alone is sent for a
     * fee without instalments.
     */
    suspend fun getSqbFee(total: Double, month: Int): BaseEntity<String> {
        return mService.getSqbFee(RequestUtil.map().apply {
            add("total", total)
            if (month > 0) {
                add("month", month)
            }
        }.buildMap())
    }

    /**
     * The task id goes out as out_id, together with two fixed string arguments that the service
     * method takes.
     */
    suspend fun getFosterDepositRecord(taskId:Int): BaseEntity<MutableList<FosterDepositRecordEntity>> {
        return mService.getFosterDepositRecord(RequestUtil.map().add("out_id", taskId)
            .buildMap(),"10008","10009")
    }

    /**
     * The argument is sent under the key log_id.
     */
    suspend fun getFosterDepositDetail(taskId:Int): BaseEntity<FosterDepositRecordEntity> {
        return mService.getFosterDepositDetail(RequestUtil.map().add("log_id", taskId)
            .buildMap())
    }

    /**
     * Unlike the foster-deposit calls above, this one is keyed by shop_id together with task_id.
     */
    suspend fun getTaskDepositDetail(id:Int): BaseEntity<TaskDepositBean> {
        return mService.getTaskDepositDetail(RequestUtil.map().add("shop_id", UserHelper.getShopId()).add("task_id",id)
            .buildMap())
    }

    /**
     * Sends no shop id and uses the camelCase key taskId next to snake_case keys.
     */
    suspend fun addFosterCareDeposit(taskId: Int, deposit: Double, pay_way: Int,deposit_status:Int): BaseEntity<Any> {
        return mService.addFosterCareDeposit(
            RequestUtil.json().add("taskId", taskId).add("deposit", deposit).add("pay_way", pay_way).add("deposit_status",deposit_status)
                .buildJsonBody()
        )
    }

    /**
     * Uses camelCase shopId and memberId, matching this endpoint's style.
     */
    suspend fun getMemberById(memberId: Int): BaseEntity<MemberBean> {
        return mService.getMemberById(
            RequestUtil.map().add("shopId", UserHelper.getShopId()).add("memberId", memberId).buildMap()
        )
    }

    /**
     * Keyed by shop_id and task_id.
     */
    suspend fun refundTaskDeposit(id: Int): BaseEntity<Any> {
        return mService.refundTaskDeposit(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add("task_id", id).buildJsonBody()
        )
    }

    /**
     * Same keys as refundTaskDeposit, plus refund_pay_way to choose how the money goes back.
     */
    suspend fun refundFosterDeposit(id: Int,refundWay: Int): BaseEntity<Any> {
        return mService.refundFosterDeposit(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add("task_id", id)
                .add("refund_pay_way",refundWay).buildJsonBody()
        )
    }

    /**
     * deposit_mark defaults to an empty string and is sent even when empty.
     */
    suspend fun editFosterDeposit(task_id:Int,is_refund:Int,pay_way:Int,deposit:Double,
                                  deposit_mark:String = ""): BaseEntity<Any> {
        return mService.editFosterDeposit(
            RequestUtil.json().add("task_id", task_id).add("is_refund", is_refund)
                .add("pay_way", pay_way).add("deposit", deposit).add("deposit_mark", deposit_mark)
                .buildJsonBody()
        )
    }

    /**
     * Sends only task_id, with no shop id.
     */
    suspend fun getFosterById(taskId: Int): BaseEntity<FosterCareListBean.TasksBean> {
        return mService.getFosterById(
            RequestUtil.map().add("task_id", taskId).buildMap()
        )
    }

    /**
     * Sends only the current shop_id.
     */
    suspend fun getHometab():BaseEntity<HomeTabBean> {
        return mService.getHometab(
            RequestUtil.map().add("shop_id", UserHelper.getShopId()).buildMap()
        )
    }
    /**
     * Without a code, the request asks for the shop's activity settings with no code filter; a
     * non-null code is passed as "code".
     */
    suspend fun getActivitySetting(code: String? = null): BaseEntity<List<ActivityBean>> =
        mService.getActivitySetting(RequestUtil.map().add("shopId", UserHelper.getShopId()).apply {
            if (code != null) add("code", code)
        }.buildMap())

    /**
     * Sends only the given key, with no shop id.
     */
    suspend fun getSystemConfig(key: String): BaseEntity<List<String>> =
        mService.getSystemConfig(RequestUtil.map().add("key", key).buildMap())

    /**
     * Reads the message-sound settings for the current shop.
     */
    suspend fun getMessageSoundSetting(): BaseEntity<List<MessageSettingBean>> =
        mService.getMessageSoundSetting(RequestUtil.map().add("shop_id", UserHelper.getShopId()).buildMap())

    /**
     * Reads the plus info for the current shop.
     */
    suspend fun getPlusInfo(): BaseEntity<PlusBean> =
        mService.getPlusInfo(RequestUtil.map().add("shop_id", UserHelper.getShopId()).buildMap())

    /**
     * Reads the activity info for the current shop.
     */
    suspend fun getActivityInfo(): BaseEntity<ActivityMessageBean> =
        mService.getActivityInfo(RequestUtil.map().add("shop_id", UserHelper.getShopId()).buildMap())

    /**
     * Marks one message as read for the current shop.
     */
    suspend fun setMessageRead(message_id: Int): BaseEntity<Any> =
        mService.setMessageRead(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add(
                "message_id", message_id
            ).buildJsonBody()
        )

    /**
     * Sends an empty parameter map.
     */
    suspend fun getHomeMessageCount(): BaseEntity<HomeUnReadMessageEntity> =
        mService.getHomeMessageCount(RequestUtil.map().buildMap())

    /**
     * The "version" parameter is fixed at 1 and is not taken from CASH_VERSION.
     */
    suspend fun getHomeFeatures(type: Int): BaseEntity<HomeFeatureBean> =
        mService.getHomeFeatures(
            RequestUtil.map().add("shop_id", UserHelper.getShopId()).add(
                "type", type
            ).add("version", 1).buildMap()
        )

    /**
     * Location fields from CustomApp are added only when they are non-empty, so a device with no
     * known location sends just shop_id.
     */
    suspend fun getBanner(): BaseEntity<List<BannerBean>> =
        mService.getBanner(RequestUtil.map().add("shop_id", UserHelper.getShopId()).apply {
            if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
                add("province", CustomApp.locationProvince)
            }
            if (!TextUtils.isEmpty(CustomApp.locationCity)) {
                add("city", CustomApp.locationCity)
            }
            if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
                add("address", CustomApp.locationAddress)
            }
        }.buildMap())

    /**
     * The result is a bare Int wrapped in BaseEntity.
     */
    suspend fun getSqbStatus(): BaseEntity<Int> =
        mService.getSqbStatus(RequestUtil.map().add("shop_id",UserHelper.getShopId()).buildMap())

    /**
     * The return type is inferred from the service method.
     */
    suspend fun getUnReadMessageCount() =
        mService.getUnReadMessageCount(RequestUtil.map().add("shop_id", UserHelper.getShopId()).buildMap())

    /**
     * Uses camelCase shopId; the return type is inferred from the service method.
     */
    suspend fun getIndexData() =
        mService.getIndexData(RequestUtil.map().add("shopId",UserHelper.getShopId()).buildMap())

    /**
     * Sends the same location fields as getBanner, with the same non-empty rule, but in a JSON
     * body instead of a query map.
     */
    suspend fun clickBanner(banner_id: Int): BaseEntity<Any> =
        mService.clickBanner(
            RequestUtil.json().add("shop_id", UserHelper.getShopId()).add(
                "banner_id", banner_id
            ).apply {
                if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
                    add("province", CustomApp.locationProvince)
                }
                if (!TextUtils.isEmpty(CustomApp.locationCity)) {
                    add("city", CustomApp.locationCity)
                }
                if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
                    add("address", CustomApp.locationAddress)
                }
            }.buildJsonBody()
        )

    /**
     * Reads the workbench entries for the current shop.
     */
    suspend fun getConsoleApplication(): BaseEntity<WorkbenchEntity> =
        mService.getConsoleApplication(RequestUtil.map().add("shopId",UserHelper.getShopId()).buildMap())

    /**
     * A single-item list with isSingleSet set is sent as a plain app_id, for example
     * {"app_id":"a"}. Otherwise a non-empty list goes out as app_ids, for example ["a"] →
     * {"app_ids":["a"]}. An empty list sends an empty body.
     */
    suspend fun setConsoleApplication(ids: List<String>, isSingleSet: Boolean = false): BaseEntity<Any> =
        mService.setConsoleApplication(
            RequestUtil.json().apply {
                if (isSingleSet && ids.size == 1) {
                    add("app_id",ids.first())
                } else if (ArrayUtil.isNotNullAndEmpty(ids)) {
                    val array = JsonArray()
                    ids.forEach {
                        array.add(it)
                    }
                    add("app_ids",array)
                }
            }.buildJsonBody()
        )

    /**
     * The page size is fixed at 15. startTime and endTime are passed through as given, with no
     * unit conversion.
     */
    suspend fun getMemberSalesRank(page: Int, startTime: Long, endTime: Long): BaseEntity<ConsumptionRankingListEntity> =
        mService.getMemberSalesRank(
            RequestUtil.map().add("shopId", UserHelper.getShopId()).add("startTime", startTime).add(
                "endTime", endTime
            ).add("page", page).add("limit", 15).buildMap()
        )

    /**
     * Sends an empty parameter map; no shop id is added.
     */
    suspend fun getYqbStatus(): BaseEntity<YqbStatusEntity> =
        mService.getYqbStatus(RequestUtil.map().buildMap())

    /**
     * Sends no shop id. mark defaults to an empty string, which is still sent.
     */
    suspend fun payYqb(total_amount: String, dynamic_id: String, out_kind: Int, mark: String = ""): BaseEntity<YqbPayRsult> =
        mService.payYqb(RequestUtil.json().add("total_amount", total_amount).add("dynamic_id", dynamic_id).add("out_kind", out_kind).add("mark", mark).buildJsonBody())

    /**
     * With the defaults, every filter is still sent, as 0, "" and "-1"/"0" strings. Only
     * can_bind_order is left out when it is null.
     */
    suspend fun getYqbRecord(page:Int = 1, limit:Int = 15,
                             begin_time:Long = 0, end_time:Long = 0,
                             pay_way:String = "", out_kind:String = "-1",
                             trade_type:String = "0", can_bind_order: Int? = null): BaseEntity<YqbListEntity> =
            mService.getYqbRecord(RequestUtil.map().add("begin_time", begin_time).add("end_time", end_time).add("pay_way", pay_way)
                    .add("out_kind", out_kind).add("trade_type", trade_type).add("page", page).add("limit", limit).apply {
                        if (can_bind_order != null) add("can_bind_order", can_bind_order)
                    }.buildMap())

    /**
     * trade_type defaults to "0" and is sent alongside id.
     */
    suspend fun getYqbOrderDetail(id:Int, trade_type:String = "0"): BaseEntity<YqbDeatilEntity> =
            mService.getYqbOrderDetail(RequestUtil.map().add("id", id).add("trade_type", trade_type).buildMap())

    /**
     * Queries by order_no only.
     */
    suspend fun getYqbOrderStatus(order_no:String): BaseEntity<YqbPayStatusEntity> =
            mService.getYqbOrderStatus(RequestUtil.map().add("order_no", order_no).buildMap())

    /**
     * Sends an empty parameter map.
     */
    suspend fun getUserShop(): BaseEntity<UserShopEntity> =
        mService.getUserShop(RequestUtil.map().buildMap())

    /**
     * Sends the chosen shop id under shopId.
     */
    suspend fun setDefaultShop(shopId: Int): BaseEntity<Any>  =
        mService.setDefaultShop(RequestUtil.json().add("shopId",shopId).buildJsonBody())

    /**
     * 获取会员列表
     * 注意设置orderBy
     */
    suspend fun getVipList(page: Int = 1,
                           orderBy: Int = 0,
                           isLossVip: Int = 0,
                           isMiniLogin: Int = 0,
                           isOnceCard: Int = 0,
                           isAll: Int = 0,
                           keywords: String? = null,
                           levelIds: String? = null,
                           isAsc: Boolean = false,
                           filters: List<Map<String, String>>? = null
    ): BaseEntity<VipBean> =
        mService.getVipList(RequestUtil.map().add("shopId", UserHelper.getShopId()).add("page", page).add("orderBy",
            when (orderBy) {
                // Maps the orderBy code to a column name. Codes 0, 4 and any unlisted value fall
                // back to "updated". For example, orderBy = 5 sends orderBy=integral.
                1 -> "balance"
                2 -> "arrear"
                3 -> "created"
                5 -> "integral"
                6 -> "spending"
                7 -> "last_order_time"
                else -> "updated"
            }
        ).add("is_order_asc", if (isAsc) 1 else 0).add("loss_member", isLossVip)
            .add("is_mini_login", isMiniLogin).add("card_member", isOnceCard).add("isAll", isAll).apply {
                // A null keywords leaves the key out, while an empty string is still sent.
                if (keywords != null) {
                    add("keywords", keywords)
                }
                // levelIds is sent as the string it is given.
                if (levelIds != null) {
                    add("level_ids", levelIds)
                }
                // Each map in filters is spread into top-level query parameters, so a filter can
                // reuse any key, including ones set above.
                if (ArrayUtil.isNotNullAndEmpty(filters)) {
                    filters?.forEach {
                        for ((key, value) in it) {
                            add(key, value)
                        }
                    }
                }
            }.buildMap())

    /**
     * Takes the same filters and orderBy mapping as getVipList but has no page, so it asks for the
     * matching member ids rather than a page of members. The two mappings must be kept in step by
     * hand.
     */
    suspend fun getVipIdList(
        orderBy: Int = 0,
        isLossVip: Int = 0,
        isMiniLogin: Int = 0,
        isOnceCard: Int = 0,
        isAll: Int = 0,
        keywords: String? = null,
        levelIds: String? = null,
        isAsc: Boolean = false,
        filters: List<Map<String, String>>? = null
    ): BaseEntity<List<Int>> =
        mService.getVipIdList(RequestUtil.map().add("shopId", UserHelper.getShopId()).add("orderBy",
            when (orderBy) {
                // Same code-to-column mapping as in getVipList, with "updated" as the fallback.
                1 -> "balance"
                2 -> "arrear"
                3 -> "created"
                5 -> "integral"
                6 -> "spending"
                7 -> "last_order_time"
                else -> "updated"
            }
        ).add("is_order_asc", if (isAsc) 1 else 0).add("loss_member", isLossVip)
            .add("is_mini_login", isMiniLogin).add("card_member", isOnceCard).add("isAll", isAll).apply {
                if (keywords != null) {
                    add("keywords", keywords)
                }
                if (levelIds != null) {
                    add("level_ids", levelIds)
                }
                // Filter maps are flattened into top-level parameters exactly as in getVipList.
                if (ArrayUtil.isNotNullAndEmpty(filters)) {
                    filters?.forEach {
                        for ((key, value) in it) {
                            add(key, value)
                        }
                    }
                }
            }.buildMap())

    /**
     * 收银获取商品
     */
    suspend fun getProductList(
        page: Int = 1,
        orderBy: Int = 0,
        categoryId: Int = 0,
        keywords: String? = null,
        productStatus: Int = 0,
        statistics: Int = 0,
        tagIds: MutableList<Int>? = null,
        tagIsIn: Boolean = false,
        isAsc: Boolean = false
    ): BaseEntity<CashierProductsBean> {
        // order_by becomes an empty string for 0 or any code outside 1–14. For example, orderBy =
        // 4 sends "sell_hot".
        return mService.getProductList(
            RequestUtil.map().add("shopId", UserHelper.getShopId())
                .add("page", page).add(
                    "order_by", when (orderBy) {
                        1 -> "created"
                        2 -> "updated"
                        3 -> "stocks"
                        4 -> "sell_hot"
                        5 -> "shelf_life"
                        6 -> "in_price"
                        7 -> "out_price"
                        8 -> "commissions"
                        9 -> "percentage"
                        10 -> "point"
                        11 -> "freight_price"
                        12 -> "last_stocktaking_time"
                        13 -> "notice_stocks"
                        14 -> "latest_shelf_life"
                        else -> ""
                    }
                ).apply {
                    if (keywords != null) {
                        add("keywords", keywords)
                    }
                    // categoryId, statistics and product_status are sent even when 0; only
                    // keywords is optional.
                    add("categoryId", categoryId)
                    add("statistics", statistics)
                    add("product_status", productStatus)
                    add("is_order_asc", if (isAsc) 1 else 0)
                    // Tags are joined with a trailing comma: [3, 7] becomes "3,7,". An empty list
                    // still sends tags="" together with tag_is_in, and only null leaves both keys
                    // out.
                    if (tagIds != null) {
                        var builder = StringBuilder()
                        if (tagIds.isNotEmpty()) {
                            tagIds.forEach {
                                builder.append(it).append(",")
                            }
                        }
                        add("tags", builder.toString())
                        add("tag_is_in", if (tagIsIn) 1 else 0)
                    }
                }.buildMap()
        )
    }

    /**
     * 获取产品详情
     */
    suspend fun getProductDetail(productId: Int): BaseEntity<ProductBean> =
        mService.getProductDetail(
            RequestUtil.map().add("shopId", UserHelper.getShopId()).add(
                "productId", productId
            ).buildMap()
        )

    /**
     * The return type is inferred from the service method.
     */
    suspend fun getProductTags() = mService.getProductTags(RequestUtil.map().add("shop_id", UserHelper.getShopId()).buildMap())

    /**
     *获取商品分析
     */
    suspend fun getProductAnalysis(productId: Int, isBaseInfo: Int): BaseEntity<ProductAnalysisBean> =
        mService.getProductAnalysis(
            RequestUtil.map().add("shop_id", UserHelper.getShopId()).add("product_id", productId)
                .add("is_base_info", isBaseInfo).buildMap()
        )

    /**
     * Lists the card entries for one product in the current shop.
     */
    suspend fun getProductCards(productId: Int): BaseEntity<List<ProductCardOnceBean>> =
            mService.getProductCards(
                    RequestUtil.map().add("shopId", UserHelper.getShopId()).add("productId", productId).buildMap()
            )

    /**
     * pageSize defaults to 1. status defaults to "ShelfLifeNoticeStatusWaitDeal" and is sent even
     * when a caller does not pass it.
     */
    suspend fun getShelfLifeNotice(page: Int = 1, pageSize: Int = 1, productId: Int? = null, keywords: String? = null,
        status: String = "ShelfLifeNoticeStatusWaitDeal"
    ): BaseEntity<ShelfLifeNoticeListEntity> =
        mService.getShelfLifeNotice(RequestUtil.map().add("page", page).add("page_size", pageSize)
            .apply {
                // product_id and keywords are left out when they are null.
                if(productId != null){
                    add("product_id", productId)
                }
                if (keywords != null) {
                    add("keywords", keywords)
                }
                add("status", status)
            }.buildMap())

    /**
     * Sends only name; the return type is inferred.
     */
    suspend fun getBrandPath(name:String) =
            mService.getBrandPath(RequestUtil.map().add("name", name).buildMap())

    /**
     * Sends an empty parameter map.
     */
    suspend fun getAvailablePurchaseMall(): BaseEntity<ResultEntity> =
            mService.getAvailablePurchaseMall(RequestUtil.map().buildMap())

    /**
     * The value goes to the updateTaskSort service method under the key task_sort.
     */
    suspend fun updateReservationSort(taskSort: Int): BaseEntity<Any> =
        mService.updateTaskSort(RequestUtil.json().add("shopId", UserHelper.getShopId()).add("task_sort",taskSort)
            .buildJsonBody())

    /**
     * Sends an empty parameter map.
     */
    suspend fun getShopPlusTip(): BaseEntity<List<ShopPlusTipEntity>> =
            mService.getShopPlusTip(RequestUtil.map().buildMap())

    /**
     * The only call here that also sends UserHelper.getStoreId().
     */
    suspend fun getWxFunctionSetting(): BaseEntity<List<WeChatFunction>> =
            mService.getWxFunctionSetting(RequestUtil.map().add("shopId",UserHelper.getShopId())
                    .add("storeId", UserHelper.getStoreId()).buildMap())

    /**
     * The shop id is taken from CustomApp.shopId through NumberUtil rather than from UserHelper,
     * and is sent under both shopId and shop_id.
     */
    suspend fun setWxFunctionSetting(function: WeChatFunction): BaseEntity<Any> =
            mService.setWxFunctionSetting(RequestUtil.json().add("shopId",NumberUtil.convertToInt(CustomApp.shopId)).add("shop_id",NumberUtil.convertToInt(CustomApp.shopId))
                    .add("function", function.function)
                    .apply {
                        // The function's key picks which single field is sent. A key outside the
                        // four listed sends only the shop ids and the function name.
                        when(function.key) {
                            "is_open" -> add("is_open", function.is_open)
                            "price" -> add("price", function.price)
                            "mark" -> add("mark", function.mark)
                            "value" -> add("value", function.value)
                        }
                    }
                    .buildJsonBody())
    /**
     * Sends an empty parameter map.
     */
    suspend fun getMiniProgramVersion(): BaseEntity<MiniProgramVerListEntity> =
            mService.getMiniProgramVersion(RequestUtil.map().buildMap())

    /**
     * Sends an empty parameter map.
     */
    suspend fun getMallHomeInfo(): BaseEntity<MallHomeEntity> =
            mService.getMallHomeInfo(RequestUtil.map().buildMap())

    /**
     * Writes the status through the saveMallInfo service method.
     */
    suspend fun saveMallStatus(status: Int): BaseEntity<Any> =
            mService.saveMallInfo(RequestUtil.json().add("shop_id",UserHelper.getShopId()).add("status",status).buildJsonBody())

    suspend fun getPrintData(kind:Int, outId:Int = 0): BaseEntity<TicketPrintDataBean> =
            mService.getPrintData(RequestUtil.map().add("kind",kind).apply {
                // An order print is keyed by order_id, while every other kind is keyed by out_id.
                // outId defaults to 0, which is still sent.
                if (kind == PrintKind.KindOrder.kind) {
                    add("order_id",outId)
                } else {
                    add("out_id",outId)
                }
            }.buildMap())

    /**
     * Saves one store setting as a key/value pair, both sent as strings.
     */
    suspend fun setStoreSetting(key:String,value:String): BaseEntity<Any> =
            mService.setStoreSetting(RequestUtil.json().add("key",key).add("value",value).buildJsonBody())

    /**
     * Reads one store setting by key; the value comes back as a String.
     */
    suspend fun getStoreSetting(key:String): BaseEntity<String> =
            mService.getStoreSetting(RequestUtil.map().add("key",key).buildMap())

    /**
     * out_id is always added with whatever outId holds; the default is 0.
     */
    suspend fun getPayWayList(scene:Int, outId:Int? = 0): BaseEntity<ShopPayWayListEntity> =
            mService.getPayWayList(RequestUtil.map().add("scene",scene).add("out_id",outId).buildMap())

    /**
     * Sends an empty parameter map.
     */
    suspend fun exceptionTest(): BaseEntity<Any> =
            mService.exceptionTest(RequestUtil.map().buildMap())

    /**
     * Sends an empty parameter map and returns the tip text entity.
     */
    suspend fun getTipDesc(): BaseEntity<TipStringEntity> =
            mService.getTipDesc(RequestUtil.map().buildMap())
}
