/*
 * Shows consumption rankings in five tabs, each a ConsumptionRankingFragment built with a kind
 * from 1 to 5. The screen opens on the tab given by the "time_kind" extra. The start and end times
 * from the intent go only to the fifth, custom-range fragment.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.ActivityConsumptionRankingBinding;
import com.calritia.snailshop.fragment.ConsumptionRankingFragment;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;

public class ConsumptionRankingActivity extends AppActivity<NullViewModel, ActivityConsumptionRankingBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_consumption_ranking;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without extras the first tab opens, and both times default to -1.
        int timeKind = getIntent().getIntExtra("time_kind", 1);
        long startTime = getIntent().getLongExtra("start_time", -1);
        long endTime = getIntent().getLongExtra("end_time", -1);
        // A limit of 5 with five pages keeps every page alive, so switching tabs does not recreate
        // fragments.
        mBinding.vpContent.setOffscreenPageLimit(5);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        mBinding.vpContent.setAdapter(adapter);
        adapter.addFragment(ConsumptionRankingFragment.newInstance(1), "今日");
        adapter.addFragment(ConsumptionRankingFragment.newInstance(2), "本月");
        adapter.addFragment(ConsumptionRankingFragment.newInstance(3), "上月");
        adapter.addFragment(ConsumptionRankingFragment.newInstance(4), "合计");
        adapter.addFragment(ConsumptionRankingFragment.newInstance(5, startTime, endTime), "自定义");
        adapter.notifyDataSetChanged();
        // Linked after the fragments are added, so the tabs take their titles from the adapter.
        mBinding.tlFilter.setupWithViewPager(mBinding.vpContent);
        mBinding.rlBack.setOnClickListener(v -> finish());
        // Maps kinds 1 to 5 onto indexes 0 to 4; for example, time_kind 3 selects the third tab.
        TabLayout.Tab tab = mBinding.tlFilter.getTabAt(timeKind - 1);
        mBinding.tlFilter.selectTab(tab);
    }

    @Override
    protected void createViewModel() {

    }
}
