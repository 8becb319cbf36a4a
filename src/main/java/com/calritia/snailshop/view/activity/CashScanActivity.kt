/*
 * Runs scan-based checkout: products reach a cash cart through the camera, a hardware scanner
 * typing into the search field, or a typed barcode, and the cart lines are shown in a list with
 * routes to payment, ordering, member, stock and combination screens. Each barcode goes to
 * mViewModel.getByBarCode, and the ViewModel answers through the LiveData observers registered in
 * initEvent. Those observers clear the field, open dialogs, refresh the cart or open other
 * screens; refreshCart copies the cart's products into mProducts for the adapter. Two pieces of
 * state are shared across methods: mTipDialog, which stops camera results while a dialog shows,
 * and the isUsedScanGun latch, which lets through one scanner barcode until cleanEditText releases
 * it. On Sunmi T1 devices the activity opens a Flutter page and closes instead of building its UI.
 */
package com.calritia.snailshop.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.bean.CashOrderBean
import com.calritia.snailshop.bean.CashPayWayInfo
import com.calritia.snailshop.bean.FreeCombinationBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.databinding.ActivityCashScanBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.presenter.CashScanViewModel
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ActivityManager
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.ScreenUtils
import com.calritia.snailshop.utils.SingleCallback
import com.calritia.snailshop.utils.StringUtils
import com.calritia.snailshop.utils.SunMiUtils
import com.calritia.snailshop.view.adapter.CashScanProductAdapter
import com.calritia.snailshop.view.customview.CashCartPopup
import com.calritia.snailshop.view.customview.CashCombinationTipDialog
import com.calritia.snailshop.view.customview.GuideWithPointDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.DensityUtil
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.link.utils.ScannerKeyEventHelper
import com.snail.link.widget.CommonTipDialog
import com.snail.shop.common.base.ScanAppActivity
import com.snail.shop.common.util.SnailPermissionInterceptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  收银扫码扫描
 */
class CashScanActivity : ScanAppActivity<CashScanViewModel,ActivityCashScanBinding>() {

    /**
     * Holds the MaterialDialog shown last (number, price, tip, stock, member prompts). onResult
     * reads its showing state to drop camera scans while one is open. The combination and
     * member-card dialogs are not stored here, so they do not block scans.
     */
    private var mTipDialog: MaterialDialog? = null

    /**
     * Built in initRecycler over mProducts; initEvent attaches the child-click listener to it, so
     * initRecycler must run first.
     */
    private var mAdapter: CashScanProductAdapter? = null
    /**
     * Created in initView and refreshed on every refreshCart; shown from the cart bar only when
     * not in quick-cashier mode.
     */
    private var mCartPopup: CashCartPopup? = null
    /**
     * Set on every row tap, even when the position turns out to be out of range; the edit-price
     * branch uses it to close that row's swipe menu.
     */
    private var mProductPosition = 0
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; REQ_VIP below is 0
     * and differs from all four.
     */
    private val REQ_STOCK = 1

    private val REQ_VIP_GROUP = 2
    private val REQ_CHOOSE_GROUP = 3
    private val REQ_CASH = 4

    /**是否作为扫码流程*/
    private var isFromScan = false
    /**是否是快速收银*/
    private var isQuickCashier = false

    /**是否使用扫码枪*/
    private var isUsedScanGun = false
    /**
     * Request code for the plain member picker; its result goes to changeMember without the add
     * flag.
     */
    private var REQ_VIP: Int = 0

    /**
     * Cart lines shown by the adapter; refreshCart clears and refills this same list in place and
     * then calls notifyDataSetChanged, so it is never reassigned.
     */
    private val mProducts = mutableListOf<CashCartInfo.ProductsBean>()

    /**
     * ViewModelProvider scopes the ViewModel to this activity, so it outlives configuration
     * changes.
     */
    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(CashScanViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.activity_cash_scan
    }

    override fun supportScanner(): Boolean {
        return true
    }

    /**
     * Turned off because onResult calls vibrate() itself, only for results it accepts.
     */
    override fun autoVibrate(): Boolean {
        return false
    }

    /**
     * On a Sunmi T1 the Flutter cash home page gets the cart type and out id and this activity
     * finishes, so none of the init steps run. Otherwise the order matters: initView creates the
     * popup and camera, initRecycler creates the adapter that initEvent binds to, and initData
     * comes last because it may call refreshCart, which uses both.
     */
    override fun init(savedInstanceState: Bundle?) {
        ActivityManager.getInstance().addActivity(this)
        if (SunMiUtils.isSunMiT1()) {
            val params: HashMap<String, Any> = HashMap()
            params["cartType"] = Constant.CASH_CART_TYPE
            params["outId"] = Constant.CASH_OUT_ID
            ActivityJump.toFlutterActivity("sunmi_cash_home", params, -1)
            finish()
        } else {
            initView(savedInstanceState)
            initRecycler()
            initEvent()
            initData()
        }
    }

    private fun initView(savedInstanceState: Bundle?) {
        mBinding!!.includeTitle.titleName.text = "扫码收银"
        if (!SunMiUtils.isSunMiT1()) {
            openCamera(savedInstanceState)
        } else {
            mBinding!!.llScanRect.visibility = View.GONE
        }
        // With a pending cash order the order button only says continue and the SMS setting is not
        // fetched; the colour and the scan-button label are left as they are.
        if (Constant.isCashPending()) {
            mBinding!!.tvCashScanOrder.text = "继续"
        } else {
            mBinding!!.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
            // toScanPay checks the same Constant.SQB_STATE value to choose its pay-way entry, so
            // the label and the payment stay matched.
            if (Constant.SQB_STATE == 2) {
                mBinding!!.tvCashScanScan.text = "收钱吧"
            }
            mViewModel.getSMSSetting()
        }
        mCartPopup = CashCartPopup(this)
        // The flag is written before the guide is shown, so the guide appears only once even if
        // the user leaves it open.
        val firstQuick: Boolean= CustomApp.sp.getObject("isFirstQuickCash",false)
        if (!firstQuick) {
            CustomApp.sp.putObject("isFirstQuickCash",true)
            val ids: ArrayList<Int> = ArrayList()
            ids.add(R.drawable.bk_quick_tip1)
            ids.add(R.drawable.bk_quick_tip1)
            val dialogFragment: GuideWithPointDialog = GuideWithPointDialog.newIdsInstance(ids)
            dialogFragment.show(supportFragmentManager, "GUID")
        }
    }

    private fun initRecycler() {
        mProducts.clear()
        mAdapter = CashScanProductAdapter(mProducts)
        // Two columns on a Sunmi T1, one elsewhere.
        mBinding!!.rvCashScanProducts.layoutManager = GridLayoutManager(this, if (SunMiUtils.isSunMiT1()) 2 else 1)
        mAdapter?.bindToRecyclerView(mBinding!!.rvCashScanProducts)
        (mBinding!!.rvCashScanProducts.itemAnimator as DefaultItemAnimator?)?.setSupportsChangeAnimations(false)
    }

    private fun initEvent() {
        mBinding!!.setOnClick(this)
        mBinding!!.includeTitle.titleLeft.setOnClickListener(this)
        mBinding!!.includeTitle.titleRight.setOnClickListener(this)
        // The search icon is enabled only while the field has text, so a click on it never sends
        // an empty field.
        mBinding!!.edCashScanSearch.addTextChangedListener(object : CustomTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val string = s.toString()
                mBinding!!.ivCashScanSearch.setImageResource(
                    if (TextUtils.isEmpty(string))
                        R.drawable.bar_search_un else R.drawable.bar_search
                )
                mBinding!!.ivCashScanSearch.isEnabled = (!TextUtils.isEmpty(string))
            }
        })
        // Barcodes from a hardware scanner arrive as key events on the search field. The latch
        // takes the first barcode and ignores the rest until the ViewModel posts ldClear, which
        // runs cleanEditText.
        mBinding!!.edCashScanSearch.addScanHelper(ScannerKeyEventHelper{
            if (!isUsedScanGun) {
                isUsedScanGun = true
                mViewModel.getByBarCode(it)
            }
        })
        // Glide loads pause during scrolling and resume when the list is idle; the isDestroyed
        // check skips Glide once the activity is gone.
        mBinding!!.rvCashScanProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isDestroyed) return
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    GlideApp.with(this@CashScanActivity).resumeRequests()
                else
                    GlideApp.with(this@CashScanActivity).pauseRequests()
            }
        })
        mAdapter?.setOnItemChildClickListener { adapter, view, position -> productClick(position, view) }
        // Each observer turns one ViewModel signal into a UI action. They are bound to this
        // activity's lifecycle, so they are delivered only while it is active.
        mViewModel.ldClear.observe(this){cleanEditText()}
        mViewModel.ldTipDialog.observe(this){t->showTipDialog(t)}
        mViewModel.ldToScan.observe(this){toScanPay()}
        mViewModel.ldStockDialog.observe(this){t->showStockDialog(t)}
        mViewModel.ldHaveActivity.observe(this){t->isHaveActivityProduct(t)}
        mViewModel.ldRefreshCart.observe(this){t->refreshCart(t)}
        mViewModel.ldClearCashActivity.observe(this){t->clearCashActivity(t)}
        mViewModel.ldCashCombinationTip.observe(this){t->var mTipDialog: CashCombinationTipDialog = CashCombinationTipDialog.newInstance(t, 1)
            mTipDialog.addListener(mViewModel).show(supportFragmentManager, "combination")
        }
        // Kind 9 opens the Flutter task-package page; every other kind opens
        // CashFreeCombinationActivity with its levels and group.
        mViewModel.ldChooseFreeCombination.observe(this){t-> if (t.kind == 9) {
                toChooseTaskFreeCombination(t.task_project_id, t.activity_id)
            } else {
                toChooseFreeCombination(t.activity_id, t.activity_levels_list, t.marketing_activity_group)}
        }
        mViewModel.ldCombinationMemberTip.observe(this){t-> showMemberTipDialog(t)
        }
        mViewModel.ldMemberCardTip.observe(this){t->showMemberCardDialog(t)}
    }

    /**
     * Reads the cart and mode flags from the extras. In quick-cashier mode a passed cart is used
     * only if member_id is above 0: for example, member_id 12 seeds the ViewModel and the screen,
     * while a null cart or member_id 0 calls editCashCartMember(0, false). Outside quick-cashier
     * mode the cart is loaded with getCashCart.
     */
    private fun initData() {
        var cart: CashCartInfo? = null
        val bundle = intent.extras
        if (bundle != null) {
            cart = bundle.getParcelable("cart")
            isFromScan = bundle.getBoolean("is_from_scan", false)
            isQuickCashier = bundle.getBoolean("quick_cashier", false) // 快速收银
        }
        // Quick-cashier mode sets the title a second time, so "选择会员" wins over "选商品" when both
        // flags apply.
        if (!isFromScan) mBinding!!.includeTitle.titleRight.text = "选商品"
        if (isQuickCashier) {
            mBinding!!.includeTitle.titleRight.text = "选择会员"
            mBinding!!.tvCashScanScan.visibility = View.VISIBLE
            mBinding!!.tvCashScanBalance.visibility = View.VISIBLE
        }
        if (isQuickCashier) {
            if (cart == null) {
                mViewModel.editCashCartMember(0, false)
                return
            }
            if (cart.member_id > 0) {
                mViewModel.resetCart(cart)
                refreshCart(cart)
            } else {
                mViewModel.editCashCartMember(0, false)
            }
        } else {
            mViewModel.getCashCart()
        }
    }

    /**
     * Asks for the camera permission, showing the interceptor's explanation first. Only a granted
     * request builds the scan view; on denial a message is shown and scanning works only through
     * the scanner or typed barcodes.
     */
    override fun openCamera(savedInstanceState: Bundle?) {
        XXPermissions.with(this).permission(Permission.CAMERA)
                .interceptor(SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                .request { _, granted ->
                    if (granted)
                        initQrCode(savedInstanceState)
                    else
                        showMessage("需要相机权限")
                }
    }

    /**
     * Centres a square scan frame of 275dp on the screen. For a 1080x2340 screen at 3x density the
     * frame is 825px: left = 540 - 412 = 128, right = 952, top = 1170 - 412 = 758, bottom = 1582.
     * The container then gets topMargin -758 and height 2340 - 108 = 2232.
     */
    private fun initQrCode(savedInstanceState: Bundle?) {
        val screenWidth = ScreenUtils.getScreen_w(this)
        val screenHeight = ScreenUtils.getScreen_h(this)
        val scanFrameSize = DensityUtil.dp2px(this, 275)
        val rect = Rect()
        //正方形
        rect.left = (screenWidth / 2 - scanFrameSize / 2)
        rect.right = (screenWidth / 2 + scanFrameSize / 2)
        rect.top = (screenHeight / 2 - scanFrameSize / 2)
        rect.bottom = (screenHeight / 2 + scanFrameSize / 2)
        val layoutParams = mBinding!!.flScan.getLayoutParams() as FrameLayout.LayoutParams
        layoutParams.topMargin = -screenHeight / 2 + scanFrameSize / 2
        layoutParams.height = screenHeight - DensityUtil.dp2px(this, 36)
        mBinding!!.flScan.setLayoutParams(layoutParams)
        createScanView(mBinding!!.flScan, savedInstanceState, rect)
    }

    /**
     * A result is accepted only when it is not null and no stored MaterialDialog is showing.
     * Continuous scanning pauses so the same code is not read again, and resetScan resumes it
     * after the ViewModel posts ldClear.
     */
    override fun onResult(result: HmsScan?) {
        if (result != null && (mTipDialog == null || !mTipDialog!!.isShowing)) {
            vibrate()
            mScanView?.pauseContinuouslyScan()
            mViewModel.getByBarCode(result.originalValue)
        }
    }

    /**
     * Shares the latch with the search-field helper, so a barcode reported both ways is looked up
     * once.
     */
    override fun onScannerResult(barcode: String) {
        if (!isUsedScanGun) {
            isUsedScanGun = true
            mViewModel.getByBarCode(barcode)
        }
    }

    /**
     * While the latch is set, every key event, including back, is reported as handled and goes no
     * further. Input is released only when cleanEditText clears the latch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return isUsedScanGun || super.dispatchKeyEvent(event)
    }

    /**
     * Runs on each ldClear. It schedules the camera to resume, empties the search field and
     * releases the scanner latch, in that order.
     */
    private fun cleanEditText() {
        resetScan()
        mBinding!!.edCashScanSearch.setText("")
        if (isUsedScanGun) isUsedScanGun = false
    }

    /**
     * Waits Constant.SCAN_BAR_INTERVAL before resuming, so the code still in front of the camera
     * is not read again at once; lifecycleScope cancels the wait if the activity is destroyed.
     */
    private fun resetScan() {
        lifecycleScope.launch {
            delay(Constant.SCAN_BAR_INTERVAL)
            mScanView?.resumeContinuouslyScan()
        }
    }

    /**
     * EventBus handler on the main thread. A cart sent from another screen is drawn first and then
     * stored in the ViewModel; an event that is null or has no cartInfo is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCart(event: EventTags.CashCartRefresh?) {
        if (event?.cartInfo != null) {
            refreshCart(event.cartInfo)
            mViewModel.resetCart(event.cartInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProduct(refreshEvent: EventTags.ProductRefresh){
        if (refreshEvent.isNotRefreshOwn) return
        mViewModel.getByBarCode()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chooseTaskProject(notice: EventTags.TaskProjectChoose) {
        mViewModel.addCashCartFreeGroup(notice.list)
    }

    /**
     * Maps a tap on a row's child view to a cart edit; positions past the list end are ignored.
     * With num 3, plus sends 4 and minus sends 2, each with the line's qr_batch.
     */
    @SuppressLint("CheckResult")
    private fun productClick(position: Int, view: View) {
        mProductPosition = position
        if (position >= mProducts.size) return
        val bean = mProducts[position]
        when (view.id) {
            R.id.rl_item_cp_add -> mViewModel.editCashCartNum(bean, bean.num+1, bean.qr_batch)
            R.id.rl_item_cp_minus -> mViewModel.editCashCartNum(bean, bean.num-1, bean.qr_batch)
            R.id.tv_item_cp_count -> showEditNumDialog(bean)
            R.id.tv_item_cp_edit -> {
                mAdapter?.closeSwipe(mProductPosition)
                showEditPriceDialog(bean, bean.product_id)
            }
        }
    }

    /**
     * Prefills the current count with trailing zeros trimmed. Empty input is ignored, and anything
     * else goes through NumberUtil.convertToInt before it reaches the ViewModel.
     */
    fun showEditNumDialog(product: CashCartInfo.ProductsBean) {
        mTipDialog = MaterialDialog.Builder(this).title("商品数量").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER)
                .input(NumberUtil.trim0(product.num.toDouble()), ""
                ) { dialog, input ->
                    if (TextUtils.isEmpty(input)) return@input
                    mViewModel.editCashCartNum(product, NumberUtil.convertToInt(input.toString()), product.qr_batch)
                }.show()
    }

    /**
     * Allows decimal input and prefills the current out_price via NumberUtils.saveTwo. Empty input
     * is ignored; text that is not a double or is below 0 shows a message. For example, "12.5"
     * goes through, and so does "0".
     */
    private fun showEditPriceDialog(product: CashCartInfo.ProductsBean, productId: Int) {
        mTipDialog = MaterialDialog.Builder(this).title("修改售价").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(product.out_price), ""
                ) { dialog, input ->
                    if (TextUtils.isEmpty(input)) return@input

                    if (!StringUtils.isStringIsDouble(input.toString())) {
                        showMessage("请输入正确的数字")
                        return@input
                    }
                    val price: Double = NumberUtils.string2Double(input.toString())
                    if (price < 0) {
                        showMessage("请输入正确的数字")
                        return@input
                    }
                    mViewModel.updateProductOutPrice(productId, price)
                }.show()
    }

    /**
     * Redraws from a cart in this order: popup, count, total, list, then title. Outside
     * quick-cashier mode the member name in brackets follows the total, giving "¥" +
     * saveTwo(total_price) + "(name)". In quick-cashier mode without a pending order the title
     * shows the member name cut by getMaxLengthText(name, 2), or "选择会员" when there is no member. A
     * null cart changes nothing.
     */
    fun refreshCart(cartInfo: CashCartInfo?) {
        if (cartInfo == null) return
        mCartPopup?.refreshData(cartInfo)
        val memberName = cartInfo.member_info?.let { "(" + it.name + ")" } ?: ""
        mBinding!!.tvCashScanNumber.text = NumberUtils.saveInt(cartInfo.total_num.toDouble())
        mBinding!!.tvCashScanTotalPrice.text = String.format("¥%s%s", NumberUtils.saveTwo(cartInfo.total_price), if (!isQuickCashier) memberName else "")
        mProducts.clear()
        cartInfo.products?.let { mProducts.addAll(it) }
        mAdapter?.notifyDataSetChanged()
        if (!Constant.isCashPending() && isQuickCashier) {
            cartInfo.member_info?.let {
                mBinding!!.includeTitle.titleRight.text = DefaultUtil.getMaxLengthText(it.name,2)
            }?:let {
                mBinding!!.includeTitle.titleRight.text = "选择会员"
            }
        }
        // On a T1 the same cart is also posted for the second screen.
        if (SunMiUtils.isSunMiT1()) {
            EventBus.getDefault().post(EventTags.RefreshViceScreen(cartInfo))
        }
    }

    /**
     * Routes clicks by view. In quick-cashier mode with a member above 0, the title-right button
     * asks the ViewModel to check activity products; the answer comes back through ldHaveActivity
     * to isHaveActivityProduct. Without a member it opens the picker directly. In the scan flow
     * outside quick-cashier mode that button does nothing.
     */
    override fun onClick(v: View) {
        if (v == mBinding!!.includeTitle.titleLeft) {
            finish()
        } else if (v == mBinding!!.includeTitle.titleRight) {
            if (isQuickCashier) {
                if (mViewModel.mCart != null && mViewModel.mCart?.member_id!! > 0) {
                    mViewModel.checkProductChangeMember()
                    return
                }
                toChooseMember()
            } else if (!isFromScan) {
                toProductCash()
            }
        } else if (v == mBinding!!.ivCashScanSearch) {
            mViewModel.getByBarCode(mBinding!!.edCashScanSearch.text.toString())
        } else if (v == mBinding!!.llCashScanCart) {
            if (!isQuickCashier) mCartPopup?.showCart(mBinding!!.llCashScanCart)
        } else if (v == mBinding!!.tvCashScanBalance) {
            mViewModel.payFromBalance(mBinding!!.tvCashScanBalance)
        } else if (v == mBinding!!.tvCashScanScan) {
            mViewModel.payFromScan(mBinding!!.tvCashScanScan)
        } else if (v == mBinding!!.tvCashScanOrder) {
            toCashOrder()
        }
    }

    /**
     * The tag "addProduct" picks the not-found message and any other tag picks the cloud-library
     * message; both lead to toAddProduct.
     */
    private fun showTipDialog(tag: String) {
        mTipDialog =
            MaterialDialog.Builder(this).title("温馨提示").content(if ("addProduct" == tag) "您所扫码的商品不存在，是否立即添加此商品？" else "当前商品信息可从云端商品库获取，但暂未添加到您的店铺，是否立即去添加？").negativeText("取消")
                .positiveText("添加").onPositive { dialog, which ->
                    toAddProduct()
                }.show()
    }

    /**
     * Confirming opens StockActivity; its RESULT_OK comes back through changeProductStock.
     */
    private fun showStockDialog(product: CashCartInfo.ProductsBean) {
        mTipDialog = MaterialDialog.Builder(this).title("温馨提示").content(String.format("\"%s\"库存不足，是否去增加库存？", product.name)).negativeText("取消")
                .positiveText("增加库存").onPositive { dialog, which -> toStock(product) }.show()
    }

    /**
     * Warns before changing member when the cart has activity products; otherwise the picker opens
     * at once.
     */
    private fun isHaveActivityProduct(have: Boolean) {
        if (have) {
            mTipDialog =
                MaterialDialog.Builder(this).title("温馨提示").content("切换会员将自动清空无法满足目标会员等级的活动类商品，是否确认切换？").negativeText("取消")
                    .positiveText("确定").onPositive { dialog, which -> toChooseMember() }.show()
        } else {
            toChooseMember()
        }
    }

    /**
     * With a pending order this screen only returns RESULT_OK and closes. Otherwise an empty or
     * missing cart is refused, and only outside the scan flow does the order screen get the
     * is_from_cash_scan flag.
     */
    private fun toCashOrder() {
        if (Constant.isCashPending()) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        if (mViewModel.mCart == null || ArrayUtil.isNullOrEmpty(mViewModel.mCart?.products)) {
            showMessage("请选择商品后下单！")
            return
        }
        val intent = Intent(this, CashOrderActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("cart", mViewModel.mCart)
        if (!isFromScan) bundle.putBoolean("is_from_cash_scan", true)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Always sends the fast-add flag and the last barcode, plus the cloud product's fields when
     * the ViewModel has one. mCloudProduct is cleared afterwards, so a later add with no cloud
     * match does not reuse these fields.
     */
    private fun toAddProduct() {
        val intent = Intent(this, AddProductActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("isFastAdd", true)
        bundle.putString("barCode", mViewModel.mBarCode)
        if (mViewModel.mCloudProduct != null) {
            bundle.putString("name", mViewModel.mCloudProduct?.name)
            bundle.putString("specifications", mViewModel.mCloudProduct?.specifications)
            bundle.putString("in_price", mViewModel.mCloudProduct?.in_price.toString() + "")
            bundle.putString("out_price", mViewModel.mCloudProduct?.out_price.toString() + "")
            bundle.putString("id", mViewModel.mCloudProduct?.cloud_product_id)
            bundle.putInt("brand_id", mViewModel.mCloudProduct?.brand_id!!)
            bundle.putString("brand_name", mViewModel.mCloudProduct?.brand_name)
            bundle.putInt("shelf_life", mViewModel.mCloudProduct?.shelf_life!!)
            bundle.putString("detail", mViewModel.mCloudProduct?.detail)
            // putParcelableArrayList takes only an ArrayList, so image lists of any other List
            // type are left out.
            mViewModel.mCloudProduct?.logo_images?.run {
                if (this is ArrayList<ProductBean.ImagesBean>)
                bundle.putParcelableArrayList("logo_images", this)
            }
            mViewModel.mCloudProduct?.detail_images?.run {
                if (this is ArrayList<ProductBean.ImagesBean>)
                bundle.putParcelableArrayList("detail_images", this)
            }

        }
        intent.putExtras(bundle)
        startActivity(intent)
        mViewModel.mCloudProduct = null
    }

    private fun toChooseMember() {
        val i = Intent(this, VipListActivity::class.java)
        i.putExtra("choseMode", 1)
        startActivityForResult(i, REQ_VIP)
    }

    /**
     * Started with REQ_CASH; onActivityResult reloads the cart for this code whatever result comes
     * back.
     */
    private fun toProductCash() {
        val intent = Intent(this, CashActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("home", true)
        bundle.putBoolean("is_from_cash_scan", true)
        intent.putExtras(bundle)
        startActivityForResult(intent, REQ_CASH)
    }

    private fun toStock(product: CashCartInfo.ProductsBean) {
        val i = Intent(this, StockActivity::class.java)
        val b = Bundle()
        b.putString("productId", "" + product.product_id)
        i.putExtras(b)
        startActivityForResult(i, REQ_STOCK)
    }

    /**
     * Builds a single pay-way entry for the full cart total; which of the two entries depends on
     * Constant.SQB_STATE, the same check used for the button label.
     */
    private fun toScanPay() {
        if (mViewModel.mCart == null) return
        val payWays: ArrayList<CashPayWayInfo> = ArrayList()
        if (Constant.SQB_STATE == 2) {
            payWays.add(CashPayWayInfo(17, mViewModel.mCart!!.total_price, "收钱吧"))
        } else {
            payWays.add(CashPayWayInfo(20, mViewModel.mCart!!.total_price, "扫码收银"))
        }
        val intent = Intent(this, CashScanPayActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("isPush", mViewModel.isPush())
        bundle.putParcelable("cart", mViewModel.mCart)
        bundle.putParcelableArrayList("payways", payWays)
        bundle.putInt("cash_kind", 2)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * REQ_CASH reloads the cart before the result check, so cancelling that screen still
     * refreshes. Every other code needs RESULT_OK, and then the returned Intent is required to be
     * non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CASH) mViewModel.getCashCart()
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQ_VIP) {
            changeMember(data!!)
        } else if (requestCode == REQ_VIP_GROUP) {
            changeMember(data!!, true)
        } else if (requestCode == REQ_STOCK) {
            changeProductStock(data!!)
        } else if (requestCode == REQ_CHOOSE_GROUP) {
            mViewModel.getCashCart()
        }
    }

    /**
     * A memberId of 0 or a missing extra means no member was picked, and the cart is left as it
     * is. isAdd is true only for the REQ_VIP_GROUP path.
     */
    private fun changeMember(data: Intent, isAdd: Boolean = false) {
        val memberId = data.getIntExtra("memberId", 0)
        if (memberId == 0) return
        mViewModel.editCashCartMember(memberId, false, isAdd)
    }

    /**
     * Stores the returned stock on the product the ViewModel cached when the stock dialog
     * appeared. It then sends that product's cached count again through editCashCartNum; an empty
     * stock string stops before either step.
     */
    private fun changeProductStock(data: Intent) {
        val stock = data.getStringExtra("stock")
        if (TextUtils.isEmpty(stock)) return
        if (mViewModel.mCacheStockProduct != null) {
            mViewModel.mCacheStockProduct?.stocks = NumberUtil.convertToInt(stock)
        }
        mViewModel.editCashCartNum(mViewModel.mCacheStockProduct!!, mViewModel.mCacheStockNum, mViewModel.mCacheStockProduct!!.qr_batch)
    }

    /**
     * An activity id of 0 skips the member-level check; any other id goes on only if checkVipLevel
     * accepts the levels. The free products are copied into an ArrayList because the Intent extra
     * requires one.
     */
    private fun toChooseFreeCombination(activityId: Int, activityLevelsList: List<Int>?, freeCombinationBeans: List<FreeCombinationBean>?) {
        if (activityId != 0 && !mViewModel.checkVipLevel(activityLevelsList)) return
        val i = Intent(this, CashFreeCombinationActivity::class.java)
        i.putExtra("activity_id", activityId)
        if (freeCombinationBeans != null) {
            i.putParcelableArrayListExtra("free_products", ArrayList(freeCombinationBeans))
        }
        startActivityForResult(i, REQ_CHOOSE_GROUP)
    }

    /**
     * Saves the activity id in the ViewModel before the Flutter page opens; it sends member id 0
     * when the cart has no member.
     */
    private fun toChooseTaskFreeCombination(taskProjectId: Int, activityId: Int) {
        mViewModel.mCacheTaskGroupActivityId = activityId
        val params: HashMap<String, Any> = HashMap()
        params["id"] = taskProjectId
        params["memberId"] = mViewModel.mCart?.member_info?.member_id ?: 0
        ActivityJump.toFlutterActivity("appointment_package_detail", params, -1)
    }

    /**
     * The allowed levels go to the picker as cashLevels. A RESULT_OK comes back as REQ_VIP_GROUP,
     * which calls changeMember with isAdd true.
     */
    private fun showMemberTipDialog(levels: List<Int>) {
        mTipDialog =
            MaterialDialog.Builder(this).title("温馨提示").content("当前活动仅会员可参加，是否立即选择会员？").negativeText("取消")
                .positiveText("确定").onPositive { dialog, which ->
                    val i = Intent(this, VipListActivity::class.java)
                    i.putExtra("choseMode", 1)
                    i.putIntegerArrayListExtra("cashLevels", ArrayList(levels))
                    startActivityForResult(i, REQ_VIP_GROUP)
                }.show()
    }

    /**
     * Needs the map's "data" to be a CashCartInfo and its "callback" to be a SingleCallback, or
     * nothing is shown. With notice_vip_kind 1 the first button resets Constant.NOTICE_VIP to 0
     * and runs the callback; for other kinds it has no action here. The second button opens the
     * member's balance screen in cash mode.
     */
    private fun showMemberCardDialog(map: HashMap<String, Any>) {
        val info = map["data"] as? CashCartInfo
        val callback = map["callback"] as? SingleCallback
        if (info == null || callback == null) return
        CommonTipDialog.builder()
            .title("温馨提示").content(DefaultUtil.getString(info.notice_vip_info))
            .btnList(if (info.notice_vip_kind == 1) "继续添加" else "不添加", "去充值")
            .btnClick(object : CommonTipDialog.BtnClick {
                override fun onClick(position: Int, item: String) {
                    when (position) {
                        0 -> if (info.notice_vip_kind == 1) {
                            Constant.NOTICE_VIP = 0
                            callback.callback()
                        }
                        1 -> {
                            val i = Intent(this@CashScanActivity, BalanceActivity::class.java)
                            i.putExtra("member_id", info.member_id)
                            i.putExtra("cash", true)
                            startActivity(i)
                        }
                    }
                }
            }).build().show(supportFragmentManager, "")
    }

    /**
     * After a balance payment it finishes every open cash, scan, order and pending screen, this
     * class included. It then opens the success screen with the cart, the order and one balance
     * pay-way entry for the cart total, and finishes this instance itself as well.
     */
    private fun clearCashActivity(orderBean: CashOrderBean?) {
        ActivityManager.getInstance().finishAllSameActivity(CashActivity::class.java)
        ActivityManager.getInstance().finishAllSameActivity(CashScanActivity::class.java)
        ActivityManager.getInstance().finishAllSameActivity(CashOrderActivity::class.java)
        ActivityManager.getInstance().finishAllSameActivity(CashPendingActivity::class.java)
        val intent = Intent(this, CashSuccessActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("cart", mViewModel.mCart)
        bundle.putParcelable("order", orderBean)
        bundle.putParcelableArrayList("payways", ArrayList<CashPayWayInfo>().apply {
            add(CashPayWayInfo(5, mViewModel.mCart!!.total_price, "会员余额"))
        })
        intent.putExtras(bundle)
        startActivity(intent)

        finish()
    }

    /**
     * Removes the scanner helper from the search field after the base class tears down.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding!!.edCashScanSearch.clearScanHelper()
    }
}
