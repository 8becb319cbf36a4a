/*
 * Titles the page and loads the saved-posts fragment into its container once; the back button
 * closes the page.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.CircleOfFriendsCollectionFragment;

/**
 * 我的收藏: hosts CircleOfFriendsCollectionFragment, the saved circle-of-friends posts.
 */
public class CircleOfFriendsCollectionActivity extends BaseNewActivity {

    /**
     * ButterKnife fills these fields, and they must be bound before init uses titleName. They are
     * package-visible because the generated binding writes them directly.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_circle_of_friends_collection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titleName.setText("我的收藏");
        // Loading is skipped when the fragment already exists, so it is not placed twice.
        if (findFragment(CircleOfFriendsCollectionFragment.class) == null) {
            loadRootFragment(R.id.fl_circle_of_friends_collection, CircleOfFriendsCollectionFragment.newInstance());
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
