/*
 * Shows the shop's membership card levels and sends the user to each level's settings or to its
 * near-upgrade member list. The list comes from getVipCardLvList and goes into mCards, which is
 * the same list instance the adapter displays. Each load therefore clears and refills it in place
 * and then notifies the adapter. A reload happens at start, on pull-to-refresh, and when the rule
 * or setting screen returns RESULT_OK. A card whose upgrade type is -1 shows a message instead of
 * opening either screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardLvHomeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCardLvHomeActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_vc_lv_home_list)
    RecyclerView rvVcLvHomeList;
    @BindView(R.id.srl_vc_lv_home_refresh)
    SmartRefreshLayout srlVcLvHomeRefresh;

    private VipCardLvHomeAdapter mAdapter;
    /**
     * Shared with the adapter, so replace its contents and never the reference, or the adapter
     * keeps showing the old list.
     */
    private List<VipCardBean> mCards;
    /**
     * Request codes for the rule and setting screens; when either returns RESULT_OK, the list
     * reloads.
     */
    private final int REQ_RULE = 0;
    private final int REQ_SETTING = 1;

    /**
     * Order matters: initRecycler creates mAdapter, initEvent then registers listeners on it, and
     * the response started by initData writes into mCards and the adapter.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("会员等级成长");
        titleRight.setText("变更规则");
    }

    private void initRecycler() {
        mCards = new ArrayList<>();
        mAdapter = new VipCardLvHomeAdapter(mCards);
        // Two columns when SunMiUtils.isSunMiT1() is true, one column otherwise.
        rvVcLvHomeList.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 2 : 1));
        rvVcLvHomeList.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 20.0F), 0));
        // The adapter is bound before the empty layout is set, because setEmptyView with a layout
        // id inflates it against the bound recycler.
        mAdapter.bindToRecyclerView(rvVcLvHomeList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlVcLvHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCards();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mCards directly. Only the setting label and the card background
                // are handled; a click on any other child view is ignored.
                if (view.getId() == R.id.tv_item_vc_lv_home_setting) {
                    //会员卡设置页面
                    toSetting(mCards.get(position));
                } else if (view.getId() == R.id.iv_item_vc_lv_home_bk) {
                    toNear(mCards.get(position));
                }
            }
        });
    }

    private void initData() {
        getCards();
    }

    private void toSetting(VipCardBean data) {
        // A type of -1 blocks the setting screen and shows a message pointing to the rule screen;
        // toNear has the same check.
        if (data.getUpgradeType() == -1) {
            showMsg("请先点击变更规则设置会员卡排序与成长方式");
            return;
        }

        Intent intent = new Intent(this, VipCardLvSettingActivity.class);
        // The whole card is passed to the setting screen, which can report back through
        // REQ_SETTING.
        intent.putExtra("vip_card", data);
        startActivityForResult(intent, REQ_SETTING);
    }

    private void toNear(VipCardBean data) {
        if (data.getUpgradeType() == -1) {
            showMsg("请先点击变更规则设置会员卡排序与成长方式");
            return;
        }

        Intent intent = new Intent(this, VipCardLvNearActivity.class);
        // Only the level id is passed, and VipCardLvNearActivity reads it under the same key.
        intent.putExtra("level_id", data.getLevel_id());
        startActivity(intent);
    }

    /**
     * Runs the request on an IO thread and handles the result on the main thread. doFinally stops
     * the refresh spinner whether the call succeeds, fails or is disposed.
     */
    private void getCards() {
        NetApi.getInstance()
                .moduleOne()
                .getVipCardLvList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlVcLvHomeRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<VipCardBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<VipCardBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error response the current list stays as it was.
                        if (entity.isError()) {
                            return;
                        }
                        // Clearing before adding means a null or empty result leaves an empty
                        // list, so the adapter's empty view appears.
                        mCards.clear();
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            mCards.addAll(entity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_lv_home;
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                startActivityForResult(new Intent(this, VipCardLvRuleActivity.class), REQ_RULE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled return from either screen leaves the list untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_RULE:
            case REQ_SETTING:
                getCards();
                break;
        }
    }
}
