/*
 * Lists members of one card level who are close to upgrading, in two tabs with paged loading. The
 * level id comes from the starting intent; mKind selects the tab, mPage holds the next page to
 * fetch, and getVip sends both to getNearVipList. Pull-to-refresh and tab switches reset to page
 * 1, and load-more fetches mPage. showMember either replaces or extends mList, which is the
 * adapter's own list, then advances mPage from the server's pager. Each accepted response also
 * rewrites both tab labels with the member counts it reports.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardLvNearAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 临近升级会员
 */
public class VipCardLvNearActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_vc_lv_near_tomorrow)
    RadioButton rbVcLvNearTomorrow;
    @BindView(R.id.rb_vc_lv_near_near)
    RadioButton rbVcLvNearNear;
    @BindView(R.id.rg_vc_lv_near_tab)
    RadioGroup rgVcLvNearTab;
    @BindView(R.id.rv_vc_lv_near)
    RecyclerView rvVcLvNear;
    @BindView(R.id.srl_vc_lv_near)
    SmartRefreshLayout srlVcLvNear;

    private VipCardLvNearAdapter mAdapter;
    private List<VipBean.MembersBean> mList;
    /**
     * Page to request next. It is reset to 1 for a fresh list and advanced by showMember after
     * each page that is not the last.
     */
    private int mPage = 1;
    /**
     * 1 for the tomorrow tab and 2 for the other tab; it is sent to the server as the list kind.
     */
    private int mKind = 1;
    /**
     * Level whose members are listed; it is 0 if the intent carries no level_id.
     */
    private int mLevelId;

    /**
     * mAdapter must exist before initEvent registers its click listener, and initData comes last
     * because it starts the first request.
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
        titleName.setText("临近升级会员");
        rbVcLvNearTomorrow.setText("明日升级");
        rbVcLvNearNear.setText("即将达成升级");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new VipCardLvNearAdapter(mList);
        rvVcLvNear.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvVcLvNear);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlVcLvNear.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getVip();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetail(mList.get(position));
            }
        });
        rgVcLvNearTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the tomorrow button selects kind 2.
                if (checkedId == R.id.rb_vc_lv_near_tomorrow) {
                    mKind = 1;
                } else {
                    mKind = 2;
                }
                refreshList();
            }
        });
    }

    private void initData() {
        // Read before the first request, because getVip sends mLevelId with every call.
        mLevelId = getIntent().getIntExtra("level_id", 0);
        refreshList();
    }

    private void toDetail(VipBean.MembersBean membersBean) {
        Intent in = new Intent();
        in.setClass(this, VipDetailMsgActivity.class);
        in.putExtra("memberId", membersBean.getMember_id());
        startActivity(in);
    }

    private void refreshList() {
        mPage = 1;
        getVip();
    }

    /**
     * kind and page are captured when the request starts so the response can be checked against
     * the state when it arrives. Example: page 2 of kind 1 is in flight when the user switches
     * tab, so mKind becomes 2 and mPage becomes 1; the old reply then fails the check and is
     * dropped. doFinally stops both the refresh and the load-more indicators, whichever one
     * started the call.
     */
    private void getVip() {
        final int kind = mKind;
        final int page = mPage;
        NetApi.getInstance()
                .moduleOne()
                .getNearVipList(mLevelId, mKind, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlVcLvNear.finishRefresh();
                        srlVcLvNear.finishLoadMore();
                    }
                }).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<VipBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<VipBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        // A response for a tab or page that is no longer current is dropped.
                        if (kind != mKind || page != mPage) {
                            return;
                        }
                        // Both tab labels show the counts from every accepted response, whichever
                        // tab is selected.
                        rbVcLvNearTomorrow.setText(String.format("明日升级%s人", entity.getData().getTomorrow_number()));
                        rbVcLvNearNear.setText(String.format("即将达成升级%s人", entity.getData().getOther_number()));
                        showMember(entity.getData().getMembers(), entity.getData().getPager());
                    }
                });
    }

    /**
     * Page 1 replaces the list and later pages append to it. Example: currentPage 2 of pageCount 3
     * re-enables load-more and sets mPage to 3. The reply for page 3 then meets 3 >= 3, so
     * load-more is closed and mPage stays at 3.
     */
    private void showMember(List<VipBean.MembersBean> members, VipBean.PagerBean pager) {
        if (mPage == 1) {
            mList.clear();
        }
        if (members != null) {
            mList.addAll(members);
        }
        mAdapter.notifyDataSetChanged();

        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlVcLvNear.finishLoadMoreWithNoMoreData();
        } else {
            srlVcLvNear.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_lv_near;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
