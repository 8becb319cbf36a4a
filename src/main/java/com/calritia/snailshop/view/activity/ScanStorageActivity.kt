/*
 * Runs a batch stock-in screen. Barcodes come from the camera scanner, a hardware scanner gun or
 * the typed search box, and are looked up on the server; matching shop products collect in
 * mProducts, which ScanStorageAdapter displays. Any change to a row's quantity or cost calls
 * computeStockInPrice, which asks the server for an average cost and writes it back onto that same
 * bean. Codes with no product, and cloud-only products, open AddProductActivity; when it returns,
 * the remembered mBarCode is looked up again, and lists returned by ProductChooseActivity go
 * through the same showProduct path. Every prompt is a CommonDialog keyed by a tag string,
 * entryCallBack dispatches on that tag, and confirming the remark dialog submits the whole list
 * through lotStock.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.QrCodeBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.CashierProductsBean
import com.calritia.snailshop.databinding.ActivityScanStorageBinding
import com.calritia.snailshop.event.RefreshStockEvent
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.Arith
import com.calritia.snailshop.utils.Camera
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.ScreenUtils
import com.calritia.snailshop.utils.SunMiUtils
import com.calritia.snailshop.utils.ToasUtils
import com.calritia.snailshop.view.adapter.ScanStorageAdapter
import com.calritia.snailshop.view.customview.CommonDialog
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.DensityUtil
import com.snail.common.utils.DialogHelper
import com.snail.common.utils.NumberUtil
import com.snail.link.base.NullViewModel
import com.snail.link.utils.ScannerKeyEventHelper
import com.snail.shop.common.base.ScanAppActivity
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.common.util.UserHelper
import com.umeng.analytics.MobclickAgent
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ScanStorageActivity : ScanAppActivity<NullViewModel, ActivityScanStorageBinding>(), CommonDialog.CommonDialogCallBack {
    /**
     * The prompt that is currently open. onResult and getByBarCode check its isShowing so that
     * scans arriving while a prompt is up are ignored.
     */
    private var mTipDialog: CommonDialog? = null
    /**
     * Set when a scanner-gun result starts a lookup, and cleared by cleanEditText once the
     * response or an error arrives. While it is true, further gun results are dropped and
     * dispatchKeyEvent consumes every key event.
     */
    private var isUsedScanGun: Boolean = false
    /**
     * These request codes tell the two activity results apart in onActivityResult.
     */
    private val REQ_CODE_ADD_PRODUCT: Int = 18
    private val REQ_CODE_PRODUCTS: Int = 19

    /**
     * Holds the last code looked up. A hit replaces it with the server's bar_code, it is passed to
     * AddProductActivity, and it is queried again when that activity returns.
     */
    var mBarCode: String = ""
    private var mCloudsName: String? = null//主动新增的云端商品的属性
    /**
     * These are filled in, together with mCloudsName, only in showProduct for products whose
     * shop_id is <= 0. They are reset to null after being put into the AddProductActivity extras,
     * so a plain not-found add sends nulls.
     */
    private var mCloudsSpecifications: String? = null
    private var mCloudsInPrice: String? = null
    private var mCloudsOutPrice: String? = null
    var mAdapter: ScanStorageAdapter? = null
    /**
     * The same list instance is handed to the adapter in initRecycler, so every change here must
     * be followed by notifyDataSetChanged to show up.
     */
    var mProducts: MutableList<ProductBean> = arrayListOf()
    /**
     * The row chosen by the last item child click. The quantity and cost branches of entryCallBack
     * act on it, which works because those dialogs are opened only from item clicks.
     */
    private var mProduct: ProductBean? = null

    override fun autoVibrate(): Boolean = false
    override fun supportScanner(): Boolean = true
    override fun layoutId() = R.layout.activity_scan_storage
    override fun createViewModel() {

    }
    /**
     * The order matters: initRecycler must create mAdapter before initEvent attaches the item
     * click listener to it.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initRecycler()
        initEvent()
    }

    private fun initView(savedInstanceState: Bundle?) {
        mBinding.includeTitle.titleName.text = "批量入库"
        mBinding.includeTitle.titleRight.text = "批量选择"
        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme))

        // The camera preview starts only when the camera check passes and the device is not a
        // SunMi T1; otherwise the scan area is hidden and only the scanner gun and the search box
        // remain.
        val isValid = Camera.CheckCamera()
        if (isValid && !SunMiUtils.isSunMiT1()) openCamera(savedInstanceState)
        else mBinding.llScanRect.visibility = View.GONE
    }

    private fun initRecycler() {
        // Clearing the list keeps the same instance that is then given to the adapter.
        mProducts.clear()
        mAdapter = ScanStorageAdapter(mProducts)
        mBinding.rvScanStorageProducts.layoutManager = LinearLayoutManager(this)
        mBinding.rvScanStorageProducts.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(resources.getColor(R.color.dark_gray))
                .sizeResId(R.dimen.view_height)
                .margin(20, 20)
                .showLastDivider()
                .build()
        )
        mAdapter!!.bindToRecyclerView(mBinding.rvScanStorageProducts)
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.includeTitle.titleRight.setOnClickListener(this)
        mBinding.onClick = this
        // The position i indexes mProducts directly, which holds because the adapter was built on
        // this list.
        mAdapter?.setOnItemChildClickListener { _, view, i ->
            mProduct = mProducts[i]
            when (view.id) {
                R.id.tv_item_scan_storage_delete ->  {
                    mProducts.remove(mProduct)
                    mBinding.tvScanStorageProductNum.text = String.format("已添加%s款商品", mProducts.size)
                    mAdapter?.notifyDataSetChanged()
                }
                R.id.iv_item_scan_storage_add ->  {
                    // Each tap is clamped to 0..10000, so plus at 10000 stays at 10000 and minus
                    // at 0 stays at 0, and every tap triggers a server recompute of the average
                    // cost.
                    mProduct!!.chooseCount = if (mProduct!!.chooseCount < 10000) mProduct!!.chooseCount + 1 else 10000
                    computeStockInPrice(mProduct!!)
                }
                R.id.iv_item_scan_storage_reduce ->  {
                    mProduct!!.chooseCount = if (mProduct!!.chooseCount > 0) mProduct!!.chooseCount - 1 else 0
                    computeStockInPrice(mProduct!!)
                }
                // These three open input dialogs, and entryCallBack applies the entered value to
                // mProduct.
                R.id.tv_item_scan_storage_count ->  showTipDialog("商品数量")
                R.id.ll_item_scan_storage_total_cost ->  showTipDialog("商品总成本")
                R.id.ll_item_scan_storage_single_cost -> showTipDialog("商品成本")
            }
        }

        mBinding.edScanStorageSearch.addTextChangedListener(object : CustomTextWatcher(){
            override fun afterTextChanged(s: Editable) {
                val value = s.toString()
                // The search icon is shown as active, and is clickable, only while the field has
                // text.
                mBinding.ivScanStorageSearch.setImageResource(if (TextUtils.isEmpty(value)) R.drawable.bar_search_un else R.drawable.bar_search)
                mBinding.ivScanStorageSearch.isClickable = !TextUtils.isEmpty(value)
            }
        })

        // Hardware scanner input arrives through the edit text's helper and uses the same
        // isUsedScanGun guard as onScannerResult.
        mBinding.edScanStorageSearch.addScanHelper(ScannerKeyEventHelper { value ->
            if (!isUsedScanGun) {
                isUsedScanGun = true
                getByBarCode(value!!)
            }
        })
    }

    override fun openCamera(savedInstanceState: Bundle?) {
        // The camera permission is requested through an interceptor that explains its use. If it
        // is denied, only a message is shown and no camera scanning starts.
        XXPermissions.with(this).permission("android.permission.CAMERA")
            .interceptor(SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
            .request { _, allGranted ->
                if (allGranted) {
                    initQrCode(savedInstanceState)
                } else {
                    showMessage("需要相机权限")
                }
            }
    }

    private fun initQrCode(savedInstanceState: Bundle?) {
        // The scan rect is a 275dp square centred on the screen, computed with integer division.
        // For example, on a 1080x1920 screen with scanSize 825px, half the size is 412, giving
        // left 128, right 952, top 548 and bottom 1372.
        val dm = ScreenUtils.getScreen_w(this)
        val dh = ScreenUtils.getScreen_h(this)
        val scanSize = DensityUtil.dp2px(this, 275)
        val rect = Rect()
        rect.left = dm / 2 - scanSize / 2
        rect.right = dm / 2 + scanSize / 2
        rect.top = dh / 2 - scanSize / 2
        rect.bottom = dh / 2 + scanSize / 2
        val layoutParams = mBinding.flScan.layoutParams as FrameLayout.LayoutParams
        // The frame is shifted up by half the screen height minus half the square (-960 + 412 =
        // -548 in the example above), and its height is the screen height minus 36dp.
        layoutParams.topMargin = -dh / 2 + scanSize / 2
        layoutParams.height = dh - DensityUtil.dp2px(this, 36)
        mBinding.flScan.layoutParams = layoutParams
        createScanView(mBinding.flScan, savedInstanceState, rect)
    }

    override fun onResult(result: HmsScan?) {
        // Results are ignored while a tip dialog is showing. Continuous scanning is paused here
        // and resumed by cleanEditText after a delay.
        if (result != null && (mTipDialog == null || !mTipDialog!!.isShowing)) {
            vibrate()
            mScanView?.pauseContinuouslyScan()
            getByBarCode(result.originalValue)
        }
    }

    override fun onScannerResult(result: String) {
        if (!isUsedScanGun) {
            isUsedScanGun = true
            getByBarCode(result)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While a gun lookup is in flight, every key event, including Back, is consumed until
        // cleanEditText clears the flag.
        return isUsedScanGun || super.dispatchKeyEvent(event)
    }

    private fun getByBarCode(code: String) {
        // The code is stored before the early return below, so a later add or retry still uses it.
        mBarCode = code
        // When a dialog is showing, the lookup is skipped, but cleanEditText still runs so the gun
        // flag resets and the camera resumes.
        if (DialogHelper.isShowing() || (mTipDialog != null && mTipDialog!!.isShowing)) {
            cleanEditText()
            return
        }
        showLoadingView()
        NetApi.getInstance().moduleOne().getDataByQrCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<QrCodeBean>>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    cleanEditText()
                    showContentView()
                }
                override fun onNextWithCatchError(baseEntity: BaseEntity<QrCodeBean>) {
                    super.onNextWithCatchError(baseEntity)
                    cleanEditText()
                    showContentView()
                    // Only kind 0 is handled as a product result. Errors and other kinds add
                    // nothing, and the scan state has already been reset above.
                    if (baseEntity.isError || baseEntity.data == null) return
                    if (baseEntity.data.kind == 0) {
                        mBarCode = baseEntity.data.bar_code
                        showProduct(baseEntity.data.product)
                    }
                }
            })
    }

    /**
     * There are three outcomes. A null product asks to create one; a product with shop_id <= 0 is
     * a cloud product whose fields are remembered before an add is offered; any other product is
     * merged into the list.
     */
    private fun showProduct(data: ProductBean?) {
        if (data == null) {
            showTipDialog("添加商品")
        } else {
            if (data.shop_id <= 0) {
                mCloudsName = data.name
                mCloudsSpecifications = data.specifications
                // Concatenating with an empty string turns the prices into strings for the Bundle
                // extras.
                mCloudsInPrice = data.in_price.toString() + ""
                mCloudsOutPrice = data.out_price.toString() + ""
                showTipDialog("添加云商品")
            } else {
                checkProductInList(data)
                mBinding.tvScanStorageProductNum.text = String.format("已添加%s款商品", mProducts.size)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun cleanEditText() {
        // The gun flag clears at once, but camera scanning resumes only after SCAN_BAR_INTERVAL,
        // so the code still in view is not read again straight away. The coroutine runs in
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        if (isUsedScanGun) isUsedScanGun = false
        lifecycleScope.launch {
            delay(Constant.SCAN_BAR_INTERVAL)
            mScanView?.resumeContinuouslyScan()
        }
    }

    /**
     * Products are merged by product_id, and service items (is_server == 1) are refused. A product
     * not yet in the list starts at count 1 with averageCost equal to in_price, while one already
     * present gets its count raised by 1 and its cost recomputed on the server. For example,
     * scanning the same product twice leaves one row with count 2.
     */
    private fun checkProductInList(product: ProductBean) {
        if (product.is_server == 1) {
            showMessage("服务类商品没有库存，请重试")
        } else if (mProducts.size == 0) {
            product.chooseCount = 1
            product.averageCost = product.in_price
            mProducts.add(product)
        } else {
            val productTemp = mProducts.firstOrNull { product.product_id == it.product_id }

            if (productTemp != null) {
                productTemp.chooseCount = productTemp.chooseCount + 1
                productTemp.averageCost = productTemp.averageCost
                computeStockInPrice(productTemp)
            } else {
                product.chooseCount = 1
                product.averageCost = product.in_price
                mProducts.add(product)
            }
        }
    }

    /**
     * Recently added shop products are merged through checkProductInList, so each product already
     * in the list triggers its own computeStockInPrice request.
     */
    private fun getNewProducts() {
        showLoadingView()
        NetApi.getInstance().newProductList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<CashierProductsBean>>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showContentView()
                }
                override fun onNextWithCatchError(baseBean: BaseEntity<CashierProductsBean>) {
                    super.onNextWithCatchError(baseBean)
                    showContentView()
                    if (baseBean.isError) return
                    if (baseBean.data == null || ArrayUtil.isNullOrEmpty(baseBean.data.products)) return
                    for (bean in baseBean.data.products) {
                        checkProductInList(bean)
                    }
                    mAdapter?.notifyDataSetChanged()
                    mBinding.tvScanStorageProductNum.text = "已添加" + mProducts.size.toString() + "款商品"
                }
            })
    }

    /**
     * Clicks are routed by view identity after the base class has handled them.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v == mBinding.includeTitle.titleLeft) {
            confirmFinish()
        } else if (v == mBinding.includeTitle.titleRight) {
            toChooseProducts()
        } else if (v == mBinding.ivScanStorageSearch) {
            // Typed text is looked up exactly like a scanned code.
            getByBarCode(mBinding.edScanStorageSearch.text.toString())
        } else if (v == mBinding.llScanStorageAddNew) {
            showTipDialog("新商品")
        } else if (v == mBinding.tvScanStorageSubmit) {
            // Submitting goes through the remark dialog, and lotStock runs only when that dialog
            // is confirmed.
            showTipDialog("备注")
        }
    }

    private fun toChooseProducts() {
        MobclickAgent.onEvent(this, "LotStorage")
        val intent = Intent(this, ProductChooseActivity::class.java)
        val bundle = Bundle()
        // These extras open the chooser in storage mode, and addProducts reads its answer from
        // "product_list".
        bundle.putBoolean("is_storage", true)
        bundle.putString("p_type", "0")
        intent.putExtras(bundle)
        startActivityForResult(intent, REQ_CODE_PRODUCTS)
    }

    private fun showTipDialog(tag: String) {
        // A new dialog is created on every call and replaces the reference. The tag both selects
        // the setup below and comes back into entryCallBack.
        mTipDialog = CommonDialog(this, tag)
        when (tag) {
            "添加商品" -> {
                mTipDialog?.setTitle("温馨提示")
                mTipDialog?.setContent("您所扫码的商品不存在，是否立即添加此商品？")
                mTipDialog?.setRightButtonText("添加")
            }
            "添加云商品" -> {
                mTipDialog?.setTitle("温馨提示")
                mTipDialog?.setContent("当前商品信息可从云端商品库获取，但暂未添加到您的店铺，是否立即去添加？")
                mTipDialog?.setRightButtonText("添加")
            }
            "商品数量" -> {
                mTipDialog?.setTitle("修改库存")
                mTipDialog?.setDialogMode(2)
            }
            "商品成本" -> {
                mTipDialog?.setTitle("本次成本")
                mTipDialog?.setDialogMode(2)
            }
            "商品总成本" -> {
                mTipDialog?.setTitle("本次总成本")
                mTipDialog?.setDialogMode(2)
            }
            "新商品" -> {
                mTipDialog?.setTitle("温馨提示")
                mTipDialog?.setContent("是否一键添加店铺近三天新增商品？")
                mTipDialog?.setLeftButtonText("不，谢谢")
                mTipDialog?.setRightButtonText("是的")
            }
            "备注" -> {
                mTipDialog?.setTitle("输入备注")
                mTipDialog?.setDialogMode(2)
            }
        }
        mTipDialog?.setDialogCallBack(this)?.show()
    }

    override fun entryCallBack(tag: String, input: String) {
        when (tag) {
            "添加商品", "添加云商品" -> {
                val intent = Intent(this, AddProductActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("isFastAdd", true)
                bundle.putString("barCode", mBarCode)
                bundle.putString("name", mCloudsName)
                bundle.putString("specifications", mCloudsSpecifications)
                bundle.putString("in_price", mCloudsInPrice)
                bundle.putString("out_price", mCloudsOutPrice)
                intent.putExtras(bundle)
                startActivityForResult(intent, REQ_CODE_ADD_PRODUCT)
                mCloudsName = null
                mCloudsSpecifications = null
                mCloudsInPrice = null
                mCloudsOutPrice = null
                cleanEditText()
            }
            "新商品" -> getNewProducts()
            "备注" -> lotStock(if (TextUtils.isEmpty(input)) "批量入库" else input)
            "商品数量" -> {
                if (TextUtils.isEmpty(input)) return
                // An entered quantity above 10000 is refused with a toast, the same cap the plus
                // button uses.
                if (NumberUtils.stringToInt(input) > 10000) ToasUtils.toastShort(this, "您输入的库存过大！")
                else {
                    mProduct!!.chooseCount = NumberUtils.stringToInt(input)
                    computeStockInPrice(mProduct!!)
                }
            }
            "商品成本" -> {
                if (TextUtils.isEmpty(input)) return
                mProduct!!.in_price = NumberUtils.stringToDouble(input)
                computeStockInPrice(mProduct!!)
            }
            "商品总成本" -> {
                if (TextUtils.isEmpty(input)) return
                if (mProduct!!.chooseCount <= 0) return
                val transactionPrice = NumberUtils.stringToDouble(input)
                // The unit cost is derived from the total. For example, a total of 25 with count 4
                // gives in_price 6.25 through Arith.div; a count <= 0 has already returned above,
                // so there is no division by zero.
                mProduct!!.in_price = Arith.div(transactionPrice, mProduct!!.chooseCount.toDouble())
                computeStockInPrice(mProduct!!)
            }
        }
    }

    override fun cancelCallBack(tag: String, input: String) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no Intent are ignored, including returns from the add-product screen.
        data ?: return
        // After a product is added, the remembered barcode is looked up again so the newly created
        // product enters the list.
        if (requestCode == REQ_CODE_ADD_PRODUCT) getByBarCode(mBarCode)
        else if (requestCode == REQ_CODE_PRODUCTS) addProducts(data)
    }

    private fun addProducts(data: Intent?) {
        data ?: return
        val productBeans = data.getParcelableArrayListExtra<ProductBean>("product_list")
        productBeans ?: return
        if (ArrayUtil.isNotNullAndEmpty(productBeans)) {
            for (bean in productBeans) {
                // Each chosen product goes through showProduct, so cloud or null prompts can
                // appear and duplicates merge into existing rows.
                showProduct(bean)
            }
        }
    }

    /**
     * The server computes the average cost from product_id, chooseCount and in_price. On code 0
     * the result is written onto this same bean in mProducts; no loading view is shown during the
     * call.
     */
    private fun computeStockInPrice(data: ProductBean) {
        NetApi.getInstance()
                .computeStockInPrice(UserHelper.getShopId(), data.product_id, data.chooseCount, data.in_price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<BaseEntity<*>>(this) {
                    override fun onNextWithCatchError(baseEntity: BaseEntity<*>) {
                        super.onNextWithCatchError(baseEntity)
                        if (baseEntity.code != 0) return
                        // The average is parsed from the string form of the response data.
                        data.averageCost = NumberUtil.convertToDouble(baseEntity.data.toString())
                        mAdapter?.notifyDataSetChanged()
                    }
                })

    }

    private fun lotStock(mark: String) {
        showLoadingView()
        // The whole list is sent with the shop id from CustomApp. On success RefreshStockEvent is
        // posted and the screen closes; on an error the screen stays open with the list unchanged.
        NetApi.getInstance().lotStock(CustomApp.shopId.toInt(), mark, mProducts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<*>>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showContentView()
                }
                override fun onNextWithCatchError(baseEntity: BaseEntity<*>) {
                    super.onNextWithCatchError(baseEntity)
                    showContentView()
                    if (baseEntity.isError) return
                    showMessage("入库成功!")
                    EventBus.getDefault().post(RefreshStockEvent())
                    finish()
                }
            })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The Back key opens the exit confirmation instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scanner helper is detached from the search field when the activity is destroyed.
        mBinding.edScanStorageSearch.clearScanHelper()
    }

    /**
     * The screen closes only when the positive button is pressed.
     */
    private fun confirmFinish() {
        MaterialDialog.Builder(this@ScanStorageActivity).title("温馨提示").content("是否确认退出？")
            .positiveText(R.string.confirm).negativeText(R.string.cancel)
            .onPositive { _, _ -> finish() }
            .show()
    }

}
