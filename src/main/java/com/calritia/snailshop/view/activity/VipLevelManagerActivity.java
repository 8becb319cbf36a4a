/*
 * Lists the shop's member levels in a pull-to-refresh list and opens the member list for a level
 * when a row is tapped. getData sends the shop id to NetApi on an IO thread and handles the result
 * on the main thread, tied to this activity's lifecycle. It replaces the contents of mCardList in
 * place, and the adapter shares that list. A pull-down, or a VipLevelManagerRefresh event that
 * starts the refresh spinner, runs the same load again. EventBus registration in initView is
 * paired with unregistering in onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipLevelBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipLevelManagerAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipLevelManagerActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_vip_level_manager_list)
    RecyclerView rvVipLevelManagerList;
    @BindView(R.id.srl_vip_level_manager_refresh)
    SmartRefreshLayout srlVipLevelManagerRefresh;

    /**
     * This is the same list object that is handed to the adapter, so it must be changed in place
     * and then followed by notifyDataSetChanged. Assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<VipLevelBean> mCardList;
    private VipLevelManagerAdapter mAdapter;

    /**
     * The order matters. initRecycle creates mAdapter before initEvent attaches listeners to it,
     * and the first load starts only after both are ready.
     */
    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        initView();
        initRecycle();
        initEvent();
        initData();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy. The activity then receives
        // VipLevelManagerRefresh events posted from other screens while it exists.
        EventBus.getDefault().register(this);
        titleName.setText("会员等级管理");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.backgurangde));
    }

    private void initRecycle() {
        mCardList = new ArrayList<>();
        mAdapter = new VipLevelManagerAdapter(mCardList);
        rvVipLevelManagerList.setLayoutManager(new LinearLayoutManager(this));
        rvVipLevelManagerList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.dark_gray)
                .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)
                .showLastDivider()
                .build());
        // The empty-view layout is set by id after binding, because the adapter inflates it
        // against the bound RecyclerView. It appears whenever mCardList is empty.
        mAdapter.bindToRecyclerView(rvVipLevelManagerList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Only pull-down refresh is offered, and each refresh replaces the whole list.
        srlVipLevelManagerRefresh.setEnableLoadMore(false);
        srlVipLevelManagerRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from mCardList by the clicked position, which matches the adapter
                // because both use the same list. A row without member_level gets the fixed
                // no-card label as its name.
                VipLevelBean.MemberLevelBean memberLevel = mCardList.get(position).getMember_level();
                Bundle bundle = new Bundle();
                bundle.putString("card_name", memberLevel == null ? "无会员卡" : memberLevel.getName());
                bundle.putInt("card_num", mCardList.get(position).getCount());
                bundle.putInt("level_id", mCardList.get(position).getShop_level_id());
                Intent intent = new Intent(VipLevelManagerActivity.this, VipCardPeopleActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        getData();
    }

    private void getData() {
        // CustomApp.shopId must hold a decimal integer string, or parseInt throws before the
        // request is built. Results are delivered on the main thread because the callbacks touch
        // views, and the lifecycle binding stops delivery once the activity ends.
        NetApi.getInstance().getVipLevelList(Integer.parseInt(CustomApp.shopId), 0, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<VipLevelBean>>>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The spinner is stopped here and in onError.
                        srlVipLevelManagerRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srlVipLevelManagerRefresh.finishRefresh();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<VipLevelBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // A non-zero code leaves the current items on screen untouched.
                        if (listBaseEntity.getCode() != 0) {
                            return;
                        }
                        // A null or empty response clears the previous items, so the empty view
                        // shows.
                        mCardList.clear();
                        if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                            mCardList.addAll(listBaseEntity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventTags.VipLevelManagerRefresh refresh){
        // autoRefresh shows the spinner and calls the refresh listener registered in initEvent,
        // which runs getData.
        srlVipLevelManagerRefresh.autoRefresh();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_level_manager;
    }
}
