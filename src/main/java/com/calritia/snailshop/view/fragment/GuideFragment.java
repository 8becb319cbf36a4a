/*
 * One page of a multi-step video guide. Each instance receives the whole guide list plus its own
 * index, and shows that entry's video, title, description and a page counter. "Next" pushes a
 * fresh instance for index + 1 onto the fragment stack, or finishes the activity on the last page.
 * The back title pops to the previous page. Setup runs lazily in onLazyInitView in the order
 * initView, initEvent, initData. initView resolves mGuide from the arguments, and the later steps
 * and the video builder depend on that value.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.GuideBean;
import com.calritia.snailshop.databinding.FragmentGuideBinding;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.GSYBaseDetailFragment;
import com.snail.shop.common.util.GSYHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends GSYBaseDetailFragment<NullViewModel, FragmentGuideBinding, StandardGSYVideoPlayer> {

    private List<GuideBean> mGuides;
    private int mIndex;
    private GuideBean mGuide;
    private boolean mIsMute = false;

    /**
     * The list is cast to ArrayList to fit in the Bundle, so callers must pass an ArrayList or the
     * cast throws.
     */
    public static GuideFragment newInstance(List<GuideBean> list, int index) {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        if (getArguments() != null) {
            mGuides = getArguments().getParcelableArrayList("list");
            mIndex = getArguments().getInt("index", 0);
            // An index at or beyond the list size leaves mGuide null. initData and next then do
            // nothing, and the player gets an empty URL.
            if (mGuides != null && mIndex < mGuides.size()) {
                mGuide = mGuides.get(mIndex);
            }
        }
        initVideoBuilderMode();
        mBinding.playerGuide.getBackButton().setVisibility(View.GONE);
        mBinding.playerGuide.getFullscreenButton().setVisibility(View.GONE);
    }

    private void initEvent() {
        mBinding.titleLeft.setOnClickListener(this);
        mBinding.ivGuideVoice.setOnClickListener(this);
        mBinding.tvGuideNext.setOnClickListener(this);
    }

    private void initData() {
        if (mGuide != null) {
            // The counter is 1-based: index 0 of a three-item list shows "1/3".
            mBinding.tvGuidePage.setText(String.format("%s/%s", mIndex + 1, mGuides.size()));
            mBinding.tvGuideTitle.setText(mGuide.getDesc());
            mBinding.tvGuideDesc.setText(mGuide.getMark());
            mBinding.tvGuideNext.setText("知道了");
            // Page one hides nothing here; the back title is only made visible from the second
            // page on, where pop has a previous guide to return to.
            if (mIndex > 0) {
                mBinding.titleLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mBinding.playerGuide;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        String videoUrl = mGuide != null ? mGuide.getVideo() : "";
        return GSYHelper.getSimpleVideoBuiler(videoUrl);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.titleLeft) {
            pop();
        } else if (v == mBinding.ivGuideVoice) {
            setVoice();
        } else if (v == mBinding.tvGuideNext) {
            next();
        }
    }

    /**
     * The flag records the state the next tap will switch to, not the current state. It starts
     * false, so the first tap calls setNeedMute(false), shows the voice-on icon and flips the flag
     * to true. The second tap then mutes.
     */
    private void setVoice() {
        if (mIsMute) {
            mBinding.playerGuide.getGSYVideoManager().getPlayer().setNeedMute(true);
            mBinding.ivGuideVoice.setImageResource(R.drawable.icon_guide_voice_off);
        } else {
            mBinding.playerGuide.getGSYVideoManager().getPlayer().setNeedMute(false);
            mBinding.ivGuideVoice.setImageResource(R.drawable.icon_guide_voice_on);
        }
        mIsMute = !mIsMute;
    }

    private void next() {
        if (mGuide == null) {
            return;
        }
        // With three guides, index 2 finishes the activity, while indexes 0 and 1 start a new page
        // with the same list.
        if (mIndex == mGuides.size() - 1) {
            _mActivity.finish();
        } else {
            start(newInstance(mGuides, mIndex + 1));
        }
    }
}
