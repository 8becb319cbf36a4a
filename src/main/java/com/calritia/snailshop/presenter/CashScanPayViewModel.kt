/*
 * Runs the scan-to-pay step of a cashier checkout and then creates the cash order. initCart must
 * run first: it stores the cart, the payment entries and the push flag, and it picks the scan-kind
 * entry into mScanPay. One of the three scan payment calls then charges mScanPay's price. A
 * pending result is polled once a second until it is final. A success writes its identifiers onto
 * the matching pay-way entry and posts to that call's LiveData. createOrder then sends every
 * entry, along with those identifiers, and mTradeNumber lets cancelPayScanOrder target the latest
 * trade.
 */
package com.calritia.snailshop.presenter

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.bean.CashOrderBean
import com.calritia.snailshop.bean.CashPayWayInfo
import com.calritia.snailshop.bean.SqbPayRsult
import com.calritia.snailshop.bean.YqbPayRsult
import com.calritia.snailshop.dataBean.OrderFundsBean
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.Arith
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.view.customview.PayWayView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil
import com.snail.link.api.apiRequest
import com.snail.link.base.AppViewModel
import com.snail.shop.api.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 收银模块更多接口调用
 */
class CashScanPayViewModel(application: Application) : AppViewModel(application) {

    /**
     * Status codes compared with the status field of scan-order and payment-detail responses;
     * getPaymentDetail handles only these four, and any other status posts nothing and ends
     * polling.
     */
    private val PAY_SUCCESS = 2//成功

    private val PAY_WAITING = 1//等待支付

    private val PAY_CANCEL = 3//取消支付

    private val PAY_FAIL = 4//失败

    /**
     * Sent to createCashOrder as 1 when true and 0 when false.
     */
    private var mIsPush: Boolean = false
    /**
     * Passed unchanged into the payScanOrder request.
     */
    var isNormalScan: Boolean = false
    var mCart: CashCartInfo? = null
    var mPayWay: List<CashPayWayInfo>? = null
    /**
     * Chosen by initCart; every scan payment call reads its price through !!, so calling them
     * before initCart has found a scan-kind entry throws.
     */
    var mScanPay: CashPayWayInfo? = null
    /**
     * Set to trade_no by payScanOrder and to order_no by the YQB calls, never by the SQB call;
     * cancelPayScanOrder sends an empty string while it is null.
     */
    private var mTradeNumber: String? = null//流水号
    /**
     * Sent with both the SQB and the YQB payment requests.
     */
    var mCashKind: Int = 0//单据类型

    /**
     * The failure paths of ldPayScan, ldSqbPayScan and ldYqbPayScan post null, so observers must
     * treat null as a failed or cancelled payment.
     */
    val ldClearCashActivity = MutableLiveData<CashOrderBean>()
    val ldSqbFee = MutableLiveData<String>()
    /**
     * Element 0 is the scan amount text and element 1 is the text for an already paid entry;
     * either stays empty when no such entry exists.
     */
    val ldPayPrice = MutableLiveData<Array<String>>()//扫码支付金额、已支付记录
    val ldPayScan = MutableLiveData<OrderFundsBean>()//扫码付订单完成
    val ldSqbPayScan = MutableLiveData<SqbPayRsult>()//扫码富 订单完成
    val ldYqbPayScan = MutableLiveData<YqbPayRsult>()//一钱包 订单完成

    /**
     * mScanPay is never cleared here, so a list with no scan-kind entry keeps any earlier
     * mScanPay.
     */
    fun initCart(
        cartInfo: CashCartInfo?,
        payWays: List<CashPayWayInfo>?,
        isPush: Boolean,
        arrearsAmount: Double
    ) {
        mIsPush = isPush
        mCart = cartInfo
        mPayWay = payWays
        var payScanStr = ""
        var payRecordStr = ""
        // Throws if payWays is null. The scan, SQB and YQB ways are the scan pay kinds; if several are
        // present, the last one becomes mScanPay and sets the amount text. The record text keeps
        // only the last non-scan entry.
        payWays!!.forEach {
            when (it.payWay) {
                PayWayView.PAY_WAY_SCAN, PayWayView.PAY_WAY_SQB, PayWayView.PAY_WAY_YQB -> {
                    mScanPay = it
                    payScanStr = String.format("¥%s", NumberUtils.saveTwo(it.price))
                }
                else -> {
                    payRecordStr = String.format(
                        "%s已支付：¥%s",
                        GetActualValues.getRefundWayName(it.payWay.toString() + ""),
                        NumberUtils.saveTwo(it.price)
                    )
                }
            }
        }
        // postValue lets this run off the main thread; observers read the array by position.
        ldPayPrice.postValue(arrayOf(payScanStr,payRecordStr))
    }

    /**
     * mTradeNumber is stored before the status is checked, so a cancel can reach a trade that is
     * still polling. A success status posts at once, and any other status hands over to
     * getPaymentDetail.
     */
    fun payScanOrder(authCode: String) {
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) { apiRequest { ApiManager.saaSModule.payScanOrder(mScanPay!!.price, authCode, isNormalScan) } }
            if (response.isErrorOrNoData()) {
                ldPayScan.postValue(null)
                return@launch
            }
            response.data?.run {
                mTradeNumber = trade_no
                if (status == PAY_SUCCESS)
                    ldPayScan.postValue(response.data)
                else
                    getPaymentDetail(trade_no)
            }
        }
    }

    /**
     * The amount is the price scaled by 100, so 12.34 gives 1234 before trim0. A null mark is sent
     * as an empty string. The SQB result is never polled and leaves mTradeNumber untouched.
     */
    fun payScanOrderWhitSqb(authCode: String, hbFqNum: String?, mark: String?) {
        val totalAmount =
            NumberUtil.trim0(Arith.mul(mScanPay!!.price, 100.0))
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) { apiRequest { ApiManager.saaSModule.sqbPay(totalAmount!!, authCode, mCashKind, mark ?: "", hbFqNum ) } }
            if (response.isErrorOrNoData()) {
                ldSqbPayScan.postValue(null)
                return@launch
            }
            response.data?.run {
                for (info in mPayWay!!) {
                    // Only the first SQB entry gets client_sn, which createOrder then adds to its
                    // request.
                    if (info.payWay == PayWayView.PAY_WAY_SQB) {
                        info.client_sn = client_sn
                        break
                    }
                }
                // Posted even when no SQB entry was found to take client_sn.
                ldSqbPayScan.postValue(response.data)
            }
        }
    }

    /**
     * Uses the same scaled amount as the SQB call. Only this path and its polling fill
     * trade_order_no, which createOrder later sends.
     */
    fun payScanOrderWhitYqb(dynamicId: String, mark: String?) {
        val totalAmount =
            NumberUtil.trim0(Arith.mul(mScanPay!!.price, 100.0))
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) { apiRequest { ApiManager.saaSModule.payYqb(totalAmount!!, dynamicId, mCashKind, mark ?: "") } }
            if (response.isErrorOrNoData()) {
                ldYqbPayScan.postValue(null)
                return@launch
            }
            response.data?.run {
                // Stored before the pending check, so a cancel during polling targets this
                // order_no.
                mTradeNumber = order_no
                // A pending payment shows the server message and then polls by order_no. Otherwise
                // the trade_order_no goes onto the YQB entry, so createOrder sends it.
                if (!is_pending) {
                    for (info in mPayWay!!) {
                        if (info.payWay == PayWayView.PAY_WAY_YQB) {
                            info.trade_order_no = trade_order_no
                            break
                        }
                    }
                    ldYqbPayScan.postValue(response.data)
                } else {
                    showMessage(message)
                    getYqbPaymentDetail(order_no)
                }
            }
        }
    }

    /**
     * 轮询一钱包订单状态，直到得到最终结果
     */
    private fun getYqbPaymentDetail(order_no: String) {
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) { apiRequest { ApiManager.saaSModule.getYqbOrderStatus(order_no) } }
            if (response.isErrorOrNoData()) {
                ldYqbPayScan.postValue(null)
                return@launch
            }
            response.data?.let {
                mTradeNumber = order_no
                if (it.isFinally_status) {
                    if (it.isOrderSuccess) {
                        for (info in mPayWay!!) {
                            if (info.payWay == PayWayView.PAY_WAY_YQB) {
                                info.trade_order_no = it.yqb_trade_order_no
                                break
                            }
                        }
                        // Built fresh with only order_no and trade_order_no, so observers get
                        // fewer fields here than from the direct non-pending post.
                        val rsult = YqbPayRsult()
                        rsult.order_no = order_no
                        rsult.trade_order_no = it.yqb_trade_order_no
                        ldYqbPayScan.postValue(rsult)
                    } else ldYqbPayScan.postValue(null)
                } else {
                    // There is no attempt limit: a status that never turns final keeps polling
                    // every second.
                    delay(1000)
                    getYqbPaymentDetail(order_no)
                }
            }
        }
    }


    /**
     * 轮询扫码付订单状态，等待支付时每秒重查一次
     */
    private fun getPaymentDetail(trade_no: String) {
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) { apiRequest { ApiManager.saaSModule.getPayDetail(trade_no) } }
            if (response.isErrorOrNoData()) {
                ldPayScan.postValue(null)
                return@launch
            }
            response.data?.let {
                // The when has no else branch; a status outside the four constants falls through,
                // posting nothing and ending the poll.
                when (it.status) {
                    PAY_WAITING -> {
                        DebugTips.e("支付等待")
                        delay(1000)
                        getPaymentDetail(trade_no)
                    }
                    PAY_SUCCESS -> {
                        DebugTips.e("支付成功")
                        ldPayScan.postValue(it)
                    }
                    PAY_CANCEL -> {
                        DebugTips.e("支付取消")
                        ldPayScan.postValue(null)
                    }
                    PAY_FAIL -> {
                        DebugTips.e("支付失败")
                        ldPayScan.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * Works on mTradeNumber, so it targets the last scan or YQB trade. Only a success gives
     * feedback; a failure is silent and no LiveData is posted.
     */
    fun cancelPayScanOrder() {
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) { apiRequest{ ApiManager.saaSModule.cancelPayScanOrder(mTradeNumber ?: "") } }
            if (response.isSuccess()) {
                showMessage("订单取消成功")
            }
        }
    }

    /**
     * A null cart returns without a message, while an empty or null pay-way list shows one. Each
     * entry becomes a JSON object with way, price and whichever identifiers the payment calls
     * stored on it.
     */
    fun createOrder() {
        mCart ?: return
        if (ArrayUtil.isNullOrEmpty(mPayWay)) {
            showMessage("请选择支付方式")
            return
        }
        val payWay = JsonArray()
        for (info in mPayWay!!) {
            var price = info.price
            // For example, a deposit of 50.0 on the entry with price 100.0 sends 150.0.
            if (mCart?.deposit_pay_way == info.payWay) {
                // The cart deposit is added to the price sent for the entry whose code equals
                // deposit_pay_way; the stored price is left as it is; a missing deposit adds 0.0.
                price = Arith.add(mCart?.deposit ?: 0.0, info.price)
            }
            val jsonObject = JsonObject()
            jsonObject.addProperty("way", info.payWay)
            jsonObject.addProperty("price", price)
            // Identifiers that are null or empty are left out, so entries that never went through
            // a scan payment send only way and price.
            if (!TextUtils.isEmpty(info.client_sn)) {
                jsonObject.addProperty("client_sn", info.client_sn)
            }
            if (!TextUtils.isEmpty(info.trade_order_no)) {
                jsonObject.addProperty("trade_order_no", info.trade_order_no)
            }
            if (!TextUtils.isEmpty(info.trade_no)) {
                jsonObject.addProperty("trade_no", info.trade_no)
            }
            payWay.add(jsonObject)
        }
        // The loading view is swapped back after the response returns, whatever its result.
        showLoadingView()
        viewModelScope.launch {
            // The cart type and cashier id come from Constant; order_time, mark and member_id come
            // from the cart.
            val response = withContext(Dispatchers.IO) { apiRequest { ApiManager.saaSModule.createCashOrder(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, payWay, mCart!!.order_time, mCart!!.mark, if (mIsPush) 1 else 0, mCart!!.member_id) } }
            showContentView()
            // Only a success with data notifies EventBus subscribers and posts the order to
            // ldClearCashActivity; a failure is silent here.
            if (response.isSuccessWithData()) {
                showMessage("支付成功！")
                EventBus.getDefault().post(EventTags.FosterRefresh())
                ldClearCashActivity.postValue(response.data)
            }
        }
    }

    /**
     * month is forwarded with the scan price. The fee text is posted only for a success with data.
     */
    fun getSqbFeeInfo(month: Int) {
        // Elvis binds tighter than !=, so this reads (payWay ?: 0) != PAY_WAY_SQB. A missing mScanPay
        // counts as 0 and skips the fee request.
        if (mScanPay?.payWay ?: 0 != PayWayView.PAY_WAY_SQB) return
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) { apiRequest { ApiManager.saaSModule.getSqbFee(mScanPay!!.price, month ) } }
            if (response.isSuccessWithData()) {
                ldSqbFee.postValue(response.data!!)
            }
        }
    }

}
