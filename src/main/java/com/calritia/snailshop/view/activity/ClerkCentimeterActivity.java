/*
 * Shows a tabbed pager of three ClerkCentimeterFragment pages for one user and one time range. The
 * user and range come from intent extras, and every page gets the same values plus its own index,
 * 1, 2 or 3. The tabs are labelled sales, count cards and balance. The title bar has a back button
 * and a help icon that opens HelpContentActivity.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.ActivityClerkCentimeterBinding;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.fragment.ClerkCentimeterFragment;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;

public class ClerkCentimeterActivity extends AppActivity<NullViewModel, ActivityClerkCentimeterBinding> {

    private int mUserId;
    private long mStartTime;
    private long mEndTime;
    private FragmentAdapter mAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_clerk_centimeter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initPager();
        initEvent();
    }

    private void initView() {
        // A missing extra leaves the user id and both times at 0, and the pages are created with
        // those values.
        mUserId = getIntent().getIntExtra("user_id", 0);
        mStartTime = getIntent().getLongExtra("start_time", 0);
        mEndTime = getIntent().getLongExtra("end_time", 0);
    }

    private void initPager() {
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild fragments.
        mBinding.vpClerkCentimeter.setOffscreenPageLimit(2);
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        // Fragments are added in tab order, so the index passed to each page matches its position
        // in the tab strip.
        mAdapter.addFragment(ClerkCentimeterFragment.newInstance(1, mUserId, mStartTime, mEndTime), "销售");
        mAdapter.addFragment(ClerkCentimeterFragment.newInstance(2, mUserId, mStartTime, mEndTime), "次卡");
        mAdapter.addFragment(ClerkCentimeterFragment.newInstance(3, mUserId, mStartTime, mEndTime), "余额");
        mBinding.vpClerkCentimeter.setAdapter(mAdapter);
        // Links the tab strip to the pager, so a tab tap and a swipe move each other. The adapter
        // is set just before this call.
        mBinding.tlClerkCentimeter.setupWithViewPager(mBinding.vpClerkCentimeter);
    }

    private void initEvent() {
        mBinding.titleLeft.setOnClickListener(view -> {
            finish();
        });
        // 帮助
        mBinding.ivClerkCentimeterTip.setOnClickListener(view -> {
            // Opens the help screen with the ccd_help string resource as its content.
            HelpContentActivity.start(this, "帮助", getResources().getString(R.string.ccd_help));
        });
    }


    /**
     * Left empty because the activity uses NullViewModel.
     */
    @Override
    protected void createViewModel() {

    }
}
