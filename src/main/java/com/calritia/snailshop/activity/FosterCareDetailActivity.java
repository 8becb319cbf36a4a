/*
 * Shows one foster-care task read-only. onCreate inflates the layout, initView caches the six text
 * views and wires the back arrow, then initData fills them from the task held in CustomApp.object.
 * Names pass through orDash, while the start and end dates are formatted as yyyy/MM/dd only when
 * their timestamps are non-null. initView must run before initData, because initData writes to the
 * fields that initView assigns.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.FosterTaskMsg;
import com.calritia.snailshop.utils.DataUtils;

/**
 * Legacy foster-care task detail. The task arrives through the static CustomApp.object, set by
 * FosterCareOnFragment / FosterCareOffFragment just before opening this screen; anything else
 * there leaves the fields as "--".
 */
public class FosterCareDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_fosterCareDetail_petName;
    private TextView tv_fosterCareDetail_petSpecies;
    private TextView tv_fosterCareDetail_petSex;
    private TextView tv_fosterCareDetail_customer;
    private TextView tv_fosterCareDetail_start;
    private TextView tv_fosterCareDetail_end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_detail);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_fosterCareDetail_back).setOnClickListener(this);
        tv_fosterCareDetail_petName = (TextView) findViewById(R.id.tv_fosterCareDetail_petName);
        tv_fosterCareDetail_petSpecies = (TextView) findViewById(R.id.tv_fosterCareDetail_petSpecies);
        tv_fosterCareDetail_petSex = (TextView) findViewById(R.id.tv_fosterCareDetail_petSex);
        tv_fosterCareDetail_customer = (TextView) findViewById(R.id.tv_fosterCareDetail_customer);
        tv_fosterCareDetail_start = (TextView) findViewById(R.id.tv_fosterCareDetail_start);
        tv_fosterCareDetail_end = (TextView) findViewById(R.id.tv_fosterCareDetail_end);
    }

    private void initData() {
        // The instanceof test is also false for null, so a missing or foreign object returns
        // before any cast is attempted.
        if (!(CustomApp.object instanceof FosterTaskMsg)) {
            return;
        }
        FosterTaskMsg task = (FosterTaskMsg) CustomApp.object;
        tv_fosterCareDetail_petName.setText(orDash(task.getCustomer_pet_name()));
        tv_fosterCareDetail_petSpecies.setText(orDash(task.getCustomer_pet_species()));
        tv_fosterCareDetail_petSex.setText(orDash(task.getCustomer_pet_sex()));
        tv_fosterCareDetail_customer.setText(orDash(task.getCustomer_name()));
        // Timestamps are checked for null before stampToDate receives them. Unlike the text fields
        // they get no dash fallback, so a missing time keeps whatever the view already shows.
        if (task.getAction_time() != null) {
            tv_fosterCareDetail_start.setText(DataUtils.stampToDate("yyyy/MM/dd", task.getAction_time()));
        }
        if (task.getEnd_time() != null) {
            tv_fosterCareDetail_end.setText(DataUtils.stampToDate("yyyy/MM/dd", task.getEnd_time()));
        }
    }

    /**
     * Only null becomes "--"; an empty string passes through unchanged and shows as blank.
     */
    private String orDash(String text) {
        return text == null ? "--" : text;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fosterCareDetail_back) {
            finish();
        }
    }
}
