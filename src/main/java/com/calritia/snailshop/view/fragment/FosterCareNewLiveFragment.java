/*
 * Shows the live camera feed of a foster-care task, or an empty-state tip when the task has no
 * device. init registers with the default EventBus, reads the task from the "task" argument and
 * calls initPlayer. initPlayer picks the player or the empty layout and sets a status-specific
 * tip. A FosterCareDeviceRefresh event reloads the task from the host FosterCareDetailNewActivity,
 * releases the current player and rebuilds. The stream URL comes from getGSYVideoOptionBuilder,
 * which prefers RTMP over HLS. onDestroyView unregisters from EventBus, pairing with the
 * registration in init.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.databinding.FragmentFosterCareNewLiveBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.activity.FosterCareDetailNewActivity;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.GSYBaseDetailFragment;
import com.snail.shop.common.util.GSYHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FosterCareNewLiveFragment extends GSYBaseDetailFragment<NullViewModel, FragmentFosterCareNewLiveBinding
        , StandardGSYVideoPlayer> {

    private FosterCareListBean.TasksBean mTask;

    public static FosterCareNewLiveFragment newInstance(Bundle extras) {
        FosterCareNewLiveFragment fragment = new FosterCareNewLiveFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_foster_care_new_live;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTask = arguments.getParcelable("task");
        }
        initPlayer();
    }

    private void initPlayer() {
        // With no task nothing is configured, so the layout keeps whatever visibility it was
        // inflated with.
        if (mTask == null) {
            return;
        }
        if (mTask.getFoster_care().getDevice() != null) {
            mBinding.plFclPlayer.setVisibility(View.VISIBLE);
            mBinding.includeEmpty.llFclEmpty.setVisibility(View.GONE);
            initVideoBuilderMode();
            // A custom thumb view covers the player until frames arrive. The fullscreen and back
            // controls are hidden so the player stays embedded in the page.
            View view = View.inflate(requireActivity(), R.layout.empty_view_live_player, null);
            mBinding.plFclPlayer.setThumbImageView(view);
            mBinding.plFclPlayer.getFullscreenButton().setVisibility(View.GONE);
            mBinding.plFclPlayer.getBackButton().setVisibility(View.GONE);
            mBinding.plFclPlayer.getTitleTextView()
                    .setText(DefaultUtil.getString(mTask.getFoster_care().getDevice().getName()));
            mBinding.plFclPlayer.startPlayLogic();
            // Playback has already been started. If the fragment is not currently visible, the
            // invisible-state handler is run right away rather than waiting for a visibility
            // change.
            if (!isSupportVisible()) {
                onSupportInvisible();
            }
        } else {
            mBinding.plFclPlayer.setVisibility(View.GONE);
            mBinding.includeEmpty.llFclEmpty.setVisibility(View.VISIBLE);
        }
        // The tip is disabled by default, so a disabled view does not fire its click listener and
        // the tip is not a link. Only the default branch re-enables it.
        mBinding.includeEmpty.tvFclTips.setEnabled(false);
        String pattern = "";
        // Statuses 4, 5 and 6 each get a plain explanation. Any other status, such as 1, falls to
        // default, which shows the add-device prompt with a blue HTML span. That text is rendered
        // by Html.fromHtml below.
        switch (mTask.getStatus()) {
            case 4:
                pattern = "当前寄养处于未确认状态，客户无法在小程序观看寄养 直播哦~";
                break;
            case 5:
                pattern = "当前寄养处于已拒绝状态，客户无法在小程序观看寄养 直播哦~";
                break;
            case 6:
                pattern = "当前寄养处于已结束状态，客户无法在小程序观看寄养 直播哦~";
                break;
            default:
                mBinding.includeEmpty.tvFclTips.setEnabled(true);
                pattern = "您还未添加直播设备，客户无法在小程序观看寄养 直播哦，<font color=\"#1377FF\">前去添加 </font>";
                break;
        }
        mBinding.includeEmpty.tvFclTips.setText(Html.fromHtml(pattern));
        // The tip opens the edit flow only when the host is a FosterCareDetailNewActivity. Other
        // hosts ignore the tap.
        mBinding.includeEmpty.tvFclTips.setOnClickListener(v -> {
            FragmentActivity fragmentActivity = requireActivity();
            if (fragmentActivity instanceof FosterCareDetailNewActivity) {
                ((FosterCareDetailNewActivity) fragmentActivity).toEdit();
            }
        });
    }

    /**
     * Delivered on the main thread because it touches views and the player directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventTags.FosterCareDeviceRefresh refresh) {
        FragmentActivity fragmentActivity = requireActivity();
        if (fragmentActivity instanceof FosterCareDetailNewActivity) {
            // The task is re-read from the activity rather than from the arguments, so edits made
            // there are picked up.
            mTask = ((FosterCareDetailNewActivity) fragmentActivity).getTask();
            // The old player and orientation listener are released before initPlayer starts a new
            // stream, so two streams or listeners are not left running.
            if (mBinding.plFclPlayer.getCurrentPlayer() != null) {
                mBinding.plFclPlayer.getCurrentPlayer().release();
            }
            if (getOrientationUtils() != null) {
                getOrientationUtils().releaseListener();
            }
            initPlayer();
        }
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mBinding.plFclPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The URL falls back to an empty string when the task, foster care or device is missing,
        // or when both URLs are empty. The RTMP URL wins whenever it is non-empty.
        String url = "";
        if (mTask != null && mTask.getFoster_care() != null && mTask.getFoster_care().getDevice() != null) {
            if (!TextUtils.isEmpty(mTask.getFoster_care().getDevice().getZb_rtmp_url())) {
                url = mTask.getFoster_care().getDevice().getZb_rtmp_url();
            } else if (!TextUtils.isEmpty(mTask.getFoster_care().getDevice().getZb_hls_url())) {
                url = mTask.getFoster_care().getDevice().getZb_hls_url();
            }
        }
        return GSYHelper.getSimpleVideoBuiler(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
