/*
 * Shows clerk groups in a grid in which each item has buttons leading to commission and permission
 * settings. init sets the title, builds the adapter over a list of five empty strings so that five
 * items are shown, adds the spacing and column count, and registers the child-click handler.
 * Clicks on the title bar go to onViewClicked.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.ClerkGroupAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClerkGroupActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_clerk_group_list)
    RecyclerView rvClerkGroupList;
    @BindView(R.id.srl_clerk_group_refresh)
    SmartRefreshLayout srlClerkGroupRefresh;
    @BindView(R.id.tv_clerk_group_add)
    TextView tvClerkGroupAdd;

    private ClerkGroupAdapter mAdapter;
    private List<String> mClerkGroups;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_clerk_group;
    }

    private void initView(){
        titleName.setText("角色分组");
    }

    private void initRecycler(){
        mClerkGroups = new ArrayList<>();
        mClerkGroups.addAll(Arrays.asList("","","","",""));
        mAdapter = new ClerkGroupAdapter(mClerkGroups);
        // Two columns when SunMiUtils.isSunMiT1() is true, otherwise one.
        rvClerkGroupList.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1()?2:1));
        // The divider is transparent, so it only adds 20 dp of spacing, converted to pixels for
        // this screen's density.
        rvClerkGroupList.addItemDecoration(Divider.builder().widthAndHeight(DensityUtil.dip2px(this,20)).color(Color.TRANSPARENT).build());
        mAdapter.bindToRecyclerView(rvClerkGroupList);
    }

    private void initEvent(){
        // Child clicks are routed by the clicked view's id; the item position is passed on, and
        // any other id is ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_clerk_group_commission_modify://提成调节
                        toModifyCommission(position);
                        break;
                    case R.id.tv_clerk_group_power_modify://权限调节
                        toModifyPower(position);
                        break;
                }
            }
        });
    }

    private void initData(){

    }

    private void toModifyCommission(int position){
        // Opens the commission settings screen with no extras, so every item leads to the same
        // screen.
        ActivityJump.toActivity(this,ClerkGroupCommisionSettingActivity.class);
    }

    private void toModifyPower(int position){
        // Opens the permission settings screen with no extras, so every item leads to the same
        // screen.
        ActivityJump.toActivity(this,ClerkGroupPowerSettingActivity.class);
    }

    @OnClick({R.id.title_left, R.id.tv_clerk_group_add})
    public void onViewClicked(View view) {
        // title_left closes this screen.
        if(view.getId() == R.id.title_left){
            finish();
        }
    }
}
