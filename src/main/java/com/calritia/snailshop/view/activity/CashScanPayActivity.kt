/*
 * Runs the scan-to-collect payment screen: a payment code arrives from the camera (onResult), a
 * hardware scanner (the edit-text helper or onScannerResult) or typed input (payFromScan), and is
 * routed to the view model by the mScanPay payWay value. payWay 17 goes through the Sqb call, 24
 * through the Yqb call, and any other value through payScanOrder behind the PayWaitingPopup.
 * Results come back through view-model LiveData observed in initEvent. On success a normal scan
 * returns payWay and trade_no to the caller and finishes, while other flows call createOrder. An
 * ldClearCashActivity emission closes the earlier cash screens and opens CashSuccessActivity. The
 * camera, scanner-helper and input paths share the mIsPaying flag to block duplicate payments, and
 * each failure clears it before camera scanning resumes.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.bean.CashOrderBean
import com.calritia.snailshop.bean.CashPayWayInfo
import com.calritia.snailshop.bean.SqbPayRsult
import com.calritia.snailshop.bean.YqbPayRsult
import com.calritia.snailshop.customview.popupwindow.PayWaitingPopup
import com.calritia.snailshop.dataBean.OrderFundsBean
import com.calritia.snailshop.databinding.ActivityCashScanPayBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.presenter.CashScanPayViewModel
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ActivityManager
import com.calritia.snailshop.utils.Camera
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.ScreenUtils
import com.calritia.snailshop.utils.SunMiUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.utils.DensityUtil
import com.snail.link.utils.ScannerKeyEventHelper
import com.snail.shop.common.base.ScanAppActivity
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.mvvm.ui.activity.ScanPayFailedAct
import com.snail.shop.mvvm.ui.activity.YQBPayLogActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 现金收款 - 扫码
 */
class CashScanPayActivity : ScanAppActivity<CashScanPayViewModel, ActivityCashScanPayBinding>() {
    /**
     * Waiting popup used only by the default payWay path. While it is showing, dispatchTouchEvent
     * and onKeyDown swallow touches and the back key.
     */
    private var mPayPopup: PayWaitingPopup? = null

    /**
     * Set to true before a payment request is sent and cleared by paySuccess, payUnSuccess and
     * failedReset. While it is true, dispatchKeyEvent consumes every key event and resetScan does
     * nothing.
     */
    private var mIsPaying = false// 是否正在支付 -- 控制重复付款
    /**
     * Installment count read from the "hb_fq_num" extra. When it is null or empty, checkSqb shows
     * the tvCspHb entry instead of the count. It is passed as is to the Sqb pay request and to the
     * fee request.
     */
    private var hbFqNum // 分期期数
            : String? = null
    private var mark // 订单备注
            : String? = null
    /**
     * Read from the "quick_cash_type" extra and stays -1 when the extra is absent. Only the value
     * 2 hides the bind-order entry in checkSqb.
     */
    private var quickCashType = -1// 快捷收款方式

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(CashScanPayViewModel::class.java)
    }

    /**
     * Order matters: initEvent registers the LiveData observers before initData hands the cart to
     * the view model. checkSqb runs last because it reads hbFqNum and quickCashType, which only
     * initData fills, and it also reads mScanPay from the view model.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initPopup()
        initEvent()
        initData()
        checkSqb()
    }

    /**
     * 初始化view
     */
    private fun initView(savedInstanceState: Bundle?) {
        mBinding.includeTitle.titleName.text = "扫码收款"
        mBinding.includeTitle.titleRight.text = "使用指南"
        mBinding.includeTitle.titleRight.paint.flags = Paint.FAKE_BOLD_TEXT_FLAG
        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_CC))

        // The camera layout and openCamera are used only when a camera is present and the device
        // is not a SunMi T1. Otherwise the llCspT1 layout is shown and openCamera is not called
        // here.
        if (Camera.CheckCamera() && !SunMiUtils.isSunMiT1()) {
            openCamera(savedInstanceState)
            mBinding.clCspScan.visibility = View.VISIBLE
        } else {
            mBinding.llCspT1.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化支付弹窗
     */
    private fun initPopup() {
        // Built once. The item-click listener reads mScanPay at click time, not when the popup is
        // created.
        mPayPopup = PayWaitingPopup(this).apply {
            this.setTitle("收款中")
            this.setOnMyItemClickListener {
                // 支付方式为20时取消扫码订单
                val hanBankSign = mViewModel.mScanPay?.payWay ?: 0 == 20
                if (hanBankSign) {
                    mViewModel.cancelPayScanOrder()
                }
            }
        }
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        mBinding.setOnClick(this)
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.includeTitle.titleRight.setOnClickListener(this)
        // The search icon is selected and enabled only while the field holds text, so payFromScan
        // cannot be triggered from an empty field by a click.
        mBinding.edScpSearch.addTextChangedListener(object : CustomTextWatcher() {
            override fun searchInput(input: String) {
                mBinding.ivScpSearch.isSelected = !TextUtils.isEmpty(input)
                mBinding.ivScpSearch.isEnabled = !TextUtils.isEmpty(input)
            }
        })

        // 扫码
        mBinding.edScpSearch.addScanHelper(ScannerKeyEventHelper { barcode ->
            if (!mIsPaying) {
                // Scanner-helper input is ignored while a payment is running. The flag is set
                // before the code is echoed into the field and sent, and a null barcode is sent as
                // an empty string.
                mIsPaying = true
                if (null != barcode) {
                    mBinding.edScpSearch.setText(barcode)
                    mBinding.edScpSearch.setSelection(barcode.length)
                }
                requestPay(barcode?:"")
            }
        })

        val ldClearCashActivity = mViewModel.ldClearCashActivity
        // The emitted CashOrderBean is passed on to CashSuccessActivity by clearCashActivity.
        ldClearCashActivity.observe(this) { orderBean -> clearCashActivity(orderBean) }

        val ldSqbFee = mViewModel.ldSqbFee
        ldSqbFee.observe(this) { value -> showSqbFee(value) }

        val ldPayPrice = mViewModel.ldPayPrice
        // The value is read as a two-element array: index 0 is the scan amount and index 1 the
        // other amount.
        ldPayPrice.observe(this) { priceStr -> showPayPrice(priceStr[0], priceStr[1]) }

        val ldPayScan = mViewModel.ldPayScan
        // A null result means the default-path payment failed. Any other value is the funds record
        // that paySuccess uses.
        ldPayScan.observe(this) { result ->
            if (null == result) {
                payUnSuccess()
            } else {
                paySuccess(result)
            }
        }

        val ldSqbPayScan = mViewModel.ldSqbPayScan
        // showContentView closes the loading view opened by requestPay or payFromScan before
        // success or failure is handled.
        ldSqbPayScan.observe(this) { result ->
            showContentView()
            if (result == null) {
                onSqbPayFailed()
                return@observe
            } else {
                onSqbPaySuccess(result)
            }
        }

        val ldYqbPayScan = mViewModel.ldYqbPayScan
        // Same handling as the Sqb observer, for the payWay 24 path.
        ldYqbPayScan.observe(this) { result ->
            showContentView()
            if (result == null) {
                onYqbPayFailed()
                return@observe
            } else {
                onYqbPaySuccess(result)
            }
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val bundle = intent.extras
        var isPush = false // 是否主动推送的订单
        val cartInfo: CashCartInfo?
        val payInfos: List<CashPayWayInfo>?
        var arrearsAmount = 0.0

        // Without extras, the cart and pay-way list stay null, isPush stays false and
        // arrearsAmount stays 0.0, and initCart still runs with those values. A missing
        // "cash_kind" reads as 0.
        if (bundle != null) {
            mViewModel.isNormalScan = bundle.getBoolean("isNormal", false)
            isPush = bundle.getBoolean("isPush", false)
            cartInfo = bundle.getParcelable("cart")
            payInfos = bundle.getParcelableArrayList("payways")
            mViewModel.mCashKind = bundle.getInt("cash_kind")
            hbFqNum = bundle.getString("hb_fq_num")
            quickCashType = bundle.getInt("quick_cash_type", -1)
            mark = bundle.getString("mark","")
            arrearsAmount = bundle.getDouble("arrears_amount",0.0)
        } else {
            cartInfo = null
            payInfos = null
        }

        mViewModel.initCart(cartInfo, payInfos, isPush, arrearsAmount)
    }

    /**
     * 检查是否为Sqb扫码支付（支持花呗分期）
     */
    private fun checkSqb() {
        // tvCspHb is shown only for payWay 17. For 17 with an installment count already chosen,
        // the entry is hidden and the count text is shown instead; for example, hbFqNum "3" gives
        // "(已分期3期)".
        val isSqbPayWay = (mViewModel.mScanPay?.payWay ?: 0) == 17
        mBinding.tvCspHb.isVisible = isSqbPayWay

        if (isSqbPayWay) {
            if (!TextUtils.isEmpty(hbFqNum)) {
                mBinding.tvCspHb.isVisible = false
                mBinding.tvCspHbFq.isVisible = true
                mBinding.tvCspHbFq.text = "(已分期${hbFqNum}期)"
                mBinding.tvCspTip.text = "将顾客支付宝“付款码”放入框内，即可收款"
            } else {
                // INVISIBLE rather than GONE keeps the count text's space in the layout when no
                // installment is chosen.
                mBinding.tvCspHbFq.visibility = View.INVISIBLE
                mBinding.tvCspHb.isVisible = true
            }
            // The fee request runs for payWay 17 in both branches, with the count converted by
            // NumberUtils.saveInt.
            mViewModel.getSqbFeeInfo(NumberUtils.saveInt(hbFqNum))
        }

        // 快捷收款类型为2时隐藏绑定订单入口
        mBinding.tvCspIsPay.isVisible = quickCashType != 2
    }

    /**
     * 打开相机扫描二维码
     */
    override fun openCamera(savedInstanceState: Bundle?) {
        // The interceptor explains why the camera is needed. The scan frame is built only when
        // every requested permission is granted; otherwise a message is shown and no scan view is
        // created.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                .request { _, all ->
                    if (all) {
                        initQrCode(savedInstanceState)
                    } else {
                        showMessage("需要打开相机的权限")
                    }
                }
    }

    /**
     * 初始化二维码扫码
     */
    private fun initQrCode(savedInstanceState: Bundle?) {
        // The frame is a 275dp square centred horizontally, 65dp to 340dp from the top. For
        // example, with a 1080px screen and dp2px returning 825 for 275dp: left = 540 - 412 = 128
        // and right = 540 + 412 = 952, because integer division drops the half pixel.
        val screenWidth = ScreenUtils.getScreen_w(this@CashScanPayActivity)
        val height = DensityUtil.dp2px(this@CashScanPayActivity, 275)
        val frameRect = Rect().apply {
            left = screenWidth / 2 - height / 2
            right = screenWidth / 2 + height / 2
            top = DensityUtil.dp2px(this@CashScanPayActivity, 65)
            bottom = DensityUtil.dp2px(this@CashScanPayActivity, 340)
        }
        createScanView(mBinding.flScan, savedInstanceState, frameRect)
    }

    /**
     * 使用华为扫码回调
     */
    override fun onResult(result: HmsScan?) {
        // Only a non-null result seen while no payment is running is used. Continuous scanning is
        // paused so the same code is not read again, and resetScan resumes it after a failure.
        if (!mIsPaying && result != null) {
            mScanView?.pauseContinuouslyScan()
            mIsPaying = true
            requestPay(result.originalValue!!)
        }
    }

    /**
     * 扫码枪结果回调
     */
    override fun onScannerResult(result: String) {
        // Hands the scanner string straight to requestPay without reading or setting mIsPaying.
        requestPay(result)
    }

    /**
     * 请求支付
     *
     * @param resultStr
     */
    private fun requestPay(resultStr: String) {
        // payWay 17 and 24 show the loading view. 17 sends hbFqNum and mark, while 24 sends only
        // mark. Any other value opens the waiting popup anchored to the title and calls
        // payScanOrder. A missing mScanPay counts as 0 and takes the default path.
        val isSqbPayWay = (mViewModel.mScanPay?.payWay ?: 0) == 17
        val isYqbPayWay = (mViewModel.mScanPay?.payWay ?: 0) == 24
        if (isSqbPayWay) {
            showLoadingView()
            mViewModel.payScanOrderWhitSqb(resultStr, hbFqNum, mark)
        } else if (isYqbPayWay) {
            showLoadingView()
            mViewModel.payScanOrderWhitYqb(resultStr, mark)
        } else {
            mPayPopup?.showPopupWindow(mBinding.includeTitle.titleName, this)
            mViewModel.payScanOrder(resultStr)
        }
    }

    /**
     * 显示支付相关金额
     *
     * @param payAmount
     * @param normalAmount
     */
    private fun showPayPrice(payAmount: String?, normalAmount: String?) {
        // 扫码金额
        mBinding.tvCspPrice.text = payAmount
        // Both the camera layout and the T1 layout carry amount views, so each value is written to
        // both.
        mBinding.tvCspPriceT1.text = payAmount

        // 其他金额显示
        if (!TextUtils.isEmpty(normalAmount)) {
            // The other-amount views become visible only when normalAmount is non-empty.
            mBinding.tvCspOtherPrice.text = normalAmount
            mBinding.tvCspOtherPriceT1.text = normalAmount
            mBinding.tvCspOtherPrice.visibility = View.VISIBLE
            mBinding.tvCspOtherPriceT1.visibility = View.VISIBLE
        }
    }

    /**
     * 支付中时截取所有按键事件
     *
     * @param event
     * @return
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning true consumes every key event while paying, including hardware-scanner input
        // and the back key, so no second code reaches the edit field.
        return if (mIsPaying) true else super.dispatchKeyEvent(event)
    }


    /**
     * 重置扫码
     */
    private fun resetScan() {
        // Callers must clear mIsPaying first, as payUnSuccess and failedReset do; otherwise this
        // returns without resuming the camera.
        if (mIsPaying) {
            return
        }
        lifecycleScope.launch {
            // The delay runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before scanning resumes.
            delay(Constant.SCAN_BAR_INTERVAL)
            mScanView?.resumeContinuouslyScan()
        }
    }

    /**
     * 支付成功
     *
     * @param fundsBean
     */
    private fun paySuccess(fundsBean: OrderFundsBean) {
        mIsPaying = false
        mBinding.edScpSearch.setText("")
        // The popup is reopened if it was closed, so setSuccess acts on a visible window.
        if (null != mPayPopup) {
            if (!mPayPopup!!.isShowing) {
                mPayPopup!!.showPopupWindow(mBinding.includeTitle.titleName, this)
            }
        }
        // Platform "wechat" maps to payWay 8 and any other platform to 9. The payWay and trade_no
        // are written into mScanPay before the result is returned or the order is created.
        val payWay = if (fundsBean.platform == "wechat") 8 else 9
        mViewModel.mScanPay!!.payWay = payWay
        mViewModel.mScanPay!!.trade_no = fundsBean.trade_no
        mPayPopup!!.setSuccess()

        // A normal scan returns payWay as a string plus trade_no to the caller. Otherwise the view
        // model creates the order.
        if (mViewModel.isNormalScan) {
            val intent = Intent()
            intent.putExtra("payWay", payWay.toString())
            intent.putExtra("trade_no", fundsBean.trade_no)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            mViewModel.createOrder()
        }
    }

    /**
     * 支付失败
     */
    private fun payUnSuccess() {
        // Clears the flag before resetScan so the delayed resume is not skipped. It also empties
        // the field and closes the popup.
        mIsPaying = false
        mBinding.edScpSearch.setText("")
        mPayPopup!!.dismiss()
        resetScan()
    }

    /**
     * Sqb支付成功
     *
     * @param result
     */
    private fun onSqbPaySuccess(result: SqbPayRsult) {
        // Reports payWay "17" with the Sqb client_sn as trade_no, in the same extras shape that
        // paySuccess uses.
        if (mViewModel.isNormalScan) {
            val intent = Intent()
            intent.putExtra("payWay", "17")
            intent.putExtra("trade_no", result.client_sn)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            mViewModel.createOrder()
        }
    }

    /**
     * Sqb支付失败
     */
    private fun onSqbPayFailed() {
        failedReset()
    }

    /**
     * Yqb收款成功
     *
     * @param result
     */
    private fun onYqbPaySuccess(result: YqbPayRsult) {
        // Reports payWay "24" with the Yqb trade_order_no as trade_no.
        if (mViewModel.isNormalScan) {
            val intent = Intent()
            intent.putExtra("payWay", "24")
            intent.putExtra("trade_no", result.trade_order_no)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            mViewModel.createOrder()
        }
    }

    /**
     * Yqb收款失败
     */
    private fun onYqbPayFailed() {
        failedReset()
    }

    /**
     * 扫码失败重置
     */
    private fun failedReset() {
        // Shared by the Sqb and Yqb failures. It clears the flag first so resetScan resumes the
        // camera, then opens ScanPayFailedAct on top.
        mIsPaying = false
        mBinding.edScpSearch.setText("")
        resetScan()
        ActivityJump.toActivity(this@CashScanPayActivity, ScanPayFailedAct::class.java)
    }

    /**
     * 显示Sqb手续费
     * @param desc
     */
    private fun showSqbFee(desc: String?) {
        // The tip is red on a SunMi T1 and white elsewhere. A desc of "0.6%" displays as "(0.6%)".
        if (SunMiUtils.isSunMiT1()) {
            mBinding.tvCspSqbFeeTips.setTextColor(ContextCompat.getColor(this, R.color.red))
        } else {
            mBinding.tvCspSqbFeeTips.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        mBinding.tvCspSqbFeeTips.text = String.format("(%s)", desc)
    }

    /**
     * 点击事件
     *
     * @param v
     */
    override fun onClick(v: View?) {
        if (v === mBinding.includeTitle.titleLeft) {
            finish()
        } else if (v === mBinding.includeTitle.titleRight) {
            ActivityJump.toActivity(this@CashScanPayActivity, PayTipActivity::class.java)
        } else if (v === mBinding.ivScpSearch) {
            payFromScan()
        } else if (v === mBinding.tvCspIsPay) {
            toBindOrder()
        } else if (v === mBinding.tvCspHb) {
            toOpenHb()
        }
    }

    /**
     * 通过搜索输入框扫码来支付
     */
    private fun payFromScan() {
        // Same routing as requestPay, but the code comes from the edit field. The guard and the
        // flag make repeated clicks during a payment do nothing.
        if (mIsPaying) {
            return
        }

        mIsPaying = true
        val inputStr = mBinding.edScpSearch.text.toString()
        val isSqbPayWay = (mViewModel.mScanPay?.payWay
                ?: 0) == 17
        val isYqbPayWay = (mViewModel.mScanPay?.payWay
                ?: 0) == 24
        if (isSqbPayWay) {
            showLoadingView()
            mViewModel.payScanOrderWhitSqb(inputStr, hbFqNum, mark)
        } else if (isYqbPayWay) {
            showLoadingView()
            mViewModel.payScanOrderWhitYqb(inputStr, mark)
        } else {
            mPayPopup!!.showPopupWindow(mBinding.includeTitle.titleName, this)
            mViewModel.payScanOrder(mBinding.edScpSearch.text.toString())
        }
    }

    /**
     * 跳转绑定订单
     */
    private fun toBindOrder() {
        val intent = Intent()
        // mScanPay must be non-null here. The target list depends on payWay (17, 24 or other), and
        // requestCode 1500 brings the chosen record back to onActivityResult.
        intent.putExtra("scanCodeAmount", mViewModel.mScanPay!!.price)
        intent.putExtra("payFor", 1)
        if ((mViewModel.mScanPay?.payWay ?: 0) == 17) {
            intent.setClass(this@CashScanPayActivity, PayOnlyListActivity::class.java)
        } else if ((mViewModel.mScanPay?.payWay ?: 0) == 24) {
            intent.setClass(this@CashScanPayActivity, YQBPayLogActivity::class.java)
        } else {
            intent.setClass(this@CashScanPayActivity, ReceivedMoneyActivity::class.java)
        }
        startActivityForResult(intent, 1500)
    }

    /**
     * 跳转花呗分期页面
     */
    private fun toOpenHb() {
        // intent here is still the activity's launching intent, because the local intent declared
        // below only shadows it afterwards. Its extras are forwarded with hb_fq_price taken from
        // the displayed amount text.
        val bundle = intent.extras?:Bundle()
        bundle.putString("hb_fq_price", mBinding.tvCspPrice.text.toString())
        val intent = Intent(this, HuaBeiActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1001)
    }

    /**
     * 支付回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         when {
            // Bind-order result: only success == 1 is acted on. A normal scan forwards the
            // returned data with the current payWay added. Otherwise the returned trade_no is
            // copied into client_sn, trade_no and trade_order_no of every pay-way entry before
            // createOrder.
            resultCode == RESULT_OK && requestCode == 1500 -> {
                val success = data!!.getIntExtra("success", 0)
                if (success == 1) {
                    if (mViewModel.isNormalScan) {
                        val payWay = mViewModel.mScanPay
                        data.putExtra("payWay", payWay?.payWay.toString())
                        setResult(RESULT_OK, data)
                        finish()
                    } else {
                        val tradeNd = data.getStringExtra("trade_no")
                        val payWayInfos = mViewModel.mPayWay
                        if (payWayInfos != null) {
                            for (info in payWayInfos) {
                                info.client_sn = tradeNd
                                info.trade_no = tradeNd
                                info.trade_order_no = tradeNd
                            }
                        }
                        mViewModel.createOrder()
                    }
                }
            }
            // The installment page's OK result is passed through only in normal-scan mode;
            // otherwise nothing happens.
            resultCode == RESULT_OK && requestCode == 1001 -> {
                if (mViewModel.isNormalScan) {
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    /**
     * 支付时阻止返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the popup shows, the back key is reported as unhandled without calling super, so
        // the activity does not finish mid-payment.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPayPopup != null && mPayPopup!!.isShowing) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 支付弹窗显示时屏蔽所有触摸事件
     *
     * @param ev
     * @return
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // No touch event reaches any view while the popup shows.
        return if (mPayPopup != null && mPayPopup!!.isShowing) {
            false
        } else super.dispatchTouchEvent(ev)
    }


    /**
     * 清除前面界面
     */
    private fun clearCashActivity(orderBean: CashOrderBean?) {
        // Finishes every open instance of the earlier cash screens. It then starts
        // CashSuccessActivity with the cart, the created order and the pay-way list, and finishes
        // itself.
        ActivityManager.getInstance().finishAllSameActivity(CashActivity::class.java)
        ActivityManager.getInstance().finishAllSameActivity(CashScanActivity::class.java)
        ActivityManager.getInstance().finishAllSameActivity(CashOrderActivity::class.java)
        ActivityManager.getInstance().finishAllSameActivity(CashPendingActivity::class.java)
        ActivityManager.getInstance().finishAllSameActivity(CashCompleteActivity::class.java)
        val intent = Intent(this@CashScanPayActivity, CashSuccessActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("cart", mViewModel.mCart)
        bundle.putParcelable("order", orderBean)
        bundle.putParcelableArrayList("payways", mViewModel.mPayWay as ArrayList<CashPayWayInfo>)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    /**
     * 是否支持扫描功能
     */
    override fun supportScanner(): Boolean = true

    override fun layoutId(): Int = R.layout.activity_cash_scan_pay


}
