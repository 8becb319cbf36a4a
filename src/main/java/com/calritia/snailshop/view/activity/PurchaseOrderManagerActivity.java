/*
 * Shows a paged, filterable list of purchase orders for one brand and opens an order's detail
 * screen when a row is tapped. init sets up the list, the filters and the listeners, then initData
 * reads the brand id and requests the first page. Every request goes through getOrderList, which
 * sends the current brand, time range, status, pay way, keywords and page, then hands the reply to
 * showOrders. showOrders replaces or appends rows depending on mPage and moves mPage forward while
 * more pages remain. Filter picks, pull-to-refresh and a posted PurchaseOrderListRefresh event
 * restart from page one. The activity stays registered on the EventBus from initView until
 * onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.PurchaseOrderDetailBean;
import com.calritia.snailshop.bean.PurchaseOrderListBean;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PurchaseOrderManagerAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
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

public class PurchaseOrderManagerActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ed_pom_search)
    EditText edPomSearch;
    @BindView(R.id.tv_pom_time)
    TextView tvPomTime;
    @BindView(R.id.tv_pom_status)
    TextView tvPomStatus;
    @BindView(R.id.tv_pom_payway)
    TextView tvPomPayway;
    @BindView(R.id.srl_pom_refresh)
    SmartRefreshLayout srlPomRefresh;
    @BindView(R.id.rv_pom_list)
    RecyclerView rvPomList;
    @BindView(R.id.ll_pom_filter)
    LinearLayout llPomFilter;
    /**
     * mOrders is the list handed to the adapter. showOrders edits it in place and then notifies
     * the adapter.
     */
    private PurchaseOrderManagerAdapter mAdapter;
    private List<PurchaseOrderDetailBean> mOrders;
    private RangeTimePickerDialog mDatePicker;
    private SingleFilterPopup mStatusPopup;
    private SingleFilterPopup mPayWayPopup;
    /**
     * The next page to request, starting at 1. showOrders moves it to currentPage + 1 only while
     * more pages remain.
     */
    private int mPage = 1;
    private int mBrandId;
    /**
     * mStartTime and mEndTime are in seconds, because every assignment divides Date milliseconds
     * by 1000.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * mStatus and mPayway hold the index tapped in each popup's list. Both start at 0, the first
     * entry, and are sent to the server unchanged.
     */
    private int mStatus;
    private int mPayway;
    /**
     * Stays null until the search box reports input; refreshOrderList sets it back to null.
     */
    private String mKeywords;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_order_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initRecycler must come before initEvent, which puts a listener on mAdapter. initFilter
        // must come before initData so the default time range is set before the first request.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initFilter();
        initEvent();
        initData();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        titleName.setText("订单管理");
    }


    private void initRecycler() {
        mOrders = new ArrayList<>();
        mAdapter = new PurchaseOrderManagerAdapter(mOrders);
        rvPomList.setLayoutManager(new LinearLayoutManager(this));
        rvPomList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.color_F6)
                .showLastDivider()
                .build());
        // Binds the adapter to the RecyclerView before setting the empty view; setEmptyView is
        // given a layout id here.
        mAdapter.bindToRecyclerView(rvPomList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initFilter() {
        //时间范围筛选
        mDatePicker = RangeTimePickerDialog.newInstance();
        // Divides the picker's millisecond values by 1000 before passing them to DataUtils, and
        // divides the returned Date back to seconds.
        mDatePicker.addCallback((startDate, endDate) -> {
            long start = DataUtils.getCustomizeDayMorning(0, startDate / 1000).getTime() / 1000;
            long end = DataUtils.getCustomizeDayNight(0, endDate / 1000).getTime() / 1000;
            // A start later than the end shows a message and leaves the previous range, label and
            // list as they were.
            if (start > end) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = start;
            mEndTime = end;
            tvPomTime.setText(String.format("%s\n%s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime), DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
            // Also clears mKeywords through refreshOrderList, though any text already in
            // edPomSearch stays on screen.
            refreshOrderList();
        });
        //默认时间
        mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
        mEndTime = DataUtils.getEndTime().getTime() / 1000;
        tvPomTime.setText(String.format("%s\n%s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime), DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
        //状态筛选
        mStatusPopup = new SingleFilterPopup(this);
        mStatusPopup.setData(Arrays.asList("全部", "待付款", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退货"));
        mStatusPopup.setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String name) {
                tvPomStatus.setText(String.format("订单状态\n%s", name));
                // Sends the list index directly; for example, the third entry sends 2.
                mStatus = pos;
                refreshOrderList();
            }

            @Override
            public void onDismiss() {

            }
        });
        //支付方式筛选
        mPayWayPopup = new SingleFilterPopup(this);
        mPayWayPopup.setData(Arrays.asList("全部", "支付宝", "微信", "资金账户"));
        mPayWayPopup.setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String type) {
                tvPomPayway.setText(String.format("支付方式\n%s", type));
                // Sends the index in the pay-way list; the first entry sends 0, the same value as
                // the default.
                mPayway = pos;
                refreshOrderList();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initEvent() {
        // Pull-to-refresh restarts at page one, while load-more requests whatever mPage showOrders
        // last set.
        srlPomRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrderList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOrderList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toOrderDetail(position);
            }
        });
        // Resets the page but, unlike refreshOrderList, keeps the new keyword and the other
        // filters, so the reply replaces the list with matching orders.
        edPomSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);
                mKeywords = keywords;
                mPage = 1;
                getOrderList();
            }
        });
    }

    private void initData() {
        // A missing extra gives brand id 0, which is sent as is.
        mBrandId = getIntent().getIntExtra("brand_id", 0);
        getOrderList();
    }

    /**
     * Runs on the main thread, so it can start a request that updates views; the event's fields
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrshList(EventTags.PurchaseOrderListRefresh purchaseOrderListRefresh) {
        refreshOrderList();
    }

    //订单详情
    private void toOrderDetail(int pos) {
        Intent i = new Intent(mContext, PurchaseOrderDetailActivity.class);
        // pos indexes mOrders directly, and only the order id is passed to the detail screen.
        i.putExtra("order_id", mOrders.get(pos).getOrder_id());
        startActivity(i);
    }

    private void refreshOrderList() {
        mPage = 1;
        mKeywords = null;
        getOrderList();
    }

    /**
     * Asks for 15 orders per page. The work runs on the io scheduler and the reply is handled on
     * the main thread. bindLifecycle ties the request to this activity's lifecycle.
     */
    private void getOrderList() {
        NetApi.getInstance().moduleOne().getPurchaseOrderList(mBrandId, mStartTime, mEndTime, mStatus, mPayway, mKeywords, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Ends both the refresh and the load-more indicator, whichever started the
                        // request, on success and on error alike.
                        srlPomRefresh.finishRefresh();
                        srlPomRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseOrderListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseOrderListBean> inData) {
                        super.onNextWithCatchError(inData);
                        // Only a reply with no error and non-null data reaches showOrders; in any
                        // other case the list and mPage stay unchanged.
                        if (!inData.isError() && inData.getData() != null) {
                            showOrders(inData.getData().getList(), inData.getData().getPager());
                        }
                    }
                });
    }

    private void showOrders(List<PurchaseOrderDetailBean> inData, Pager pager) {
        // mPage is read when the reply arrives. Page 1 replaces the rows, and any later page
        // appends to them.
        if (mPage == 1) {
            mOrders.clear();
        }
        // A null list still refreshes the adapter and still updates the paging state below.
        if (inData != null) {
            mOrders.addAll(inData);
        }
        mAdapter.notifyDataSetChanged();
        // For example, currentPage 2 of pageCount 3 sets mPage to 3 and re-enables load-more. Page
        // 3 of 3 marks that no more data exists and leaves mPage unchanged.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlPomRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlPomRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @OnClick({R.id.title_left, R.id.ll_pom_time, R.id.ll_pom_status, R.id.ll_pom_payway})
    public void onViewClicked(View view) {
        // Closes the keyboard before any of the four actions, including opening a popup.
        KeyBoardUtils.closeKeybord(edPomSearch, this);
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_pom_time:
                mDatePicker.show(getSupportFragmentManager(), "");
                break;
            case R.id.ll_pom_status:
                // Both popups drop down from the filter bar, not from the tapped item.
                mStatusPopup.showAsDropDown(llPomFilter);
                break;
            case R.id.ll_pom_payway:
                mPayWayPopup.showAsDropDown(llPomFilter);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
