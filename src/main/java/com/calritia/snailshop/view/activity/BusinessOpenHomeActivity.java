/*
 * Shows a layout and, when CustomApp.mServiceUrl is non-empty, opens that URL through
 * ActivityJump.jumpUrl with false and finishes at once, so the layout stays up only when no URL is
 * set.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class BusinessOpenHomeActivity extends BaseNewActivity{
    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_open_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (!TextUtils.isEmpty(CustomApp.mServiceUrl)){
            ActivityJump.jumpUrl(this,CustomApp.mServiceUrl,false);
            finish();
        }
    }
}
