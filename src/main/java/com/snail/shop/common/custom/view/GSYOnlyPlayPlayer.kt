/*
 * Plays video through the standard GSY player with its control bars removed: init hides the top
 * and bottom containers, and later visibility requests are honoured only for a few views.
 */
package com.snail.shop.common.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 自定义视频播放控件 只供播放 不带任何操作UI
 *
 * @ClassName GSYOnlyPlayPlayer
 */
@SuppressLint("ViewConstructor")
class GSYOnlyPlayPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(context,attrs){

    override fun init(context: Context) {
        super.init(context)
        mTopContainer.visibility = View.GONE;
        mBottomContainer.visibility = View.GONE
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        when(view){
            // Only these three views follow the requested state; any other view keeps its current
            // visibility.
            mStartButton,mBottomProgressBar,mThumbImageViewLayout->{
                view?.visibility = visibility;
            }
            else->{}
        }
    }
}
