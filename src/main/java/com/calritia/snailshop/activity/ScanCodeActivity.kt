/*
 * Obtains a product code from the camera scan view, scanner key events, the search field, a
 * separate input screen, an album image or a generated timestamp code, and hands it back to the
 * calling screen as an activity result. The extras "idEdit" and "isSkuAdd" are read once in
 * initView into two flags. Those flags decide whether setResult(String?) returns the raw code at
 * once, or pauses continuous scanning and looks the code up over the network. For a lookup,
 * showProduct packs the product fields into the result intent and finishes. On SunMi T1 devices
 * the camera is never opened, so input comes only from the search field.
 */
package com.calritia.snailshop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.databinding.ActivityScanCodeBinding
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.QRCodeDecoder
import com.calritia.snailshop.utils.ScreenUtils
import com.calritia.snailshop.utils.SunMiUtils
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.DensityUtil
import com.snail.common.utils.DialogHelper
import com.snail.link.base.NullViewModel
import com.snail.link.utils.ScannerKeyEventHelper
import com.snail.shop.common.base.ScanAppActivity
import com.snail.shop.common.util.PictureSelectorUtil
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.common.util.UserHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @description 扫码
 */
class ScanCodeActivity : ScanAppActivity<NullViewModel, ActivityScanCodeBinding>() {

    /**
     * Set from the "idEdit" extra. When true, setResult always does a network lookup, and
     * showProduct returns product data even if the product already has a shop_id above zero.
     */
    private var isFromEditProduct = false//编辑商品页面跳转
    /**
     * Set from the "isSkuAdd" extra. When true, a scanned code is returned directly without a
     * lookup.
     */
    private var isSkuAdd = false
    /**
     * Request code for InputCodeActivity; onActivityResult only accepts results carrying this
     * value.
     */
    private var REQ_WRITE: Int = 0

    override fun layoutId(): Int {
        return R.layout.activity_scan_code
    }

    override fun init(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initEvent()
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    private fun initView(savedInstanceState: Bundle?) {
        // The generate button is hidden only when extras exist and neither flag is set; without
        // any extras it stays visible.
        if (intent.extras != null) {
            isFromEditProduct = intent.extras!!.getBoolean("idEdit", false)
            isSkuAdd = intent.extras!!.getBoolean("isSkuAdd", false)
            if (!isFromEditProduct && !isSkuAdd) {//不从编辑商品页面跳转
                mBinding.includeBottom.generateBarCode.visibility = View.GONE
            }
        }
        // The T1 branch hides the camera area, the manual-entry link and the flash button, which
        // all need the camera, and shows the T1 layout instead.
        if (!SunMiUtils.isSunMiT1()) {
            openCamera(savedInstanceState)
        } else {
            mBinding.clScanRoot.visibility = View.GONE
            mBinding.includeTitle.tvScanCodeBarCode.visibility = View.GONE
            mBinding.includeBottom.startLight.visibility = View.GONE
            mBinding.llScanCodeT1.visibility = View.VISIBLE
        }
    }

    private fun initEvent() {
        // The code is first written into the search field so it is visible, then follows the same
        // route as every other scan source.
        mBinding.edScanCodeSearch.addScanHelper(ScannerKeyEventHelper {
            mBinding.edScanCodeSearch.setText(it)
            setResult(it)
        })
        mBinding.run {
            includeTitle.llScanCodeBack.setOnClickListener(this@ScanCodeActivity)
            ivScanCodeSearch.setOnClickListener(this@ScanCodeActivity)
            includeTitle.tvScanCodeBarCode.setOnClickListener(this@ScanCodeActivity)
            includeBottom.startLight.setOnClickListener(this@ScanCodeActivity)
            includeBottom.generateBarCode.setOnClickListener(this@ScanCodeActivity)
            includeBottom.tvSelectFromGalanery.setOnClickListener(this@ScanCodeActivity)
        }
    }


    override fun supportScanner(): Boolean {
        return true
    }

    override fun openCamera(savedInstanceState: Bundle?) {
        // If permission is denied, only a message is shown and no scan view is created.
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .interceptor(SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
            .request { _, allGranted ->
                if (allGranted) {
                    initQrCode(savedInstanceState)
                } else {
                    showMessage("需要相机权限")
                }
            }
    }

    /**
     * Builds a square frame 275dp wide centred on the screen. For a 1080x1920 screen at density 3,
     * screenWH is 825, so left=540-412=128, right=952, top=548 and bottom=1372. Integer division
     * makes each side 824 px.
     */
    private fun initQrCode(savedInstanceState: Bundle?) {
        val width = ScreenUtils.getScreen_w(this)
        val height = ScreenUtils.getScreen_h(this)
        val screenWH = DensityUtil.dp2px(this, 275)
        val rect = Rect()
        rect.left = width / 2 - screenWH / 2
        rect.right = width / 2 + screenWH / 2
        rect.top = height / 2 - screenWH / 2
        rect.bottom = height / 2 + screenWH / 2
        createScanView(mBinding.flScan, savedInstanceState, rect)
    }

    /**
     * A null scan result is ignored; the raw originalValue text is used as the code.
     */
    override fun onResult(result: HmsScan?) {
        result?.let { setResult(it.originalValue) }
    }

    override fun onScannerResult(result: String) {
        setResult(result)
    }

    override fun createViewModel() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_scanCode_barCode -> toWrite()
            // The field text is sent as it is, even when empty.
            R.id.iv_scan_code_search -> setResult(mBinding.edScanCodeSearch.text.toString())
            R.id.ll_scanCode_back -> finish()
            R.id.start_light -> setLight()
            R.id.generate_barCode -> generateBarCode()
            R.id.tv_selectFromGalanery -> openAlbum()
        }
    }

    /**
     * 输入条码
     */
    private fun toWrite() {
        val intent = Intent(this, InputCodeActivity::class.java)
        intent.putExtras(Bundle())
        startActivityForResult(intent, REQ_WRITE)
    }

    private fun setLight() {
        val view = mScanView
        if (view != null) {
            view.switchLight()
            // The label is set from the state after the switch, so it offers the opposite action.
            if (view.lightStatus) {
                mBinding.includeBottom.startLight.text = "关闭闪光灯"
            } else {
                mBinding.includeBottom.startLight.text = "打开闪光灯"
            }
        }
    }

    /**
     * 按当前时间生成条码并返回
     */
    private fun generateBarCode() {
        // Seconds since the epoch, as text, with the first two digits dropped. For 1234567890
        // seconds, "time" is "34567890" and "code" is "000034567890". This returns directly and
        // never goes through the lookup.
        val code = (System.currentTimeMillis() / 1000).toString().substring(2)
        val intent = Intent()
        intent.putExtra("time", code)
        val code_4 = String.format("0000%s", code)
        intent.putExtra("code", code_4)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 从相册选取二维码图片
     */
    private fun openAlbum() {
        // Only the first selected picture is decoded.
        PictureSelectorUtil.instance.openAlbum(this)
            .result(object : PictureSelectorUtil.ImageCallBack() {
                override fun selectionPictures(pictures: List<String>) {
                    if (ArrayUtil.isNotNullAndEmpty(pictures)) {
                        this@ScanCodeActivity.scanQrCode(pictures[0])
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data, such as a cancelled input screen, are ignored. The "code" extra
        // may be null, and setResult accepts null.
        if (data == null) return
        if (requestCode == REQ_WRITE) {
            setResult(data.getStringExtra("code"));
        }
    }

    /**
     * 识别图片中的二维码，识别结果直接返回
     */
    private fun scanQrCode(compressPath: String) {
        if (TextUtils.isEmpty(compressPath)) {
            showMessage("未发现二维码")
            return
        }
        // Decoding runs on the IO thread and its result is delivered on the main thread. An empty
        // result shows a message and keeps the screen open. A found code is returned directly,
        // whatever the flags say.
        Observable.just(compressPath)
            .concatMap {
                Observable.just(
                    DefaultUtil.getString(
                        QRCodeDecoder.with(this@ScanCodeActivity).syncDecodeQRCode(it), ""
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>(this) {
                override fun onNextWithCatchError(result: String) {
                    super.onNextWithCatchError(result)
                    if (TextUtils.isEmpty(result)) {
                        this@ScanCodeActivity.showMessage("未发现二维码")
                    } else {
                        val intent = Intent()
                        intent.putExtra("code", result)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            })
    }

    /**
     * 处理扫码结果：直接返回条码，或按条码查询商品
     */
    private fun setResult(result: String?) {
        // Here intent is still the launching intent; the local val below shadows it only inside
        // this block. Any launch with extras that is not from the edit page returns the code
        // directly, so a lookup happens only without extras or from the edit page.
        if (intent.extras != null && !isFromEditProduct) {
            val intent = Intent()
            intent.putExtra("code", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (isSkuAdd) {
                val intent = Intent()
                intent.putExtra("code", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Pausing stops further scan results from starting a second lookup while this one
                // runs. Scanning is resumed only on error, because every successful lookup
                // finishes the activity.
                val mScanView = this.mScanView
                mScanView?.pauseContinuouslyScan()
                getByBarCode(result)
            }
        }
    }

    private fun getByBarCode(barCode: String?) {
        // The progress dialog is dismissed in both onError and onNextWithCatchError, so it never
        // stays open after the request ends.
        DialogHelper.showProgressDialog(this)
        NetApi.getInstance()
            .getByBarCode(UserHelper.getShopId(), barCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<ProductBean>>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    val view = mScanView
                    view?.resumeContinuouslyScan()
                    DialogHelper.dismissProgressDialog()
                }

                override fun onNextWithCatchError(baseEntity: BaseEntity<ProductBean>) {
                    DialogHelper.dismissProgressDialog()
                    showProduct(baseEntity.data, barCode)
                }
            })
    }

    /**
     * With no product data, only the barcode is returned. If the product already has a shop_id
     * above zero and the edit page did not launch this screen, the user sees a message and no
     * result is set here. In the remaining case, the product fields are copied into the result.
     */
    internal fun showProduct(data: ProductBean?, barCode: String?) {
        val intent = Intent()
        if (data == null) {
            intent.putExtra("code", barCode)
            setResult(Activity.RESULT_OK, intent)
        } else {
            if (data.shop_id > 0 && !isFromEditProduct) {
                showMessage("商品已存在")
            } else {
                intent.putExtra("id", data.cloud_product_id)
                intent.putExtra("code", data.bar_code)
                intent.putExtra("name", data.name)
                intent.putExtra("specifications", data.specifications)
                intent.putExtra("in_price", data.in_price)
                intent.putExtra("out_price", data.out_price)
                intent.putExtra("brand_id", data.brand_id)
                intent.putExtra("brand_name", data.brand_name)
                intent.putExtra("shelf_life", data.shelf_life)
                intent.putExtra("detail", data.detail)
                val logo_images = data.logo_images
                // Image lists are attached only when they are ArrayList instances. Otherwise the
                // extra is simply left out.
                if (logo_images is ArrayList<*>) {
                    intent.putParcelableArrayListExtra(
                        "logo_images",
                        logo_images as ArrayList<out Parcelable>
                    )
                }
                val detail_images = data.detail_images
                if (detail_images is ArrayList<*>) {
                    intent.putParcelableArrayListExtra(
                        "detail_images",
                        detail_images as ArrayList<out Parcelable>
                    )
                }
                setResult(Activity.RESULT_OK, intent)
            }
        }
        // Runs in every branch, so the screen closes even when the product already exists.
        finish()
    }

}
