/*
 * Plays a live stream for one device that arrives through the launching intent. start packs the
 * device as a parcelable extra, and init reads it back. If the device is missing, init shows a
 * message and finishes. Otherwise init configures the player and starts playback. The base class
 * reaches the player and its options through getGSYVideoPlayer and getGSYVideoOptionBuilder. The
 * builder reads mDevice, which init assigns before calling initVideoBuilderMode.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.databinding.ActivityLivePlayBinding;
import com.calritia.snailshop.utils.DefaultUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.GSYBaseDetailActivity;
import com.snail.shop.common.util.GSYHelper;

public class LivePlayActivity extends GSYBaseDetailActivity<NullViewModel, ActivityLivePlayBinding, StandardGSYVideoPlayer> {

    public static void start(Activity activity, LiveDeviceBean liveDeviceBean) {
        Bundle bundle = new Bundle();
        // The key "device" must match the key init reads back.
        bundle.putParcelable("device", liveDeviceBean);
        Intent intent = new Intent(activity, LivePlayActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Stays null when the intent carries no extras or no device under the key.
     */
    private LiveDeviceBean mDevice;

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mBinding.includeTitle.titleName.setText("智能监控设备");
        mBinding.includeTitle.titleLeft.setOnClickListener(view -> finish());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDevice = extras.getParcelable("device");
        }
        // Covers both a missing bundle and a bundle without the device, and finishes before any
        // player setup.
        if (mDevice == null) {
            showMessage("设备异常");
            finish();
        } else {
            initVideoBuilderMode();
            // Uses an inflated layout as the player's cover view, and hides the fullscreen and
            // back buttons on the next lines.
            mBinding.plLivePlay.setThumbImageView(View.inflate(this, R.layout.empty_view_live_player, null));
            mBinding.plLivePlay.getFullscreenButton().setVisibility(View.GONE);
            mBinding.plLivePlay.getBackButton().setVisibility(View.GONE);
            mBinding.plLivePlay.getTitleTextView().setText(DefaultUtil.getString(mDevice.getName()));
            mBinding.plLivePlay.startPlayLogic();
        }
    }


    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mBinding.plLivePlay;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Prefer the RTMP stream, fall back to HLS
        String url = "";
        // The RTMP address wins whenever it is non-empty. If the RTMP address is empty and the HLS
        // address is set, the HLS address is used. If both are empty, or mDevice is null, the
        // builder receives "".
        if (mDevice != null) {
            if (!TextUtils.isEmpty(mDevice.getZb_rtmp_url())) {
                url = mDevice.getZb_rtmp_url();
            } else if (!TextUtils.isEmpty(mDevice.getZb_hls_url())) {
                url = mDevice.getZb_hls_url();
            }

        }
        return GSYHelper.getSimpleVideoBuiler(url);
    }
}
