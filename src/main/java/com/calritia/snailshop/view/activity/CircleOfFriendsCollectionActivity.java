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
 * Shows the collected materials by hosting a CircleOfFriendsCollectionFragment inside
 * fl_cof_collection_root.
 */
public class CircleOfFriendsCollectionActivity extends BaseNewActivity {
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
        initView();
    }

    private void initView() {
        titleName.setText("我的收藏");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        getSupportFragmentManager().beginTransaction().add(R.id.fl_cof_collection_root, CircleOfFriendsCollectionFragment.newInstance()).commit();
    }

    /**
     * The title back button only closes the screen.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
