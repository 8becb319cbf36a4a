/*
 * Shows a clerk permission screen whose list is built from the clerk_power string array resource.
 * initRecycler turns each entry into a ClerkPowerBean by splitting it on commas. It then hands the
 * list to ClerkPowerAdapter in a vertical RecyclerView. Of the two bound clicks, only the back
 * button does anything: it closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ClerkPowerAdapter;
import com.calritia.snailshop.dataBean.ClerkPowerBean;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class ClerkGroupPowerSettingActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_cgps_reservation)
    ToggleButton tbCgpsReservation;
    @BindView(R.id.rv_cgps_powers)
    RecyclerView rvCgpsPowers;
    @BindView(R.id.tv_clerk_group_save)
    TextView tvClerkGroupSave;
    /**
     * Built once in initRecycler and passed to the adapter, so both share this list object.
     */
    private List<ClerkPowerBean> mList;
    private ClerkPowerAdapter mAdapter;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("权限设置");
    }

    /**
     * Each entry has the form "name,power,flag". For example, "a,b,1" gives name a, power b and
     * powerGroup true; any flag other than "1" gives false. An entry with fewer than three comma
     * parts throws ArrayIndexOutOfBoundsException.
     */
    private void initRecycler() {
        mList = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.clerk_power);
        // Starts at index 1, so the array's first entry never becomes a row.
        for (int i = 1; i < stringArray.length; i++) {
            String[] split = stringArray[i].split(",");
            ClerkPowerBean clerkPowerBean = new ClerkPowerBean();
            clerkPowerBean.setPowerName(split[0]);
            clerkPowerBean.setPower(split[1]);
            clerkPowerBean.setPowerGroup("1".equals(split[2]));
            mList.add(clerkPowerBean);
        }

        // Turns off the RecyclerView's own nested scrolling.
        rvCgpsPowers.setNestedScrollingEnabled(false);
        rvCgpsPowers.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClerkPowerAdapter(this, mList);
        rvCgpsPowers.setAdapter(mAdapter);
    }

    private void initEvent() {
    }

    private void initData() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_clerk_group_power_setting;
    }

    /**
     * Both ids are bound here, but the switch handles only title_left. A tap on save therefore
     * does nothing.
     */
    @OnClick({R.id.title_left, R.id.tv_clerk_group_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
