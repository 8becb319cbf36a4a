/*
 * Takes one scan and hands it back to the calling screen. On a SunMi T1, a text field collects
 * input either from an Enter key press or from ScannerKeyEventHelper. On other devices, a camera
 * scan view is built once camera permission is granted, and onResult receives HMS scan results.
 * Both paths end in scanResult, which extracts shop_id and member_id from the scanned text,
 * returns them with the raw text under RESULT_OK, and finishes. isUsedScanGun gates key input
 * while a result is being handled.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityScanConfirmBinding
import com.calritia.snailshop.utils.JsUtils
import com.calritia.snailshop.utils.ScreenUtils
import com.calritia.snailshop.utils.SunMiUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.utils.DensityUtil
import com.snail.link.base.NullViewModel
import com.snail.link.utils.ScannerKeyEventHelper
import com.snail.shop.common.base.ScanAppActivity
import com.snail.shop.common.util.SnailPermissionInterceptor

class ScanConfirmActivity : ScanAppActivity<NullViewModel, ActivityScanConfirmBinding>() {

    /**
     * Set to true just before scanResult, which resets it to false. While it is true, both field
     * handlers ignore input and dispatchKeyEvent consumes every key event.
     */
    private var isUsedScanGun: Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        mBinding.includeTitle.titleName.text = "扫码确认"
        if (SunMiUtils.isSunMiT1()) {
            //是SunMi T1
            mBinding.llPayScanCodeT1.visibility = View.VISIBLE
            initScanEvent()
        } else {
            mBinding.clScanRoot.visibility = View.VISIBLE
            openCamera(savedInstanceState)
        }
        mBinding.includeTitle.titleLeft.setOnClickListener {
            finish()
        }
    }

    private fun initScanEvent() {
        // Returning false lets the key event go on to other handlers, which happens for every key
        // except Enter and for all keys while the flag is set.
        mBinding.edPayScanCodeSearch.setOnKeyListener { v, keyCode, event ->
            if (isUsedScanGun)
                return@setOnKeyListener false
            // Enter submits the field's text as the scan result, then the field is cleared.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                isUsedScanGun = true
                scanResult(mBinding.edPayScanCodeSearch.text.toString())
                mBinding.edPayScanCodeSearch.setText("")
                return@setOnKeyListener true
            }
            false
        }
        // Second route for scanner input, ignored while a result is already being handled.
        mBinding.edPayScanCodeSearch.addScanHelper(ScannerKeyEventHelper { result ->
            if (isUsedScanGun) {
                return@ScannerKeyEventHelper
            }
            isUsedScanGun = true
            scanResult(result!!)
        })
    }

    override fun openCamera(savedInstanceState: Bundle?) {
        // The interceptor receives a permission title and a reason text. The scan view is built
        // only when all requested permissions are granted; otherwise a message is shown and no
        // camera view is created.
        XXPermissions.with(this).permission(Permission.CAMERA)
            .interceptor(
                SnailPermissionInterceptor(
                    "相机权限",
                    "用于扫码确认商品信息，会员信息，识别二维码"
                )
            )
            .request { _, all ->
                if (all) {
                    initQrCode(savedInstanceState)
                } else {
                    showMessage("需要相机权限")
                }
            }
    }

    /**
     * Builds a frame 275dp wide, centred horizontally, with its top at 65dp and bottom at 340dp,
     * so it is square. With a 1080px screen at 3x density the width is 825px, giving left = 540 -
     * 412 = 128 and right = 540 + 412 = 952 by integer division, with top 195 and bottom 1020.
     */
    private fun initQrCode(savedInstanceState: Bundle?) {
        val width = ScreenUtils.getScreen_w(this)
        val viewWidth = DensityUtil.dp2px(this, 275)
        val scanFrameRect = Rect(
            width / 2 - viewWidth / 2,
            DensityUtil.dp2px(this, 65),
            width / 2 + viewWidth / 2,
            DensityUtil.dp2px(this, 340)
        )
        createScanView(mBinding.flScan, savedInstanceState, scanFrameRect)
    }

    /**
     * Null results are ignored. Continuous scanning is paused before the raw value is handed on.
     */
    override fun onResult(result: HmsScan?) {
        result ?: return
        mScanView?.pauseContinuouslyScan()
        val value = result.originalValue
        scanResult(value)
    }

    /**
     * Closes the keyboard, parses the text with JsUtils and looks up shop_id and member_id in the
     * parsed object. The unparsed text is also returned under data.
     */
    private fun scanResult(result: String) {
        closeKeyboard()
        isUsedScanGun = false
        val resultScript = JsUtils.getJsobjectByJsString(result)
        val intent = Intent()
        intent.putExtra("shopId", JsUtils.getValueByName("shop_id", resultScript))
        intent.putExtra("memberId", JsUtils.getValueByName("member_id", resultScript))
        intent.putExtra("data", result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun createViewModel() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_scan_confirm
    }

    /**
     * While a scan is being handled, every key event is consumed here before it reaches any view.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (isUsedScanGun) true else {
            super.dispatchKeyEvent(event)
        }
    }

}
