/*
 * Builds a GSYVideoPlayer option builder with a fixed set of presets for simple inline playback;
 * only the URL varies between calls.
 */
package com.snail.shop.common.util

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

object GSYHelper {

    @JvmStatic
    fun getSimpleVideoBuiler(url: String) : GSYVideoOptionBuilder {
        // The builder is returned without being applied, so callers can override any of these
        // settings before building it into a player.
        return GSYVideoOptionBuilder()
            .setUrl(url)
            .setCacheWithPlay(true) //边播边缓存，而不是全部缓存成功后再播放视频
            .setVideoTitle(" ")
            .setIsTouchWiget(false) //滑动调节控件
            .setRotateViewAuto(false) //设置视频播放的时候根据重力旋转的角度
            .setLockLand(false)//设置全屏的时候是否锁定在全屏中视频根据重力变化的角度，旋转一周之后退出全屏
            .setShowFullAnimation(false)
            .setNeedLockFull(true) //全屏时显示锁定按钮
            .setSeekRatio(1f)//设置滑动快进的比例，1表示滑动整个屏幕，时间根据实际视频的时长来定。
    }
}
