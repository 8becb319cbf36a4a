/*
 * Scans a QR code with the camera and hands its raw text back to the calling screen. init sets up
 * the title and click handlers first, then asks for camera permission; the scan view is created
 * only once permission is granted, over a square recognition area centred on the screen. The first
 * non-null scan result pauses scanning, is returned in the "code" extra with RESULT_OK, and closes
 * the activity, while the back and manual buttons close it without setting a result.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityScanQrcodeBinding
import com.calritia.snailshop.utils.ScreenUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.utils.DensityUtil
import com.snail.link.base.NullViewModel
import com.snail.shop.common.base.ScanAppActivity
import com.snail.shop.common.util.SnailPermissionInterceptor

class ScanQRCodeActivity : ScanAppActivity<NullViewModel, ActivityScanQrcodeBinding>() {
    override fun createViewModel() {}
    override fun layoutId(): Int = R.layout.activity_scan_qrcode

    override fun init(savedInstanceState: Bundle?) {
        initView()
        openCamera(savedInstanceState)
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "扫一扫"
        // The extra defaults to false, so the manual button stays visible unless a caller passes
        // true.
        if (intent.getBooleanExtra("hideInput",false)){
            mBinding.tvScanCodeManual.visibility = View.GONE
        }
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.tvScanCodeManual.setOnClickListener(this)
        mBinding.tvScanCodeLight.setOnClickListener(this)
    }

    /**
     * The permission result arrives in a callback, so initQrCode runs only after a grant, and no
     * scan view is created when the permission is denied.
     */
    override fun openCamera(savedInstanceState: Bundle?) {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .interceptor(SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
            .request { _, allGranted ->
                if (allGranted) {
                    initQrCode(savedInstanceState)
                } else {
                    this@ScanQRCodeActivity.showMessage("需要相机权限")
                }
            }
    }

    private fun initQrCode(savedInstanceState: Bundle?) {
        // Worked example: on a 1080x1920 screen with dimFrame at 825 px, half the frame is 412,
        // giving left 128, right 952, top 548 and bottom 1372; integer division drops the odd
        // pixel.
        val width = ScreenUtils.getScreen_w(this)
        val height = ScreenUtils.getScreen_h(this)
        val dimFrame = DensityUtil.dp2px(this@ScanQRCodeActivity, 275)
        val rect = Rect()
        rect.left = width / 2 - dimFrame / 2
        rect.right = width / 2 + dimFrame / 2
        rect.top = height / 2 - dimFrame / 2
        rect.bottom = height / 2 + dimFrame / 2
        //初始化扫描识别区域
        createScanView(mBinding.flScan, savedInstanceState, rect)
    }

    override fun onResult(result: HmsScan?) {
        if (result == null) {
            return
        }
        // Scanning is paused before finishing so later frames do not deliver more results while
        // the activity closes.
        mScanView?.pauseContinuouslyScan()
        val intent = Intent()
        intent.putExtra("code", result.originalValue)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onClick(v: View) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish()
        } else if (v == mBinding.tvScanCodeManual) {
            finish()
        } else if (v == mBinding.tvScanCodeLight) {
            mScanView?.switchLight()
            // The status is read after switching, so the label names the action the next tap will
            // perform; with no scan view the status is not true and the open label is shown.
            if (mScanView?.lightStatus == true) {
                mBinding.tvScanCodeLight.text = "关闭闪光灯"
            } else {
                mBinding.tvScanCodeLight.text = "打开闪光灯"
            }
        }

    }
}
