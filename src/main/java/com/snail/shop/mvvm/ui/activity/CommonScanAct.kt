/*
 * Scans a barcode or QR code and returns its raw value to the caller as the activity result. init
 * sets the title and back button, subscribes to the view model's ldScanResult, then requests the
 * camera permission. Only once that permission is granted is a scan view built inside flScan with
 * a centred square frame. A hit pauses continuous scanning, puts the value under "code" with
 * RESULT_OK and finishes. Each ldScanResult emission resumes scanning after
 * Constant.SCAN_BAR_INTERVAL.
 */
package com.snail.shop.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActCommonScanBinding
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.ScreenUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.utils.DensityUtil
import com.snail.shop.common.base.ScanAppActivity
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.mvvm.viewmodel.CommonScanModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonScanAct : ScanAppActivity<CommonScanModel, ActCommonScanBinding>() {
    override fun layoutId(): Int {
        return R.layout.act_common_scan
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this)[CommonScanModel::class.java]
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        openCamera(savedInstanceState)
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "扫码"
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
    }

    private fun initEvent() {
        mViewModel.ldScanResult.observe(this) {
            resetScan()
        }
    }

    /**
     * If the permission is refused, only a message is shown and no scan view is created here.
     */
    override fun openCamera(savedInstanceState: Bundle?) {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .interceptor(
                SnailPermissionInterceptor(
                    "相机权限",
                    "用于扫码确认商品信息，会员信息，识别二维码"
                )
            )
            .request { _, allGranted ->
                if (allGranted) {
                    initQrCode(savedInstanceState)
                } else {
                    showMessage("需要相机权限")
                }
            }
    }


    private fun initQrCode(savedInstanceState: Bundle?) {
        val screenWidth = ScreenUtils.getScreen_w(this)
        val screenHeight = ScreenUtils.getScreen_h(this)
        // The frame is a square whose side is 275dp in pixels, centred on the screen. For example,
        // if that comes to 825px on a 1080x1920 screen, integer division gives 412 as the half
        // side, so the frame is left 128, right 952, top 548, bottom 1372.
        val height = DensityUtil.dp2px(this, 275)
        val scanFrameRect = Rect()
        scanFrameRect.left = screenWidth / 2 - (height) / 2
        scanFrameRect.right = screenWidth / 2 + (height) / 2
        scanFrameRect.top = screenHeight / 2 - height / 2
        scanFrameRect.bottom = screenHeight / 2 + height / 2
        createScanView(mBinding.flScan, savedInstanceState, scanFrameRect)
    }

    override fun onResult(result: HmsScan?) {
        // A null result is ignored and scanning is left running.
        result ?: return
        // Continuous scanning is paused before the result is set, so no further hits arrive while
        // the activity finishes.
        mScanView?.pauseContinuouslyScan()
        val intent = Intent()
        intent.putExtra("code", result.originalValue)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun resetScan() {
        // Running on lifecycleScope means the delayed resume is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(Constant.SCAN_BAR_INTERVAL)
            mScanView?.resumeContinuouslyScan()
        }
    }
}
