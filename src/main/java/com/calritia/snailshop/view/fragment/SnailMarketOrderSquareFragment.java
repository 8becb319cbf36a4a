/*
 * Shows a paged, filterable list of market orders and opens an order's detail screen when a row is
 * tapped. Popup filter choices, the date-range picker, search text, pull-to-refresh, load-more and
 * an EventBus refresh event all end in getOrderList. getOrderList sends the current filter fields
 * and mPage to the order-list API and passes the reply to showOrders. showOrders replaces the list
 * on page 1, appends on later pages, and then advances mPage from the returned pager.
 * mListGeneration ties each reply to the page-1 request it belongs to, so late replies from an
 * earlier filter or search are dropped.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketOrderDetailBean;
import com.calritia.snailshop.bean.MarketOrderListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.bean.TabFilterBean.TabBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MarketSquareOrderDetailActivity;
import com.calritia.snailshop.view.adapter.MarketSquareOrderListAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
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

/**
 * 简介：集市订单列表
 */

public class SnailMarketOrderSquareFragment extends BaseFragment {


    @BindView(R.id.ed_smo_square_search)
    AppCompatEditText edSmoSquareSearch;
    @BindView(R.id.rv_smo_square)
    RecyclerView rvSmoSquare;
    @BindView(R.id.srl_smo_square)
    SmartRefreshLayout srlSmoSquare;
    @BindView(R.id.line_smo_square_filter)
    View lineSmoSquareFilter;

    private MarketSquareOrderListAdapter mAdapter;
    /**
     * Backing list for mAdapter. The code only clears and refills it and never replaces it, and
     * toOrderDetail reads rows from it by adapter position.
     */
    private List<MarketOrderDetailBean> mOrderList;

    /**
     * Next page to request. New searches and refreshes reset it to 1, and showOrders sets it to
     * currentPage + 1 while more pages remain.
     */
    private int mPage = 1;
    /**
     * Bumped by every page-1 request; responses from an older value are ignored.
     */
    private int mListGeneration;
    private FilterPopup mFilterPopup;

    //筛选参数
    private long mStartTime;
    /**
     * mStartTime and mEndTime hold seconds, from Date.getTime() / 1000 or currentTimeMillis() /
     * 1000, and both are 0 when the time filter is 全部.
     */
    private long mEndTime;

    //0全部1集市订单2求购
    private int mType;
    /**
     * Status value sent to the API. filterData passes popup items 0–8 through unchanged and maps
     * items 9 and 10 to 11 and 12.
     */
    private int mStatus;
    private int mPayway;
    /**
     * Search text. refreshOrderList clears it, so any filter change or pull-to-refresh drops it
     * from the next request.
     */
    private String mKeywords;
    private RangeTimePickerDialog mDatePicker;

    public static SnailMarketOrderSquareFragment newInstance() {
        Bundle args = new Bundle();
        SnailMarketOrderSquareFragment fragment = new SnailMarketOrderSquareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_snail_market_order_square;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initFilter();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initFilter() {
        mDatePicker = RangeTimePickerDialog.newInstance();
        // Each bound is divided by 1000 and passed through DataUtils to the start of its first day
        // and the end of its last day, then turned into seconds. If start comes after end, the
        // user sees a message and the previous time filter stays in place.
        mDatePicker.addCallback((startDate, endDate) -> {
            long startTime = DataUtils.getCustomizeDayMorning(0, startDate / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, endDate / 1000).getTime() / 1000;
            if (startTime > endTime) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startTime;
            mEndTime = endTime;
            refreshOrderList();
        });

        // filterData switches on the order of these four tabs and on each item's position within a
        // tab, so reordering either list changes the values sent.
        mFilterPopup = new FilterPopup(_mActivity, R.color.color_D72251);
        TabBean timeTab = new TabBean();
        timeTab.setName("下单时间");
        timeTab.setType(1);
        timeTab.setSingleFilters(Arrays.asList("全部", "本日", "本月", "自定义"));
        TabBean typeTab = new TabBean();
        typeTab.setName("订单类型");
        typeTab.setType(1);
        typeTab.setSingleFilters(Arrays.asList("全部", "集市订单", "求购订单"));
        TabBean statusTab = new TabBean();
        statusTab.setName("订单状态");
        statusTab.setType(1);
        statusTab.setSingleFilters(Arrays.asList("全部", "待付款", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退货", "已退款", "平台关闭", "未支付关闭"));
        TabBean payTab = new TabBean();
        payTab.setName("支付方式");
        payTab.setType(1);
        payTab.setSingleFilters(Arrays.asList("全部", "支付宝", "微信"));

        TabFilterBean filterBean = new TabFilterBean();
        filterBean.setTabs(Arrays.asList(timeTab, typeTab, statusTab, payTab));
        mFilterPopup.setData(filterBean).setOnItemClickListener(new FilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String value, int tabIndex) {
                filterData(index, tabIndex);
            }

            @Override
            public void onConfirm(long startTime, long endTime) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initRecycler() {
        mOrderList = new ArrayList<>();
        mAdapter = new MarketSquareOrderListAdapter(mOrderList);
        rvSmoSquare.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvSmoSquare.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(_mActivity)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.color_F6)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvSmoSquare);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // A typed search resets to page 1 but keeps the popup filters, unlike refreshOrderList,
        // which also clears mKeywords.
        edSmoSquareSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String input) {
                super.searchInput(input);
                mKeywords = input;
                mPage = 1;
                getOrderList();
            }
        });
        srlSmoSquare.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the mPage that showOrders last set, so this request does not
                // bump mListGeneration.
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrderList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toOrderDetail(position);
            }
        });


    }

    private void initData() {
        getOrderList();
    }

    private void toOrderDetail(int position) {
        Intent intent = new Intent(_mActivity, MarketSquareOrderDetailActivity.class);
        // position indexes mOrderList directly. The detail activity reads the id from the
        // "order_id" extra.
        intent.putExtra("order_id", mOrderList.get(position).getOrder_id());
        startActivity(intent);
    }

    private void filterData(int itemIndex, int tabIndex) {
        // tabIndex follows the tab order built in initFilter: 0 time, 1 type, 2 status, 3 pay
        // method.
        switch (tabIndex) {
            case 0:
                // Item 3 (自定义) opens the picker and returns, and the list refreshes later from the
                // picker callback. If the picker were null, execution falls through and the list
                // refreshes with the times unchanged.
                if (itemIndex == 3) {
                    if (mDatePicker != null) {
                        mDatePicker.show(_mActivity.getSupportFragmentManager(), "DatePicker");
                        return;
                    }
                }
                if (itemIndex == 0) {
                    mStartTime = 0L;
                    mEndTime = 0L;
                }
                if (itemIndex == 1) {
                    mStartTime = DataUtils.getStartTime().getTime() / 1000;
                    mEndTime = DataUtils.getEndTime().getTime() / 1000;
                }
                if (itemIndex == 2) {
                    // 本月 runs from the month-start value returned by DataUtils to the current
                    // moment, not to the end of the month.
                    mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                    mEndTime = System.currentTimeMillis() / 1000;
                }
                refreshOrderList();
                break;
            case 1:
                mType = itemIndex;
                refreshOrderList();
                break;
            case 2:
                // Example: 已退款 is index 8 and sends 8, while 平台关闭 (9) sends 11 and 未支付关闭 (10)
                // sends 12.
                if (itemIndex == 9) {
                    mStatus = 11;
                } else if (itemIndex == 10) {
                    mStatus = 12;
                } else {
                    mStatus = itemIndex;
                }
                refreshOrderList();
                break;
            case 3:
                mPayway = itemIndex;
                refreshOrderList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.MarketSquareListRefresh refresh) {
        refreshOrderList();
    }

    private void refreshOrderList() {
        // Any filter change restarts from page 1 and discards the search keywords.
        mPage = 1;
        mKeywords = null;
        getOrderList();
    }

    private void getOrderList() {
        if (mPage == 1) {
            // Only a page-1 request starts a new generation. Load-more requests reuse the current
            // one, so their replies still count unless a page-1 request starts after them.
            mListGeneration++;
        }
        final int generation = mListGeneration;
        NetApi.getInstance().moduleOne()
                .getMarketOrderList(1, mStartTime, mEndTime, mType, mStatus, mPayway, mKeywords, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlSmoSquare.finishRefresh();
                        srlSmoSquare.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketOrderListBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketOrderListBean> entity) {
                        super.onNextWithCatchError(entity);
                        // Example: a page-1 request under generation 3 is still pending when a
                        // filter change starts generation 4. The generation-3 reply then returns
                        // here without touching the list.
                        if (generation != mListGeneration) {
                            return;
                        }
                        if (!entity.isError() && entity.getData() != null) {
                            showOrders(entity.getData().getList(), entity.getData().getPager());
                        }
                    }
                });
    }

    private void showOrders(List<MarketOrderDetailBean> data, Pager pager) {
        // mPage is still the page that was requested, because it is only advanced further down in
        // this method.
        if (mPage == 1) {
            mOrderList.clear();
        }
        if (data != null) {
            mOrderList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // Example: currentPage 2 of pageCount 5 sets mPage to 3 and re-enables load-more.
        // currentPage 5 of 5 marks the list as having no more data.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlSmoSquare.finishLoadMoreWithNoMoreData();
        } else {
            srlSmoSquare.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @OnClick(R.id.fl_smo_square_filter)
    public void onViewClicked() {
        if (mFilterPopup != null) {
            mFilterPopup.showAsDropDown(lineSmoSquareFilter);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the registration in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
