/*
 * Screen that shows the activity_pay_tip layout; its only behaviour is that the back row closes
 * it.
 */
package com.calritia.snailshop.view.activity;

import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class PayTipActivity extends BaseNewActivity {


    @BindView(R.id.ll_payTip_back)
    LinearLayout llPayTipBack;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_tip;
    }

    /**
     * Called by PayTipActivity_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.ll_payTip_back)
    public void onViewClicked() {
        finish();
    }
}
