/*
 * Shows three MyFightGroupFragment pages in a tabbed pager, built with arguments (0,0), (1,0) and
 * (2,0). It differs from the join variant by the second argument and by having a first page of
 * this kind. The pager is built in onLazyLoad.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public class MyFightGroupSelfFragment extends BaseFragment {

    @BindView(R.id.tl_mfgs_tabs)
    TabLayout tlMfgsTabs;
    @BindView(R.id.vp_mfgs_groups)
    ViewPager vpMfgsGroups;
    private FragmentAdapter mAdapter;

    /**
     * The arguments bundle is empty because this fragment takes no parameters.
     */
    public static MyFightGroupSelfFragment newInstance() {
        Bundle args = new Bundle();
        MyFightGroupSelfFragment fragment = new MyFightGroupSelfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_my_fight_group_self;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initPager();
    }

    private void initPager() {
        // The adapter is attached before pages are added, and notifyDataSetChanged lets the pager
        // see them. Tabs are linked last so they come from the three filled pages, which belong to
        // this fragment's child fragment manager.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        vpMfgsGroups.setAdapter(mAdapter);
        mAdapter.addFragment(MyFightGroupFragment.newInstance(0,0),"未开始");
        mAdapter.addFragment(MyFightGroupFragment.newInstance(1,0),"拼团中");
        mAdapter.addFragment(MyFightGroupFragment.newInstance(2,0),"历史拼团");
        mAdapter.notifyDataSetChanged();
        tlMfgsTabs.setupWithViewPager(vpMfgsGroups);
    }
}
