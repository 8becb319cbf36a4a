/*
 * When CustomApp.mServiceUrl is non-empty, this opens that URL through ActivityJump.jumpUrl and
 * finishes right away. Otherwise it stays on its own layout.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class AdvancedExperienceActivity extends BaseNewActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_advanced_experience;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (!TextUtils.isEmpty(CustomApp.mServiceUrl)) {
            ActivityJump.jumpUrl(this, CustomApp.mServiceUrl, false);
            finish();
        }
    }
}
