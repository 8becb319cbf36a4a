/*
 * Shows a paged list of orders for one order status, with pull-to-refresh and swipe-up loading of
 * later pages. newInstance stores the status in the arguments. When the page first becomes due,
 * onLazyLoad reads that status, registers for refresh events, builds the list and its handlers,
 * then requests page one. getOrders fetches off the main thread and passes each page to
 * showOrders, which replaces or extends mOrders and takes the next page number from the server's
 * pager. mPage is the state shared by the refresh gesture, load-more, the refresh event and
 * showOrders.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FgOrderListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.FgMyOrderDetailActivity;
import com.calritia.snailshop.view.adapter.FgMyOrderAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FgMyOrderFragment extends BaseFragment {

    private FgMyOrderAdapter mAdapter;
    /*订单状态*/
    private int mStatus = 0;
    /**
     * Page number the next request asks for; 1 means the response replaces the list instead of
     * extending it.
     */
    private int mPage = 1;
    /**
     * The adapter is built on this list, and showOrders edits it in place and then notifies the
     * adapter.
     */
    private List<FgOrderListBean.ListBean> mOrders;
    @BindView(R.id.rv_fg_my_order_groups)
    RecyclerView rvFgMyOrderGroups;
    @BindView(R.id.srl_fg_my_order_refresh)
    SmartRefreshLayout srlFgMyOrderRefresh;

    private static final String STATUS = "STATUS";
    public static FgMyOrderFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt(STATUS, status);
        FgMyOrderFragment fragment = new FgMyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The order matters: initView must set mStatus before the first request, and initEvent
        // attaches a listener to the adapter that initRecycler creates.
        initView();initRecycler();initEvent();initData();
    }


    private void initView() {
        // Falls back to status 0 when the key is absent; the value is expected to come from
        // newInstance.
        mStatus = getArguments().getInt(STATUS, 0);
        // A page the pager built again is still registered: registering twice throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycler() {
        mOrders = new ArrayList<>();
        mAdapter = new FgMyOrderAdapter(mOrders);
        rvFgMyOrderGroups.setLayoutManager(new LinearLayoutManager(mActivity));
        rvFgMyOrderGroups.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).color(Color.parseColor("#F2F2F2")).sizeResId(R.dimen.margin_Ten).build());
        mAdapter.bindToRecyclerView(rvFgMyOrderGroups);
        // While the list is empty the adapter shows this layout, so a status with no orders is not
        // a blank page.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Load-more runs only on a deliberate swipe up, and not when the orders fit on screen
        // without scrolling.
        srlFgMyOrderRefresh.setEnableAutoLoadMore(false);
        srlFgMyOrderRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlFgMyOrderRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page reset here: mPage already holds the next page that showOrders worked out
                // from the last response.
                getOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page one so that showOrders clears the old rows before adding the fresh
                // ones.
                mPage = 1;
                getOrders();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mOrders, the same list the adapter was built on.
                toOrderDetail(mOrders.get(position));
            }
        });
    }

    private void initData() {
        getOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrders(EventTags.FgMyOrderRefresh refresh) {
        // A page whose view the pager took down has no list to fill; it loads when built again.
        if (!isVisible()) {
            return;
        }
        mPage = 1;
        getOrders();
    }

    private void getOrders() {
        // The request runs on an io thread and the result is handled on the main thread, where the
        // views may be touched; only the status and page number vary between calls.
        NetApi.getInstance().getFightGroupOrderList(mStatus, 0, 0L, 0L, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, error or disposal, so the spinner of whichever
                        // gesture started this load is stopped either way.
                        srlFgMyOrderRefresh.finishLoadMore();
                        srlFgMyOrderRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FgOrderListBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FgOrderListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A failed or empty response leaves the list and mPage unchanged, so the
                        // next swipe asks for the same page again.
                        if (baseEntity.isError() || baseEntity.getData() == null)
                            return;
                        showOrders(baseEntity.getData().getList(), baseEntity.getData().getPager());
                    }
                });
    }

    private void showOrders(List<FgOrderListBean.ListBean> list, FgOrderListBean.PagerBean pager) {
        // Page one replaces the rows and later pages append; a null list still notifies, so the
        // empty view can appear.
        if (mPage == 1)
            mOrders.clear();
        if (list != null)
            mOrders.addAll(list);
        mAdapter.notifyDataSetChanged();
        // A missing pager counts as the last page. For example, currentPage 2 of pageCount 5 sets
        // mPage to 3 and re-enables load-more, while currentPage 5 of 5 shows the no-more-data
        // state and leaves mPage as it is.
        if (pager == null || pager.getCurrentPage() >= pager.getPageCount()) {
            srlFgMyOrderRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mPage = pager.getCurrentPage() + 1;
            srlFgMyOrderRefresh.resetNoMoreData();
        }
    }

    private void toOrderDetail(FgOrderListBean.ListBean orderBean) {
        Intent intent = new Intent(mActivity, FgMyOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the order's id under the key order_id.
        bundle.putInt("order_id", orderBean.getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_fg_my_order;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed fragment gets no further
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
