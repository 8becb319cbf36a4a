/*
 * Opens CustomApp.mServiceUrl through ActivityJump and closes at once when that URL is set;
 * otherwise it stays open and shows its layout.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class HighVersionActivity extends BaseNewActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only a non-empty URL triggers the jump and finish.
        if(!TextUtils.isEmpty(CustomApp.mServiceUrl)){
            ActivityJump.jumpUrl(this,CustomApp.mServiceUrl,false);
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_high_version;
    }
}
