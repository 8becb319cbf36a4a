/*
 * Plays one video whose URL arrives through ARouter injection, and closes with a toast when none
 * is given. init must inject before reading mUrl, and getGSYVideoOptionBuilder builds its options
 * from that same field.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.ActivitySimpleVideoBinding;
import com.calritia.snailshop.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.GSYBaseDetailActivity;
import com.snail.shop.common.util.GSYHelper;

public class SimpleVideoActivity extends GSYBaseDetailActivity<NullViewModel, ActivitySimpleVideoBinding, StandardGSYVideoPlayer> {
    @Autowired(name = "STRING")
    String mUrl;

    @Override
    protected int statusBarColor() {
        return R.color.black;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_simple_video;
    }

    /**
     * Left empty, since the activity is typed with NullViewModel.
     */
    @Override
    protected void createViewModel() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run first: mUrl stays unset until injection copies the "STRING" extra.
        ARouter.getInstance().inject(this);
        // A null or empty URL shows a toast and finishes, and the return keeps the player from
        // starting.
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.showSingleToast("视频链接错误～");
            finish();
            return;
        }

        initVideoBuilderMode();
        // Hides the fullscreen button and swaps in a white back icon before playback starts.
        mBinding.playerSimpleVideo.getFullscreenButton().setVisibility(View.GONE);
        mBinding.playerSimpleVideo.getBackButton().setImageResource(R.drawable.ic_video_white_back);
        mBinding.playerSimpleVideo.startPlayLogic();
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mBinding.playerSimpleVideo;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return GSYHelper.getSimpleVideoBuiler(mUrl);
    }

}
