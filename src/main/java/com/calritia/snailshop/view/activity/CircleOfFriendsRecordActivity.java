/*
 * Screen that shows a publish-record list. It sets a fixed title and title-bar colour, hosts a
 * CircleOfFriendsFragment in the fl_cof_record_root container, and finishes when the back view is
 * tapped.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.CircleOfFriendsFragment;

public class CircleOfFriendsRecordActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_circle_of_friends_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        titleName.setText("发布记录");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        // The fragment is added, not replaced, only when the container holds none yet.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_cof_record_root) == null) {
            // commit is asynchronous, so the fragment attaches after this method returns. The null
            // check keeps a second fragment from being stacked when the activity is recreated and
            // the FragmentManager restores the saved one.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_cof_record_root, CircleOfFriendsFragment.newInstance(1,0)).commit();
        }

    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
