/*
 * Shows the success screen after publishing. It hides the title's back control, sets the title
 * text, and its release button only closes the activity.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

/**
 * 消正发布成功页面
 *
 */

public class CofReleaseSuccessActivity extends BaseNewActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_cof_release_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        // Leaves the release button as the on-screen way out.
        titleLeft.setVisibility(View.GONE);
        titleName.setText("发布成功");
    }

    /**
     * Finishes without passing a result back.
     */
    @OnClick(R.id.tv_cof_rs_release)
    public void onViewClicked() {
        finish();
    }
}
