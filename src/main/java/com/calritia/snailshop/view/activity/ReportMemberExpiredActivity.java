/*
 * Shows a paged, pull-to-refresh list of expired cards, either member cards or count cards, chosen
 * by the kind extra. The kind read in initView drives the title, the adapter and every request, so
 * it must be read before the other setup steps. Refresh resets mPage to 1 and replaces the list,
 * load-more requests mPage and appends, and showList advances mPage from the server's pager.
 * Tapping a row opens the member detail screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ReportMemberExpiredBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ReportMemberExpiredAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 会员卡过期
 */
public class ReportMemberExpiredActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_rme_list)
    RecyclerView rvRmeList;
    @BindView(R.id.srl_rme_refresh)
    SmartRefreshLayout srlRmeRefresh;


    /**
     * Next page to request; when it is 1 the response replaces the whole list.
     */
    private int mPage = 1;
    private ReportMemberExpiredAdapter mAdapter;
    /**
     * Backing list given to the adapter and indexed by row clicks.
     */
    private List<ReportMemberExpiredBean.ListBean> mList;
    private int mKind;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // 会员卡为0，其他为次卡
        mKind = getIntent().getIntExtra("kind", 0);
        // A missing kind extra falls back to 0, the member-card case.
        if (mKind == 0) {
            titleName.setText("会员卡过期");
        } else {
            titleName.setText("次卡过期");
        }

    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ReportMemberExpiredAdapter(mList);
        mAdapter.setmKind(mKind);
        rvRmeList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvRmeList);
        // The empty layout shows whenever the list has no rows.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlRmeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getExpiredList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts over at page 1; load-more keeps the page set by the
                // previous showList.
                mPage = 1;
                getExpiredList();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked position indexes mList directly.
            toMemberDetail(mList.get(position));
        });
    }


    /**
     * 会员详情
     */
    private void toMemberDetail(ReportMemberExpiredBean.ListBean bean) {
        if (bean == null) {
            return;
        }
        Intent mIntent = new Intent(ReportMemberExpiredActivity.this, VipDetailMsgActivity.class);
        // Only member_id is forwarded, under the key memberId.
        mIntent.putExtra("memberId", bean.getMember_id());
        startActivity(mIntent);

    }

    private void initData() {
        // The first load runs with mPage at 1, so it fills the list from scratch.
        getExpiredList();
    }

    private void getExpiredList() {
        NetApi.getInstance()
                .moduleOne()
                .getExpiredCardList(mKind, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ReportMemberExpiredBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ReportMemberExpiredBean> entity) {
                        super.onNextWithCatchError(entity);
                        // Both indicators are stopped because this callback serves refresh and
                        // load-more alike; the list and mPage stay as they were.
                        if (entity.isError() || entity.getData() == null) {
                            srlRmeRefresh.finishRefresh();
                            srlRmeRefresh.finishLoadMore();
                            return;
                        }
                        showList(entity.getData().getList(), entity.getData().getPager());
                    }
                });
    }

    private void showList(List<ReportMemberExpiredBean.ListBean> list, Pager pager) {
        // Page 1 replaces the contents, later pages append to them.
        if (mPage == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        srlRmeRefresh.finishRefresh();
        // E.g. currentPage 2 of pageCount 5 sets mPage to 3 and keeps load-more open; currentPage
        // 5 of 5 disables further loading and leaves mPage unchanged until the next refresh.
        if (pager.getCurrentPage() >= pager.getPageCount()) { // 最后一页
            srlRmeRefresh.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
        } else {
            srlRmeRefresh.finishLoadMore();
            // Clears an earlier no-more-data state, such as after a refresh on a list that has
            // grown.
            srlRmeRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_member_expired;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        // The back arrow closes through the base class's finishIsOpenHome rather than a plain
        // finish.
        finishIsOpenHome();
    }
}
