/*
 * Shows a version label built from CustomApp.AppVersion and closes when its back image is tapped;
 * it keeps no other state or behaviour.
 */
package com.calritia.snailshop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;

/**
 * The "about us" page opened from SetingActivity: shows the app version.
 */
public class ContactUsActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ImageView iv_contactUs_back = (ImageView) findViewById(R.id.iv_contactUs_back);
        TextView tv_contactUs_version = (TextView) findViewById(R.id.tv_contactUs_version);
        // The label is a fixed prefix followed by the version, read once at creation.
        tv_contactUs_version.setText("版本号：" + CustomApp.AppVersion);
        iv_contactUs_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_contactUs_back) {
            finish();
        }
    }
}
