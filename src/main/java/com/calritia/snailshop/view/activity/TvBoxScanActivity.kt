/*
 * Binds a TV box by scanning its QR code with the camera, either as a new binding or as a
 * rebinding of an existing box id, depending on the intent extras. init reads the extras and then
 * asks for camera permission, and only a full grant builds the scan view. Each decoded result
 * pauses scanning and sends one network request. Success closes the screen with RESULT_OK. Any
 * failure or error response resumes scanning after a delay, so the user can try again.
 */
package com.calritia.snailshop.view.activity

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.databinding.ActivityTvBoxScanBinding
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.ScreenUtils
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.utils.DensityUtil
import com.snail.link.base.NullViewModel
import com.snail.shop.common.base.ScanAppActivity
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.SnailPermissionInterceptor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TvBoxScanActivity : ScanAppActivity<NullViewModel, ActivityTvBoxScanBinding>() {
    /**
     * Box id from the "id" extra, 0 when absent. Only the rebind request sends it.
     */
    private var mBoxId = 0
    /**
     * From the "rebind" extra. Picks rebind over bindTvBox in onResult and suppresses the "add
     * box" tracking event.
     */
    private var mIsRebind = false

    //请求全屏
    override fun initStatusBar() {
        fullScreen()
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        // initView must run first so mIsRebind and mBoxId are set before any scan result can reach
        // onResult.
        openCamera(savedInstanceState)
    }

    override fun createViewModel() {}
    override fun layoutId(): Int {
        return R.layout.activity_tv_box_scan
    }

    private fun initView() {
        mBoxId = intent.getIntExtra("id", 0)
        mIsRebind = intent.getBooleanExtra("rebind", false)
        mBinding.tvTvBoxScanBack.setOnClickListener { finish() }
        // The tracking event is sent only for a first-time binding, never for a rebind.
        if (!mIsRebind) {
            AnalysisHelper.with(this)
                .clickCatBoxBtn("添加盒子")
        }
    }

    override fun openCamera(savedInstanceState: Bundle?) {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .interceptor(SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                .request { _, isAll ->
                    if (isAll) {
                        initQrCode(savedInstanceState)
                    } else {
                        showMessage("需要相机权限")
                    }
                }
    }

    private fun initQrCode(savedInstanceState: Bundle?) {
        val screenW = ScreenUtils.getScreen_w(this)
        val screenH = ScreenUtils.getScreen_h(this)
        // The scan area is a 275dp square centred on the screen. For example, on a 1080x1920
        // screen with 825px for 275dp, the half size is 412, giving left 128, right 952, top 548
        // and bottom 1372.
        val dp2px = DensityUtil.dp2px(this, 275)
        val rect = Rect()
        rect.left = screenW / 2 - dp2px / 2
        rect.right = screenW / 2 + dp2px / 2
        rect.top = screenH / 2 - dp2px / 2
        rect.bottom = screenH / 2 + dp2px / 2
        createScanView(mBinding.flScan, savedInstanceState, rect)
    }

    override fun onResult(result: HmsScan?) {
        result ?: return
        // Pausing stops later frames from firing duplicate requests while this one is in flight.
        // Every failure path below resumes through resetScan.
        mScanView?.pauseContinuouslyScan()
        if (mIsRebind) {
            rebind(result.originalValue)
        } else {
            bindTvBox(result.originalValue)
        }
    }


    private fun rebind(uuid: String) {
        showLoadingView()
        // Sends the scanned string as the uuid together with mBoxId. Results are delivered on the
        // main thread, so the view calls are safe there.
        NetApi.getInstance().moduleTwo().tvBoxRebind(uuid, mBoxId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<*>>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)

                    showContentView()
                    showMessage("重新绑定失败，请重试")
                    resetScan()
                }

                override fun onNextWithCatchError(baseEntity: BaseEntity<*>) {
                    super.onNextWithCatchError(baseEntity)

                    showContentView()
                    // An error response only restores the content and resumes scanning. The
                    // activity stays open for another try.
                    if (baseEntity.isError) {
                        resetScan()
                        return
                    }
                    showMessage("重新绑定成功")
                    // RESULT_OK tells the caller the box changed. The result is set before finish
                    // so the caller receives it.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    private fun bindTvBox(uuid: String) {
        showLoadingView()
        NetApi.getInstance().moduleTwo().bindTvBox(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<*>>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)

                    showContentView()
                    showMessage("绑定失败，请重试")
                    resetScan()
                }

                override fun onNextWithCatchError(baseEntity: BaseEntity<*>) {
                    super.onNextWithCatchError(baseEntity)

                    showContentView()
                    if (baseEntity.isError) {
                        // Same failure handling as in rebind: no success event, and scanning
                        // resumes.
                        resetScan()
                        return
                    }
                    AnalysisHelper.with(this@TvBoxScanActivity)
                        .clickCatBoxBtn("添加盒子成功")
                    showMessage("绑定成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })

    }

    internal fun resetScan() {
        lifecycleScope.launch {
            // Waiting Constant.SCAN_BAR_INTERVAL keeps a code still in frame from being read again
            // at once. lifecycleScope drops the resume if the activity is destroyed first.
            delay(Constant.SCAN_BAR_INTERVAL)
            mScanView?.resumeContinuouslyScan()
        }
    }

}
