/*
 * Lists three print setting entries and opens a different settings screen for each tapped row.
 * init runs initView, which creates the list and adapter and sets up the RecyclerView. It then
 * runs initEvent, which registers the row listener on that adapter, and finally initData, which
 * fills the list and refreshes the adapter. Both later steps depend on mAdapter and
 * mPrintSettingsList already existing, so the order in init must stay. A click on title_left
 * closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.adapter.PrintSettingsNewAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印设置界面
 */
public class PrintSettingsNewActivity extends BaseNewActivity {
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_print_settings_new)
    RecyclerView rvPrintSettingsNew;
    /**
     * Given to the adapter in initView and filled in initData; the order of its entries must match
     * the position cases in initEvent.
     */
    private List<String> mPrintSettingsList;
    private PrintSettingsNewAdapter mAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PrintSettingsNewActivity.class);
        activity.startActivity(intent);

    }

    /**
     * Adds the three rows in the order the click handler expects, as positions 0, 1 and 2. It then
     * notifies the adapter, because the list was still empty when the adapter was bound.
     */
    private void initData() {
        mPrintSettingsList.add("小票打印设置");
        mPrintSettingsList.add("寄养打印设置");
        mPrintSettingsList.add("条码打印设置");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_print_settings_new;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("打印设置");
        // A vertical LinearLayoutManager gives one full-width row per entry.
        rvPrintSettingsNew.setLayoutManager(new LinearLayoutManager(this));
        // Dividers use color_E5, are inset by 20 on each side, and also appear under the last row
        // because of showLastDivider.
        rvPrintSettingsNew.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.color_E5))
                .margin(20, 20)
                .showLastDivider()
                .build());
        // The list and adapter are created here rather than at declaration, so initEvent and
        // initData must not run before initView.
        mPrintSettingsList = new ArrayList<>();
        mAdapter = new PrintSettingsNewAdapter(mPrintSettingsList);
        mAdapter.bindToRecyclerView(rvPrintSettingsNew);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        // Positions 0, 1 and 2 map to the three entries added in initData, and any other position
        // does nothing. Position 2 uses that screen's own static launcher, statrt, while the
        // others go through ActivityJump.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        ActivityJump.toActivity(PrintSettingsNewActivity.this, SettingPrintActivity.class);
                        break;
                    case 1:
                        ActivityJump.toActivity(PrintSettingsNewActivity.this, com.calritia.snailshop.view.activity.FosterCarePrintSettingActivity.class);
                        break;
                    case 2:
                        BarCodePrintSettingActivity.statrt(PrintSettingsNewActivity.this);
                        break;
                }
            }
        });
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
