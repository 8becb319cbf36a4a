/*
 * Shows two tabbed pages of SpcFightGroupFragment and returns the id of a chosen item to the
 * activity that started it. initPager fills a FragmentAdapter and links the tab strip to the
 * ViewPager. chooseItem is public and, given a non-null item, sets RESULT_OK with an "id" extra
 * and finishes.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.SpcFightGroupFragment;
import com.google.android.material.tabs.TabLayout;

public class SpcFightGroupActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tl_spc_fg_tabs)
    TabLayout tlSpcFgTabs;
    @BindView(R.id.vp_spc_fg_groups)
    ViewPager vpSpcFgGroups;

    private FragmentAdapter mAdapter;

    /**
     * Starts with an empty extras bundle; the result arrives in the caller's onActivityResult
     * under requestCode.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, SpcFightGroupActivity.class);
        intent.putExtras(new Bundle());
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initPager();
    }

    private void initView() {
        titleName.setText("拼团");
    }

    private void initPager() {
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        vpSpcFgGroups.setAdapter(mAdapter);
        // Both pages pass -2 as the first argument and differ only in the second: 1 for the first
        // tab and 0 for the second.
        mAdapter.addFragment(SpcFightGroupFragment.newInstance(-2, 1), "参与拼团");
        mAdapter.addFragment(SpcFightGroupFragment.newInstance(-2, 0), "自建拼团");
        mAdapter.notifyDataSetChanged();
        // This runs after both pages are added and the adapter is notified, so the tab strip is
        // built from the filled adapter.
        tlSpcFgTabs.setupWithViewPager(vpSpcFgGroups);
    }

    public void chooseItem(FightGroupBean item) {
        // A null item is ignored, and the activity stays open without a result.
        if (item == null) {

            return;
        }

        Intent intent = new Intent();

        intent.putExtra("id", item.getId());

        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_spc_fight_group;
    }
}
