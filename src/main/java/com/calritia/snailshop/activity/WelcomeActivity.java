/*
 * Shows a set of guide images in a full-screen banner and leaves for sign-in once the last one is
 * tapped. init turns off auto-play, hands the banner the three drawables, and routes taps through
 * a delegate.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.SignInActivity;
import com.calritia.snailshop.view.base.BaseNewActivity;

import butterknife.BindView;
import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * 欢迎页：首次启动时的引导图，点最后一页进入登录
 */
public class WelcomeActivity extends BaseNewActivity {

    private static final int[] PAGES = {R.drawable.welcome_1, R.drawable.welcome_2, R.drawable.welcome_3};

    @BindView(R.id.welcome_banner)
    BGABanner welcomeBanner;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initStatusBar() {
        fullScreenNoStatusBars();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        welcomeBanner.setAutoPlayAble(false);
        welcomeBanner.setData(PAGES);
        welcomeBanner.setDelegate((banner, itemView, model, position) -> {
            // Taps on earlier pages do nothing. The last index is PAGES.length - 1, here 2, and
            // finish() removes this screen so back does not return to it.
            if (position == PAGES.length - 1) {
                ActivityJump.toActivity(this, SignInActivity.class);
                finish();
            }
        });
    }
}
