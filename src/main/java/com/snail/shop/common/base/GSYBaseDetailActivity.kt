/*
 * Base activity for a detail screen that hosts a GSY video player and ties it to device
 * orientation and the activity lifecycle. Subclasses provide the player and an option builder, and
 * initVideoBuilderMode or initVideo must run before playback because onPrepared throws when
 * orientationUtils is null. The activity registers itself as the VideoAllCallBack; onPrepared
 * enables rotation and sets isPlay, while isPause follows onPause and onResume. Those two flags
 * decide whether configuration changes reach the player and whether it is released on destroy.
 */
package com.snail.shop.common.base

import android.content.res.Configuration

import androidx.databinding.ViewDataBinding

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationOption
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.snail.common.base.BaseViewModel
import com.snail.link.base.AppActivity

/**
 * gsy视频基础
 *
 */
abstract class GSYBaseDetailActivity<VM : BaseViewModel, VDB : ViewDataBinding, T : GSYBaseVideoPlayer>
    : AppActivity<VM, VDB>(), VideoAllCallBack {

    /**
     * Created and disabled in initVideo; onPrepared may enable it.
     */
    protected var orientationUtils: OrientationUtils? = null

    /**
     * Set to true in onPrepared and never reset in this class.
     */
    protected var isPlay = false

    protected var isPause = false

    open fun initVideoBuilderMode() {
        initVideo()
        // initVideo runs first, so orientationUtils exists before the builder registers this
        // activity as callback; a null builder skips the build.
        getGSYVideoOptionBuilder()?.setVideoAllCallBack(this@GSYBaseDetailActivity)?.build(getGSYVideoPlayer())
    }

    /**
     * 初始化播放器
     */
    open fun initVideo() {
        orientationUtils = OrientationUtils(this, getGSYVideoPlayer(), getOrientationOption())
        // Rotation stays off until onPrepared decides whether to enable it.
        orientationUtils!!.setEnable(false)
        getGSYVideoPlayer()?.run {
            fullscreenButton.setOnClickListener {
                showFull()
            }
            backButton.setOnClickListener {
                onBackPressedSupport()
            }
        }
    }

    /**
     * 横屏并进入全屏播放
     */
    open fun showFull() {
        // Asks orientationUtils to rotate only when its isLand is not 1, then opens window
        // fullscreen using the subclass's action bar and status bar choices.
        if (orientationUtils != null && orientationUtils!!.isLand != 1) {
            //直接横屏
            orientationUtils!!.resolveByClick()
        }
        getGSYVideoPlayer()?.startWindowFullscreen(this, hideActionBarWhenFull(), hideStatusBarWhenFull())
    }

    /**
     * 点击全屏转换事件，实际调用播放器 startWindowFullscreen
     */
    open fun clickForFullScreen() {
        getGSYVideoPlayer()?.run {
            // Unlike showFull, this always hides both bars and never rotates first.
            startWindowFullscreen(this@GSYBaseDetailActivity, true, true)
        }
    }

    override fun onStartPrepared(url: String?, vararg objects: Any?) {

    }

    override fun onPrepared(url: String?, vararg objects: Any) {
        if (orientationUtils == null) {
            // Fails fast when the player is prepared before initVideo has created
            // orientationUtils.
            throw NullPointerException("initVideo() or initVideoBuilderMode() first")
        }
        orientationUtils?.run {
            // Example: auto-rotate true and isAutoFullWithSize false enables sensor rotation; with
            // the defaults, false and false, it stays disabled.
            isEnable = getDetailOrientationRotateAuto() && !isAutoFullWithSize()
        }
        isPlay = true
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any) {
    }

    override fun onClickStartError(url: String?, vararg objects: Any) {
    }

    override fun onClickStop(url: String?, vararg objects: Any) {
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any) {
    }

    override fun onClickResume(url: String?, vararg objects: Any) {
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any) {
    }

    override fun onClickSeekbar(url: String?, vararg objects: Any) {
    }

    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any) {
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any) {
    }

    override fun onAutoComplete(url: String?, vararg objects: Any) {
    }

    override fun onComplete(url: String?, vararg objects: Any) {
    }

    override fun onEnterSmallWidget(url: String?, vararg objects: Any) {
    }

    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any) {
    }

    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any) {
    }

    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any) {
    }

    override fun onPlayError(url: String?, vararg objects: Any) {
    }

    override fun onClickStartThumb(url: String?, vararg objects: Any) {
    }

    override fun onClickBlank(url: String?, vararg objects: Any) {
    }

    override fun onClickBlankFullscreen(url: String?, vararg objects: Any) {
    }

    override fun onQuitSmallWidget(url: String?, vararg objects: Any) {
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
        orientationUtils?.run {
            // Lets orientationUtils restore orientation whenever fullscreen is left.
            backToProtVideo()
        }
    }

    override fun onBackPressedSupport() {
        orientationUtils?.run {
            backToProtVideo()
        }
        // When the player was in window fullscreen, backFromWindowFull consumes the back press and
        // the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressedSupport()
    }

    open fun isAutoFullWithSize(): Boolean {
        return false
    }


    override fun onPause() {
        super.onPause()
        getGSYVideoPlayer()?.run { currentPlayer?.onVideoPause() }
        orientationUtils?.setIsPause(true)
        // While isPause is true, onConfigurationChanged stops forwarding to the player.
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        getGSYVideoPlayer()?.run { currentPlayer?.onVideoResume() }
        orientationUtils?.setIsPause(false)
        isPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only if it reached onPrepared; the orientation listener is
        // released in every case.
        if (isPlay) {
            getGSYVideoPlayer()?.run { currentPlayer?.release() }
        }
        orientationUtils?.releaseListener()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Changes are forwarded only while playback is prepared and not paused, with
        // orientationUtils and the bar-hiding choices passed along.
        if (isPlay && !isPause) {
            getGSYVideoPlayer()?.run {
                onConfigurationChanged(this@GSYBaseDetailActivity, newConfig, orientationUtils, hideActionBarWhenFull(),
                        hideStatusBarWhenFull())
            }
        }
    }

    /**
     * 旋转是否受传感器控制
     */
    open fun getDetailOrientationRotateAuto(): Boolean {
        return false
    }

    abstract fun getGSYVideoPlayer(): T

    abstract fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder?

    /**
     * 隐藏ActionBar、状态栏，默认true
     *
     * @return true隐藏
     */
    open fun hideActionBarWhenFull(): Boolean {
        return true
    }

    open fun hideStatusBarWhenFull(): Boolean {
        return true
    }

    /**
     * 旋转角度
     */
    open fun getOrientationOption(): OrientationOption? {
        // Null is passed straight to OrientationUtils in initVideo.
        return  null
    }

}
