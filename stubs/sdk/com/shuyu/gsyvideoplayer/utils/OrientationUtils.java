// Stand-in for GSYVideoPlayer 8.x com.shuyu.gsyvideoplayer.utils.OrientationUtils: turns the activity to landscape and back for full-screen play (no sensor listening).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private final OrientationOption mOrientationOption;
    private int mIsLand = 0;
    private boolean mEnable = true;
    private boolean mIsPause = false;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        this(activity, gsyVideoPlayer, null);
    }

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer, OrientationOption orientationOption) {
        this.mActivity = activity;
        this.mVideoPlayer = gsyVideoPlayer;
        this.mOrientationOption = orientationOption == null ? new OrientationOption() : orientationOption;
    }

    /** Turns to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        if (mIsLand == 0) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
        }
    }

    /** Back to portrait; returns the delay the library waits before leaving full screen (none here). */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            mIsLand = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    public void releaseListener() {
        mEnable = false;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    public void setIsPause(boolean isPause) {
        this.mIsPause = isPause;
    }

    public boolean isPause() {
        return mIsPause;
    }

    public void setPause(boolean pause) {
        this.mIsPause = pause;
    }
}
