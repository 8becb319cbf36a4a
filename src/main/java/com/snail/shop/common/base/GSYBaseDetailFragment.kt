/*
 * Base class for detail fragments that show a GSY video player at the top of the screen.
 * Subclasses supply the player and an option builder. initVideoBuilderMode, or initVideo on its
 * own, must run first: it creates the OrientationUtils that the later callbacks rely on, with
 * rotation turned off until onPrepared turns it on according to the rotate and auto-full hooks.
 * The fragment registers itself as the player's VideoAllCallBack, so playback events come back
 * here. onPrepared sets isPlay and the visibility callbacks set isPause; together they decide when
 * rotations are forwarded and whether onDestroy releases the player.
 */
package com.snail.shop.common.base

import android.app.Activity
import android.content.res.Configuration
import androidx.databinding.ViewDataBinding
import com.calritia.snailshop.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationOption
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.snail.common.base.BaseViewModel
import com.snail.link.base.AppFragment

/**
 * Fragment的基类
 * 详情头部播放UI
 *
 */
abstract class GSYBaseDetailFragment<VM : BaseViewModel, VDB : ViewDataBinding, T : GSYBaseVideoPlayer> :
    AppFragment<VM, VDB>(), VideoAllCallBack {

    /**
     * Set by onSupportInvisible and cleared by onSupportVisible; while true,
     * onConfigurationChanged does not pass rotations to the player.
     */
    protected var isPause: Boolean = false
    /**
     * Becomes true in onPrepared and is never reset here; it decides whether onDestroy releases
     * the current player and whether rotations are forwarded.
     */
    protected var isPlay: Boolean = false
    /**
     * Created in initVideo and null until then, which makes onPrepared throw.
     */
    protected var orientationUtils: OrientationUtils? = null

    //获取详情播放器
    abstract fun getGSYVideoPlayer(): T?

    //获取详情播放配置
    abstract fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder?

    /**
     * 开始播放后是否开启自动旋转
     *
     * @return true:开启
     */
    open fun getDetailOrientationRotateAuto(): Boolean {
        // Read only in onPrepared, where it turns rotation on unless isAutoFullWithSize also
        // returns true.
        return false
    }

    /**
     * 旋转相关的配置
     */
    open fun getOrientationOption(): OrientationOption? {
        // Passed to the OrientationUtils constructor in initVideo.
        return null
    }

    /**
     * 全屏隐藏状态栏
     */
    open fun hideStatusBarWhenFull(): Boolean {
        // Used by showFull and onConfigurationChanged; clickForFullScreen ignores this hook and
        // passes true itself.
        return true
    }

    /**
     * 全屏隐藏ActionBar
     */
    open fun hideActionBarWhenFull(): Boolean {
        return true
    }

    /**
     * 视频尺寸大于屏幕尺寸的时候，自动进入全屏，默认关闭
     */
    open fun isAutoFullWithSize(): Boolean {
        // When true, onPrepared keeps auto-rotation off even if getDetailOrientationRotateAuto
        // returns true.
        return false
    }

    /**
     * 初始化播放器并用配置构建
     */
    open fun initVideoBuilderMode() {
        // initVideo must run before build so that orientationUtils exists when the player reports
        // onPrepared; if the builder is null, nothing is built and no callbacks arrive.
        initVideo()
        getGSYVideoOptionBuilder()?.setVideoAllCallBack(this)?.build(getGSYVideoPlayer())
    }

    open fun initVideo() {
        // Rotation is switched off right after creation, so the screen does not turn before
        // playback starts; onPrepared may turn it on.
        orientationUtils =
            OrientationUtils(_mActivity as Activity?, getGSYVideoPlayer(), getOrientationOption())
        //关闭自动旋转
        orientationUtils?.isEnable = false

        getGSYVideoPlayer()?.run {
            // The fullscreen button goes through showFull, which rotates to landscape before
            // opening the full-screen window.
            fullscreenButton.setOnClickListener {
                //直接横屏
                showFull()
            }
            backButton.setImageResource(R.drawable.ic_video_white_back)
            // The back button reuses the back-key handling, so it leaves full screen before
            // falling through to the default back behaviour.
            backButton.setOnClickListener {
                onBackPressedSupport()
            }
        }
    }

    /**
     * 横屏全屏
     */
    open fun showFull() {
        // resolveByClick is called only when isLand is anything other than 1, so a second press
        // does not rotate again.
        if (orientationUtils?.isLand != 1) {
            //直接横屏
            orientationUtils?.resolveByClick()
        }
        getGSYVideoPlayer()?.startWindowFullscreen(_mActivity,
            hideActionBarWhenFull(),
            hideStatusBarWhenFull())
    }

    /**
     * 点击全屏
     */
    open fun clickForFullScreen() {
        // Unlike showFull, this leaves the orientation alone and always hides both the action bar
        // and the status bar.
        getGSYVideoPlayer()?.startWindowFullscreen(_mActivity, true, true)

    }

    /**
     * 监听视频各个状态，根据自身情况使用
     * 开始加载状态,可根据自身使用情况更新UI
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onStartPrepared(url: String?, vararg objects: Any) {
    }

    /**
     * 点击了开始按键播放，开始播放时调用
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onPrepared(url: String?, vararg objects: Any?) {
        // Enforces the call order: initVideo or initVideoBuilderMode must have run before playback
        // starts.
        if (orientationUtils == null) {
            throw NullPointerException(
                "initVideo() or initVideoBuilderMode() first"
            )
        }
        //开始播放了才能旋转和全屏
        orientationUtils?.isEnable = getDetailOrientationRotateAuto() && !isAutoFullWithSize()
        // Example: auto-rotate true with auto-full false turns rotation on; true with true leaves
        // it off. From here on, onConfigurationChanged forwards rotations while the fragment is
        // visible.
        isPlay = true
    }

    /**
     * 点击了播放的icon事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onClickStartIcon(url: String?, vararg objects: Any) {
    }

    /**
     * 点击了播放的error的事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onClickStartError(url: String?, vararg objects: Any) {
    }

    /**
     * 点击了播放暂停的事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onClickStop(url: String?, vararg objects: Any) {
    }

    /**
     * 点击了全屏播放的暂停事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onClickStopFullscreen(url: String?, vararg objects: Any) {
    }

    /**
     * 点击了播放的seekBar事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onClickSeekbar(url: String?, vararg objects: Any) {
    }

    /**
     * 点击了全屏播放的seekBar事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any) {
    }

    /**
     * 进入全屏事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onEnterFullscreen(url: String?, vararg objects: Any) {
    }

    /**
     * 进入小窗口事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onEnterSmallWidget(url: String?, vararg objects: Any) {
    }

    /**
     * 退出全屏事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        if (orientationUtils != null) {
            // Returns the screen to portrait when the player reports that it has left full screen.
            orientationUtils?.backToProtVideo()
        }
    }

    /**
     * 退出小窗口事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
    }

    /**
     * 触摸调整声音事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any) {
    }

    /**
     * 触摸调整亮度事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any) {
    }

    /**
     * 触摸调整播放进度事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any) {
    }

    /**
     * 视频播放结束事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
    }

    /**
     * 视频播放结束事件
     *
     * @param url      播放地址
     * @param objects  包含播放视图和全屏标志,isFull->播放视图 true:横屏播放
     */
    override fun onComplete(url: String?, vararg objects: Any?) {
    }

    /**
     * 视频播放错误事件
     */
    override fun onPlayError(url: String?, vararg objects: Any?) {
    }


    /**
     * This and the other empty callbacks below are hooks that subclasses can override.
     */
    override fun onClickStartThumb(url: String?, vararg objects: Any) {
    }

    override fun onClickBlank(url: String?, vararg objects: Any) {
    }

    override fun onClickBlankFullscreen(url: String?, vararg objects: Any) {
    }

    override fun onClickResume(url: String?, vararg objects: Any) {
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any) {
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pauses whichever player is current, which is the full-screen one if that is open, and
        // marks the orientation helper as paused too.
        getGSYVideoPlayer()?.currentPlayer?.onVideoPause()
        orientationUtils?.isPause = true
        isPause = true
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Mirrors onSupportInvisible, resuming the current player and clearing both pause flags.
        getGSYVideoPlayer()?.currentPlayer?.onVideoResume()
        orientationUtils?.isPause = false
        isPause = false
    }

    /**
     * 返回键监听
     */
    override fun onBackPressedSupport(): Boolean {
        if (orientationUtils != null) {
            // The orientation goes back to portrait before the full-screen window is closed.
            orientationUtils?.backToProtVideo()
        }
        // When backFromWindowFull returns true, the press is consumed; otherwise the default back
        // handling runs.
        if (GSYVideoManager.backFromWindowFull(_mActivity)) {
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * ****************************************生命周期********************************************
     */

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only if playback ever reached onPrepared.
        if (isPlay) {
            getGSYVideoPlayer()?.currentPlayer?.release()
        }
        if (orientationUtils != null) {
            orientationUtils?.releaseListener()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Forwarded only while playing and visible, so the player can enter or leave full
            // screen after a rotation.
            getGSYVideoPlayer()?.onConfigurationChanged(_mActivity,
                newConfig,
                orientationUtils,
                hideActionBarWhenFull(),
                hideStatusBarWhenFull())
        }
    }
}
