/*
 * Shows the buy requests returned by getMarketRequestBuyMyself as a paged list that can be
 * filtered by status. init builds the title, filter popup, adapter and listeners, then loads the
 * first page. A pull-to-refresh, a filter choice or an EventBus MarketBuyListRefresh event resets
 * the page to 1. Load-more asks for mCurrentPage instead. getList sends the status and page to the
 * API, and syncData merges each reply into mList, which backs the adapter. syncData then either
 * moves mCurrentPage to the next page or marks that no more data exist. Tapping a row opens
 * MarketBuyDetailActivity with that row's id.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketBuyDetailBean;
import com.calritia.snailshop.bean.MarketBuyListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketBuyAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketBuyMyReleaseActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.ll_include_title)
    LinearLayout llIncludeTitle;
    @BindView(R.id.rv_mbmr_list)
    RecyclerView rvMbmrList;
    @BindView(R.id.srl_mbmr_refresh)
    SmartRefreshLayout srlMbmrRefresh;

    /**
     * Built over mList itself, so syncData edits mList in place and then calls
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private MarketBuyAdapter mAdapter;
    private List<MarketBuyDetailBean> mList;
    /**
     * Page sent by the next getList call. While it is 1, the reply replaces the list instead of
     * being appended.
     */
    private int mCurrentPage = 1;
    private SingleFilterPopup mFilterPopup;
    /**
     * Index of the chosen filter label, sent as-is as the status parameter. It is 0, the first
     * label, until the user picks one.
     */
    private int mStatus;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_buy_my_release;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The order matters: initView creates mLoadingDialog, which initData uses, and
        // initRecycler creates mAdapter, which initEvent attaches its click listener to.
        initView();
        initFilter();
        initRecycler();
        initEvent();
        initData();
    }

    private void initFilter() {
        mFilterPopup = new SingleFilterPopup(this, R.color.color_D72251);
        // The clicked position, not the text, becomes mStatus. Reordering or inserting labels
        // therefore changes the status value each label sends.
        mFilterPopup.setData(Arrays.asList("全部", "已接单", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退货", "已退款", "待接单", "已过期", "平台关闭", "未支付关闭"))
                .setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        mStatus = position;
                        refreshData();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so refreshFromOther receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);

        titleName.setText("我的发布");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.icon_market_order_filter);
        // The cast requires the icon's parent to be a FrameLayout. Any other parent throws
        // ClassCastException. Both sides are then set to 15dp converted to pixels.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleRightImg.getLayoutParams();
        params.width = DensityUtil.dip2px(this, 15);
        params.height = DensityUtil.dip2px(this, 15);
        titleRightImg.setLayoutParams(params);
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new MarketBuyAdapter(mList);
        mAdapter.setmIsOwn(true);

        rvMbmrList.setLayoutManager(new LinearLayoutManager(this));
        // Color 0 is fully transparent, so the divider only adds a gap of margin_Twenty between
        // rows.
        rvMbmrList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(0).sizeResId(R.dimen.margin_Twenty).build());
        mAdapter.bindToRecyclerView(rvMbmrList);
        // setEmptyView by layout id inflates against the bound RecyclerView, so it must come after
        // bindToRecyclerView.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlMbmrRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not reset the page. It requests whatever mCurrentPage the last
                // syncData left.
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly; that is valid because the adapter is backed
                // by mList and no header views are added.
                toDetail(mList.get(position));
            }
        });
    }

    private void initData() {
        // Dismissed in either onError or onNextWithCatchError, so every outcome of the first
        // request closes it.
        mLoadingDialog.showLoading("请稍等～");
        getList();
    }

    private void toDetail(MarketBuyDetailBean data) {
        Intent intent = new Intent(this, MarketBuyDetailActivity.class);
        intent.putExtra("id", data.getId());
        startActivity(intent);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which refreshData needs because the
     * reply path updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFromOther(EventTags.MarketBuyListRefresh refresh) {
        refreshData();
    }

    private void refreshData() {
        // The list is not cleared here. Old rows stay visible until the page-1 reply arrives, and
        // they remain if that request fails.
        mCurrentPage = 1;
        getList();
    }

    private void getList() {
        // The request runs on the io scheduler and its results come back on the main thread.
        // doFinally stops both the refresh and the load-more indicators, whichever one started the
        // call.
        NetApi.getInstance().moduleOne().getMarketRequestBuyMyself("", mStatus, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlMbmrRefresh.finishRefresh();
                        srlMbmrRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketBuyListBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketBuyListBean> data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");

                        // An error flag or missing data leaves both mList and mCurrentPage
                        // unchanged, so the next load-more retries the same page.
                        if (data.isError()) {
                            return;
                        }

                        if (data.getData() == null) {
                            return;
                        }

                        syncData(data.getData().getList(), data.getData().getPager());
                    }
                });
    }

    private void syncData(List<MarketBuyDetailBean> list, Pager pager) {
        // A page-1 reply replaces the previous contents, and later pages append to them.
        if (mCurrentPage == 1) {
            mList.clear();
        }

        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // For example, with currentPage 2 of pageCount 5, mCurrentPage becomes 3 and load-more
        // stays enabled. With 5 of 5, the footer shows no more data and mCurrentPage is left as it
        // was.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMbmrRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMbmrRefresh.resetNoMoreData();
        }
    }

    @OnClick({R.id.title_left, R.id.title_right_img_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img_click:
                // The popup drops down beneath the whole title bar rather than beneath the icon.
                mFilterPopup.showAsDropDown(llIncludeTitle);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
