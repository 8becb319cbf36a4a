/*
 * Shows the fight-group rules: it fills a title and a text view, and closes itself when the back
 * control is tapped.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class FightGroupRulesActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Filled by FightGroupRulesActivity_ViewBinding, as is titleName. initView dereferences both,
     * so binding must be done first.
     */
    @BindView(R.id.tv_fgr_rules)
    AppCompatTextView tvFgrRules;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        titleName.setText("活动规则");
        // The rule text comes from the static CustomApp.mPinRule, passed through
        // DefaultUtil.getString.
        tvFgrRules.setText(DefaultUtil.getString(CustomApp.mPinRule));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fight_group_rules;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
