/*
 * A GSY video player with its standard controls hidden. The start button and the top and bottom
 * bars are hidden after the base init. Visibility requests from the base class reach only the
 * bottom progress bar, and every touch is consumed.
 */
package com.snail.shop.common.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 视频播放
 */
class GSYNoUIPlayer : StandardGSYVideoPlayer {

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        //隐藏播放开始按钮
        mStartButton.visibility = View.GONE;
        //隐藏顶部和底部容器
        mTopContainer.visibility = View.GONE;
        mBottomContainer.visibility = View.GONE;
    }

    /**
     * Visibility requests for any other view are ignored, so the controls hidden in init stay
     * hidden.
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        if (view == mBottomProgressBar) {
            view?.visibility = visibility
        }

    }

    /**
     * Returns true without calling super, so the base player's touch handling never runs.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
