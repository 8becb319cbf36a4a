/*
 * A static help screen whose only behavior is closing itself when its back row is tapped; init
 * just defers to the base activity.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class ReceivedMoneyHelpActivity extends BaseNewActivity {
    @BindView(R.id.ll_receivedMoneyHelp_back)
    LinearLayout llBack;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_received_money_help;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    /**
     * Takes no view argument, so the binding calls it without passing the clicked view.
     */
    @OnClick(R.id.ll_receivedMoneyHelp_back)
    public void onViewClicked() {
        finish();
    }
}
