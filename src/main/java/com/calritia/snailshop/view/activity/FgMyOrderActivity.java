/*
 * Shows the store's orders as a scrollable tab strip above a ViewPager, with one FgMyOrderFragment
 * page per order status code. The title bar's back button leaves through the base class's
 * finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.FgMyOrderFragment;
import com.google.android.material.tabs.TabLayout;

public class FgMyOrderActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tl_mfg_tabs)
    TabLayout tlMfgTabs;
    @BindView(R.id.vp_mfg_orders)
    ViewPager vpMfgOrders;

    private FragmentAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fg_my_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPager();
        initEvent();
    }

    private void initView() {
        titleName.setText("店铺订单");
    }

    /**
     * Eight pages are added to an adapter that is already attached to the pager, so
     * notifyDataSetChanged is needed afterwards to make the pager pick them up.
     */
    private void initPager() {
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        vpMfgOrders.setAdapter(mAdapter);
        // The integer passed to each page selects which orders it lists; the second argument is
        // the tab title, and tabs appear in the order they are added here.
        mAdapter.addFragment(FgMyOrderFragment.newInstance(100), "全部订单");
        mAdapter.addFragment(FgMyOrderFragment.newInstance(-4), "拼团失败");
        mAdapter.addFragment(FgMyOrderFragment.newInstance(-2), "已取消");
        mAdapter.addFragment(FgMyOrderFragment.newInstance(-1), "支付失败");
        mAdapter.addFragment(FgMyOrderFragment.newInstance(0), "拼团中");
        mAdapter.addFragment(FgMyOrderFragment.newInstance(1), "待发货");
        mAdapter.addFragment(FgMyOrderFragment.newInstance(2), "配送中");
        mAdapter.addFragment(FgMyOrderFragment.newInstance(3), "已完成");
        mAdapter.notifyDataSetChanged();
        // Scrollable mode lets all eight titles keep their width instead of being squeezed into
        // the screen width.
        tlMfgTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Builds the tabs from the pager's adapter and keeps the selected tab and the current page
        // in step, so it must come after the pages are added.
        tlMfgTabs.setupWithViewPager(vpMfgOrders);
    }

    private void initEvent() {

    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
