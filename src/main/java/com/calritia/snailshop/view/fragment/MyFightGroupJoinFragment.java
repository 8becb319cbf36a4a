/*
 * Shows three child fragments in a tabbed pager: a fight-group listing, then two
 * MyFightGroupFragment pages built with arguments (1,1) and (2,1). The pager and its pages are
 * built in onLazyLoad, not when the instance is created.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public class MyFightGroupJoinFragment extends BaseFragment {

    @BindView(R.id.tl_mfgj_tabs)
    TabLayout tlMfgjTabs;
    @BindView(R.id.vp_mfgj_groups)
    ViewPager vpMfgjGroups;
    private FragmentAdapter mAdapter;

    /**
     * The arguments bundle is empty because this fragment takes no parameters.
     */
    public static MyFightGroupJoinFragment newInstance() {
        Bundle args = new Bundle();
        MyFightGroupJoinFragment fragment = new MyFightGroupJoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_my_fight_group_join;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initPager();
    }

    private void initPager() {
        // Pages go into the child fragment manager so they belong to this fragment. The adapter is
        // attached first and notifyDataSetChanged makes the pager pick up the added pages.
        // setupWithViewPager runs last so the tabs are built from the filled adapter.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        vpMfgjGroups.setAdapter(mAdapter);
        mAdapter.addFragment(FightGroupHomeFragment.newInstance(),"拼团专场");
        mAdapter.addFragment(MyFightGroupFragment.newInstance(1,1),"拼团中");
        mAdapter.addFragment(MyFightGroupFragment.newInstance(2,1),"历史拼团");
        mAdapter.notifyDataSetChanged();
        tlMfgjTabs.setupWithViewPager(vpMfgjGroups);
    }
}
