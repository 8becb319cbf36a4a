/*
 * Shows the activity_member_detail layout with its views bound by ButterKnife and closes itself
 * when the back layout is tapped.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MemberDetailActivity extends BaseNewActivity {

    @BindView(R.id.ll_memberDetail_back)
    LinearLayout llBack;
    @BindView(R.id.ll_memberDetail_more)
    LinearLayout llMore;
    @BindView(R.id.rl_memberDetail_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_memberDetail_title)
    TextView tvTitle;
    @BindView(R.id.tv_memberDetail_edit)
    TextView tvEdit;
    @BindView(R.id.tv_memberDetail_card)
    TextView tvCard;
    @BindView(R.id.rl_memberDetail_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.tv_memberDetail_balance)
    TextView tvBalance;
    @BindView(R.id.tv_memberDetail_cashier)
    TextView tvCashier;
    @BindView(R.id.recycler_member_detail)
    LRecyclerView mRecycler;

    /**
     * Both lifecycle overrides only call the base class, so setup is whatever BaseNewActivity
     * does.
     */
    @Override
    protected void initInject() {
        super.initInject();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }


    /**
     * Receives clicks from the views listed in the annotation, but only the back layout is
     * handled, by finishing the activity. Clicks with any other id fall through the switch and do
     * nothing.
     */
    @OnClick({2131364650, 2131364651, 2131369703, 2131365841, 2131369704})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_memberDetail_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_detail;
    }

}
