/*
 * Shows an address management screen: two tabs, each an AddressManagerFragment in a ViewPager,
 * with a back button and an add button. init sets the title and loading dialog first, then builds
 * the pager. The add button opens AddAdressActivity for a result. When that result comes back
 * RESULT_OK, both fragments reload through getFightGroupList.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.fragment.AddressManagerFragment;
import com.google.android.material.tabs.TabLayout;

public class AddressManagerActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tl_adress_manager_tabs)
    TabLayout tlAdressManagerTabs;

    @BindView(R.id.vp_adress_manager)
    ViewPager vpAdressManager;
    private FragmentAdapter mAdapter;
    private AddressManagerFragment mFragmentLeft;
    private AddressManagerFragment mFragmentRight;

    /**
     * The request code 0 links startActivityForResult in toAddAddress to the check in
     * onActivityResult.
     */
    private final int REQ_EDIT = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPager();
    }

    private void initView() {
        titleName.setText("地址管理");
        // Assigns mLoadingDialog, which is not declared in this class.
        mLoadingDialog=new LoadingDialog(this);
    }

    private void initPager() {
        mAdapter=new FragmentAdapter(getSupportFragmentManager());
        vpAdressManager.setAdapter(mAdapter);
        // Both fragments are created with the same false argument. The tabs differ only by the
        // title and position given to addFragment.
        mFragmentLeft=AddressManagerFragment.newInstance(false);
        mFragmentRight=AddressManagerFragment.newInstance(false);
        mAdapter.addFragment(mFragmentLeft,"店铺收货地址");
        mAdapter.addFragment(mFragmentRight,"顾客取货地址");
        // The fragments are added after setAdapter, so the adapter must be notified for the pager
        // to show them.
        mAdapter.notifyDataSetChanged();
        // TabLayout builds one tab per adapter page, so it is linked only after both fragments are
        // in place.
        tlAdressManagerTabs.setupWithViewPager(vpAdressManager);
    }

    @OnClick({R.id.title_left, R.id.tv_adress_manager_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_adress_manager_add:
                toAddAddress();
                break;
        }
    }

    private void toAddAddress() {
        Intent intent=new Intent(this,AddAdressActivity.class);
        Bundle bundle=new Bundle();
        intent.putExtras(bundle);
        startActivityForResult(intent,REQ_EDIT);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both checks are needed: a cancelled screen or a different request code leaves both lists
        // as they are.
        if (resultCode==RESULT_OK&&requestCode==REQ_EDIT) {
            mFragmentLeft.getFightGroupList();
            mFragmentRight.getFightGroupList();
        }

    }
}
