/*
 * Shows a paged, filterable list of market orders fetched through NetApi. init registers for
 * events, builds a four-tab filter popup with a date-range picker, sets up the adapter and the
 * search and refresh listeners, then loads page 1. Filter changes, pull-to-refresh and
 * MarketManagerListRefresh events all go through refreshOrderList, which resets paging and the
 * keyword before calling getOrderList; load-more calls getOrderList with the next page held in
 * mPage. The query fields are state shared by the filter handlers and getOrderList, and showOrders
 * replaces or extends mOrderList, which the adapter displays. Tapping a row opens the detail
 * screen and marks that order read.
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
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MarketManagerOrderDetailActivity;
import com.calritia.snailshop.view.adapter.MarketManagerOrderListAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.FilterPopup;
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

public class SnailMarketOrderSellFragment extends BaseFragment {

    @BindView(R.id.rv_smo_sell)
    RecyclerView rvSmoSell;
    @BindView(R.id.srl_smo_sell)
    SmartRefreshLayout srlSmoSell;
    @BindView(R.id.line_smo_sell_filter)
    View lineSmoSellFilter;
    @BindView(R.id.ed_smo_sell_search)
    AppCompatEditText edSmoSellSearch;

    private MarketManagerOrderListAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initRecycler; it is only cleared and refilled in
     * place, never reassigned, so the adapter always sees the same instance.
     */
    private List<MarketOrderDetailBean> mOrderList;
    private FilterPopup mFilterPopup;
    private RangeTimePickerDialog mDatePicker;

    /**
     * Query time bounds in epoch seconds, not milliseconds; both are 0 initially and after the
     * first entry of the time tab.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Filter codes sent with every list request; all are 0 until an entry is picked, and mType and
     * mPayway equal the picked entry's index.
     */
    private int mType;
    /**
     * Next page to request: set to 1 before a fresh query and advanced by showOrders from the
     * server's pager.
     */
    private int mPage = 1;
    /**
     * Bumped by every page-1 request; responses from an older value are ignored.
     */
    private int mListGeneration;
    private int mPayway;
    private String mKeywords;
    private int mStatus;

    public static SnailMarketOrderSellFragment newInstance() {
        Bundle args = new Bundle();
        SnailMarketOrderSellFragment fragment = new SnailMarketOrderSellFragment();
        fragment.setArguments(args);
        return fragment;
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
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void initFilter() {

        mDatePicker = RangeTimePickerDialog.newInstance();
        // The picker gives millisecond values; they are passed to DataUtils as seconds and the
        // resulting dates turned back into seconds, so the stored range runs from the start day's
        // first second to the end day's last.
        mDatePicker.addCallback((start, end) -> {

            //将开始日期变为开始时间的0点0分0秒
            long morningStartTime = DataUtils.getCustomizeDayMorning(0, start / 1000).getTime() / 1000;
            // 将结束时间变为当天的23:59:59
            long endStartTime = DataUtils.getCustomizeDayNight(0, end / 1000).getTime() / 1000;

            // A reversed range shows a message, keeps the previous bounds and skips the reload.
            if (morningStartTime > endStartTime) {
                showMsg("开始时间不能大于结束时间");
                return;
            }

            mStartTime = morningStartTime;
            mEndTime = endStartTime;
            refreshOrderList();
        });


        mFilterPopup = new FilterPopup(_mActivity, R.color.color_D72251);


        TabFilterBean.TabBean orderTimeBean = new TabFilterBean.TabBean();
        orderTimeBean.setName("下单时间");
        orderTimeBean.setType(1);
        orderTimeBean.setSingleFilters(Arrays.asList("全部", "本日", "本月", "自定义"));


        TabFilterBean.TabBean orderTypeBean = new TabFilterBean.TabBean();
        orderTypeBean.setName("订单类型");
        orderTypeBean.setType(1);
        orderTypeBean.setSingleFilters(Arrays.asList("全部", "集市订单", "求购订单"));

        TabFilterBean.TabBean orderStatusBean = new TabFilterBean.TabBean();
        orderStatusBean.setName("订单状态");
        orderStatusBean.setType(1);
        orderStatusBean.setSingleFilters(Arrays.asList("全部", "待付款", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退货", "已退款", "平台关闭", "未支付关闭"));

        TabFilterBean.TabBean paywayStatusBean = new TabFilterBean.TabBean();
        paywayStatusBean.setName("支付方式");
        paywayStatusBean.setType(1);
        paywayStatusBean.setSingleFilters(Arrays.asList("全部", "支付宝", "微信"));


        TabFilterBean filterBean = new TabFilterBean();
        filterBean.setTabs(Arrays.asList(orderTimeBean, orderTypeBean, orderStatusBean, paywayStatusBean));

        // Only onItemClick acts; the dismiss and confirm callbacks are empty, and custom-range
        // dates arrive through the picker callback instead.
        mFilterPopup.setData(filterBean)
                .setOnItemClickListener(new FilterPopup.OnItemClickListener() {

            /**
             * @param itemIndex 选项索引
             * @param name      选项名称
             * @param tabIndex  tab索引
             */
            @Override
            public void onItemClick(int itemIndex, String name, int tabIndex) {
                filterData(itemIndex, tabIndex);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onConfirm(long startTime, long endTime) {

            }
        });
    }

    private void initRecycler() {

        mOrderList = new ArrayList<>();
        mAdapter = new MarketManagerOrderListAdapter(mOrderList);

        rvSmoSell.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvSmoSell.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.color_F6)
                .showLastDivider()
                .build());

        mAdapter.bindToRecyclerView(rvSmoSell);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {

        // A search keeps the current filters but restarts at page 1, which also bumps the list
        // generation so older responses are dropped.
        edSmoSellSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                super.searchInput(s);
                mKeywords = s;
                mPage = 1;
                getOrderList();
            }
        });


        srlSmoSell.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike a search, pull-to-refresh clears the keyword before reloading.
                refreshOrderList();
            }
        });


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            toOrderDetail(position);
        });
    }

    private void initData() {

        getOrderList();
    }

    private void toOrderDetail(int position) {

        Intent intent = new Intent(_mActivity, MarketManagerOrderDetailActivity.class);
        intent.putExtra("order_id", mOrderList.get(position).getOrder_id());
        startActivity(intent);
        // Marking read runs after the detail screen is started and changes the local row only if
        // the server reports success.
        readMarketOrder(position, mOrderList.get(position).getOrder_id());
    }

    private void readMarketOrder(int position, int orderId) {

        NetApi.getInstance().moduleOne()
                .readMarketOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);

                        if (baseEntity.isSuccess()) {
                            // position is the index captured at click time; is_read is set to 1
                            // locally so the row redraws without reloading the list.
                            mOrderList.get(position).setIs_read(1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * tabIndex follows the tab order set in initFilter (time, type, status, payway) and itemIndex
     * is the entry's index within that tab's list.
     */
    private void filterData(int itemIndex, int tabIndex) {

        switch (tabIndex) {

            case 0:
                // The fourth time entry opens the range picker and returns; the reload then
                // happens in the picker callback once a valid range is chosen. If the picker is
                // null the code falls through and reloads with the range unchanged.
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
                    mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                    // This month runs from DataUtils.getTimesMonthmorning() up to the current
                    // second, not to the month's end.
                    mEndTime = System.currentTimeMillis() / 1000;
                }
                refreshOrderList();
                break;
            case 1:
                // Type and payway send the entry index itself, so entry 0 sends 0.
                mType = itemIndex;
                refreshOrderList();
                break;
            case 2:
                // Status equals the entry index except for the last two entries: index 9 sends 11
                // and index 10 sends 12, so 9 and 10 are never sent from this tab.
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

    /**
     * Lets other screens request a reload; it runs on the main thread because the reload changes
     * paging state and, through its response, the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.MarketManagerListRefresh refresh) {

        refreshOrderList();
    }

    /**
     * Resets to page 1 and clears the keyword, so filter changes and refreshes query without the
     * search text.
     */
    private void refreshOrderList() {

        mPage = 1;
        mKeywords = null;
        getOrderList();
    }

    /**
     * Each call captures the generation current when it is sent, and a page-1 request bumps it
     * first. Example: page-1 request A gets generation 4, then a refresh sends B with 5; if A
     * answers last it is ignored because 4 differs from 5. A load-more sent under 5 is kept only
     * if no new page-1 request started in the meantime.
     */
    private void getOrderList() {
        if (mPage == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        NetApi.getInstance().moduleOne()
                .getMarketOrderList(0, mStartTime, mEndTime, mType, mStatus, mPayway, mKeywords, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlSmoSell.finishRefresh();
                        srlSmoSell.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketOrderListBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketOrderListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (generation != mListGeneration) {
                            return;
                        }
                        // Error responses and responses without data leave the list and mPage
                        // untouched.
                        if (!baseEntity.isError()) {
                            if (baseEntity.getData() != null) {
                                showOrders(baseEntity.getData().getList(), baseEntity.getData().getPager());
                            }
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field; this.mOrderList is the adapter's list. Page 1 replaces its
     * contents, later pages append, and a null page list adds nothing.
     */
    private void showOrders(List<MarketOrderDetailBean> mOrderList, Pager pager) {

        if (mPage == 1) this.mOrderList.clear();

        if (mOrderList != null) this.mOrderList.addAll(mOrderList);

        mAdapter.notifyDataSetChanged();

        // Example: currentPage 2 of pageCount 5 sets mPage to 3 and re-enables load-more;
        // currentPage 5 of 5 marks no more data and leaves mPage as it was.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlSmoSell.finishLoadMoreWithNoMoreData();
        } else {
            srlSmoSell.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @OnClick(R.id.fl_smo_sell_filter)
    public void onViewClicked() {

        // The popup drops down anchored to lineSmoSellFilter.
        if (mFilterPopup != null)
            mFilterPopup.showAsDropDown(lineSmoSellFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_snail_market_order_sell;
    }
}
