/*
 * Sends the user to the buy-service screen (mode 2) and closes itself, but only when
 * CustomApp.mServiceUrl is non-empty. Otherwise it stays open, showing activity_message_recharge.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;

/**
 * 购买短信套餐
 */
public class MessageRechargeActivity extends BaseNewActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_recharge;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(CustomApp.mServiceUrl)) {
            ActivityJump.jumpToBuyService(this,2);
            finish();
        }
    }
}
