/*
 * Shows a paged list of fight groups for one status and join flag taken from the fragment
 * arguments, and hands a tapped group to the host activity. Setup runs in onLazyLoad, not at
 * creation. Pull-to-refresh resets to page 1, and load-more requests the next page. Both call
 * getFightGroupList, which passes the reply to showGroups to replace or extend the list and
 * advance mPage.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.bean.FightGroupHomeBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.SpcFightGroupActivity;
import com.calritia.snailshop.view.adapter.SpcFightGroupAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpcFightGroupFragment extends BaseFragment {


    @BindView(R.id.rv_spc_fg_groups)
    RecyclerView rvSpcFgGroups;
    @BindView(R.id.srl_spc_fg_refresh)
    SmartRefreshLayout srlSpcFgRefresh;

    private static final String STATUS = "STATUS";
    private static final String IS_JOIN = "IS_JOIN";

    private int mStatus = 0;
    private int mIsJoin = 0;
    private SpcFightGroupAdapter mAdapter;
    private List<FightGroupBean> mGroups;
    private int mPage = 1;

    /**
     * status and isJoin are stored in the arguments bundle and read back in initView, and
     * getFightGroupList sends them as filters.
     */
    public static SpcFightGroupFragment newInstance(int status, int isJoin) {

        Bundle args = new Bundle();
        args.putInt(STATUS, status);
        args.putInt(IS_JOIN, isJoin);
        SpcFightGroupFragment fragment = new SpcFightGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_spc_fight_group;
    }

    private void initView() {
        mStatus = getArguments().getInt(STATUS, 0);
        mIsJoin = getArguments().getInt(IS_JOIN, 0);
    }

    private void initRecycler() {
        mGroups = new ArrayList<>();
        mAdapter = new SpcFightGroupAdapter(mGroups);
        rvSpcFgGroups.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(rvSpcFgGroups);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Automatic load-more is off, so a further page is requested only by the load-more
        // gesture.
        srlSpcFgRefresh.setEnableAutoLoadMore(false);
        srlSpcFgRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFightGroupList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getFightGroupList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseItem(position);
            }
        });
    }

    private void initData() {
        getFightGroupList();
    }

    /**
     * A tapped group goes to the host only if it is a SpcFightGroupActivity. Any other host, or no
     * attached activity, ignores the tap.
     */
    private void chooseItem(int position) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof SpcFightGroupActivity) {
            ((SpcFightGroupActivity) getActivity()).chooseItem(mGroups.get(position));
        }
    }

    private void getFightGroupList() {
        // mPage is whatever the last showGroups or refresh left. There is no generation check
        // here, so replies are applied in the order they arrive.
        NetApi.getInstance().getFightGroupList(0, mStatus, 0, mIsJoin, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs after success, error or disposal, and stops both indicators so neither
                    // stays spinning.
                    @Override
                    public void run() throws Exception {
                        srlSpcFgRefresh.finishLoadMore();
                        srlSpcFgRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FightGroupHomeBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FightGroupHomeBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (!entity.isError() && entity.getData() != null) {
                            showGroups(entity.getData().getList(), entity.getData().getPager());
                        }
                    }
                });
    }

    private void showGroups(List<FightGroupBean> data, FightGroupHomeBean.PagerBean pager) {
        // mPage still holds the requested page at this point, because it is only advanced below.
        if (mPage == 1) {
            mGroups.clear();
        }
        if (data != null) {
            mGroups.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // A null pager counts as the last page. Example: currentPage 1 of pageCount 3 sets mPage
        // to 2, while 3 of 3 marks the list as having no more data.
        if (pager != null && pager.getCurrentPage() < pager.getPageCount()) {
            mPage = pager.getCurrentPage() + 1;
            srlSpcFgRefresh.resetNoMoreData();
        } else {
            srlSpcFgRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
