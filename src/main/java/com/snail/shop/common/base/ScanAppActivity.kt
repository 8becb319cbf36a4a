/*
 * Base activity that embeds an HMS scan RemoteView in a FrameLayout and passes decoded results on
 * to subclasses. createScanView builds the view, stores it in a companion map shared by every
 * instance under a random key for this instance, and hooks it into the activity lifecycle. onStart
 * and onResume are always forwarded to the view, but pause, stop and destroy are forwarded only
 * while the map holds at most one view. Each batch of results may trigger a vibration and a beep
 * before the first code reaches the abstract onResult.
 */
package com.snail.shop.common.base

import android.graphics.Rect
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Vibrator
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.ScreenUtils
import com.calritia.snailshop.utils.SunMiUtils
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.snail.common.base.BaseViewModel
import com.snail.common.utils.ArrayUtil
import com.snail.link.base.AppActivity
import java.util.UUID

abstract class ScanAppActivity<VM : BaseViewModel, VDB : ViewDataBinding> : AppActivity<VM, VDB>(), OnResultCallback {
    /**
     * Null until createScanView runs; lifecycle forwarding does nothing while it is null.
     */
    protected var mScanView: RemoteView? = null

    /**
     * 当前实例在扫描实例集合中的key
     */
    private val mRandomScanUUID = UUID.randomUUID().toString()

    /**
     * 创建扫描
     *
     * @param flScan 布局
     * @param savedInstanceState
     * @param rectIn 范围，为空时使用全屏
     */
    @JvmOverloads
    fun createScanView(flScan: FrameLayout, savedInstanceState: Bundle? = null, rectIn: Rect? = null) {
        // Calling again replaces the view in the layout and in the shared map, because the key
        // stays the same.
        flScan.removeAllViews()
        // Without rectIn, the scan area covers the whole screen; for example, a 1080×2340 screen
        // gives Rect(0, 0, 1080, 2340).
        val rect = rectIn ?: Rect().apply {
            left = 0
            right = ScreenUtils.getScreen_w(this@ScanAppActivity)
            top = 0
            bottom = ScreenUtils.getScreen_h(this@ScanAppActivity)
        }
        mScanView = RemoteView.Builder()
            .setContext(this)
            .setBoundingBox(rect)
            // 所有支持的码制
            .setFormat(8191)
            .build().also {
                // Stored under this instance's key so that instances can count the scan views that
                // are alive.
                mScanViewMap[mRandomScanUUID] = it
            }
        mScanView?.let { flScan.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        // Kept for onRestart, which passes it to openCamera.
        mSavedInstanceState = savedInstanceState
        //绑定 activity生命周期
        mScanView?.onCreate(savedInstanceState)
        mScanView?.setOnResultCallback(this)


    }



    /**
     * When this returns false, onResult skips vibrate.
     */
    open fun autoVibrate(): Boolean {
        return true
    }


    /**
     * 打开相机
     */
    abstract fun openCamera(savedInstanceState: Bundle?)
    /**
     * Receives only the first element of the result array.
     */
    abstract fun onResult(result: HmsScan?)

    /**
     * 扫码结果回调，只处理第一个结果
     */

    override fun onResult(results: Array<HmsScan>?) {
        if (autoVibrate()) vibrate()
        if (ArrayUtil.isNotNullAndEmpty(results)) {
            // The vibration happens before this check, so it runs even when no result is passed
            // on.
            onResult(results!![0])
        }
    }

    private var mSavedInstanceState: Bundle? = null

    private var mSoundPool: SoundPool? = null

    protected fun vibrate() {
        // When SunMiUtils.isSunMiT1() is true, there is neither vibration nor sound.
        if (SunMiUtils.isSunMiT1()) {
            return
        }
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
        // The previous pool is released before a new one is created, so only one SoundPool is held
        // at a time; onDestroy releases the last one.
        mSoundPool?.release()
        val soundPool = SoundPool(10, AudioManager.STREAM_SYSTEM, 5)
        mSoundPool = soundPool
        soundPool.load(this, R.raw.beep, 1)
        // The beep plays only once loading has completed.
        soundPool.setOnLoadCompleteListener { pool, sampleId, status -> pool.play(1, 1f, 1f, 0, 0, 1f) }
    }

    override fun onRestart() {
        super.onRestart()
        try {
            if (!SunMiUtils.isSunMiT1()) {
                // The camera is reopened on restart unless isSunMiT1 is true; any exception is
                // only printed.
                openCamera(mSavedInstanceState)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        mScanView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mScanView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // While more than one scan view is registered, the pause is not forwarded to this view.
        if (mScanViewMap.size <= 1) {
            mScanView?.onPause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mScanViewMap.size <= 1) {
            mScanView?.onStop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSoundPool?.release()
        mSoundPool = null
        if (mScanViewMap.size <= 1) {
            mScanView?.onDestroy()
        }
        // The entry is removed after the size check, so that check still counts this instance.
        mScanViewMap.remove(mRandomScanUUID)
    }

    companion object {
        /**
         * Static and shared by all instances of every subclass; each entry stays until its
         * activity's onDestroy.
         */
        private val mScanViewMap = HashMap<String, RemoteView>()
    }

}
