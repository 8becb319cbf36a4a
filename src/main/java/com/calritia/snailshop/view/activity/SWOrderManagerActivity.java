/*
 * Lists a shop's window orders in a pull-to-refresh, expandable list with sticky headers, filtered
 * by a date range, order status, payment way and delivery kind. Every load goes through getOrders,
 * which sends the current filters and page to the injected presenter and, on page 1 only, also
 * asks for price totals. The presenter answers through showOrders, showPrice and the three loading
 * callbacks. mCurrentPage is shared state: each filter change, date change, pull-down or refresh
 * event resets it to 1 before reloading, and showOrders advances it only when the pager reports
 * more pages.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberOrderPriceBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.contract.SWOrderManagerContract;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.SWOrderManagerPresenterImpl;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.adapter.SWOrderManagerAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 此页面废弃
 */
@Deprecated
public class SWOrderManagerActivity extends BaseNewActivity implements SWOrderManagerContract.View {


    /**
     * Set by the injection in initInject; getOrders uses it without a null check, so injection
     * must have run before any load.
     */
    @Inject
    SWOrderManagerPresenterImpl mPresenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.tv_sw_order_manager_start)
    TextView tvSwOrderManagerStart;
    @BindView(R.id.tv_sw_order_manager_end)
    TextView tvSwOrderManagerEnd;
    @BindView(R.id.tv_sw_order_manager_total_price)
    TextView tvSwOrderManagerTotalPrice;
    @BindView(R.id.tv_sw_order_manager_third_price)
    TextView tvSwOrderManagerThirdPrice;
    @BindView(R.id.expand_sw_order_manager_list)
    ExpandableStickyListHeadersListView expandSwOrderManagerList;
    @BindView(R.id.rf_sw_order_manager_refresh)
    SmartRefreshLayout rfSwOrderManagerRefresh;

    private RangeTimePickerDialog mDataPicker;
    /**
     * Range bounds shown in the two date labels and sent with every request; the picker callback
     * divides its values by 1000 before storing them, and the default start is also converted from
     * milliseconds that way.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * Popup filter state: mOrderStatus is the status tab's index as is (0 for the first entry),
     * mOrderPayway is a code chosen in the popup listener (0 for the first entry), and
     * mDeliveryKind is the delivery index minus one, so its starting -1 matches the first entry.
     */
    private int mOrderStatus;
    private int mOrderPayway;
    private int mDeliveryKind = -1;

    private FilterPopup mFilterPopup;
    /**
     * Next page to request, counted from 1; showOrders clears the list when a response arrives
     * while it is 1, then increments it only if more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * Set from the pager in showOrders; while false, onLoadMore ends with no more data instead of
     * sending a request.
     */
    private boolean isHaveMoreData = false;
    /**
     * Read from the launching intent's extras and 0 when absent; a non-zero member id picks the
     * other title, and both ids go unchanged into every order request.
     */
    private int mMemberId;
    private int mActivityId;

    /**
     * Shared with the adapter and only ever mutated in place, never reassigned, so
     * notifyDataSetChanged is enough to show changes.
     */
    private List<WindowOrderBean> mOrderList;
    private SWOrderManagerAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sworder_manager;
    }

    @Override
    protected void initInject() {
        // The presenter gets this view right after injection, and the EventBus registration is
        // paired with the unregister in onDestroy so SWOrderRefresh events reach notification.
        super.initInject();
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        if (mPresenter != null) mPresenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initView creates the adapter, picker and popup that initEvent and
        // getOrders use, and the first load runs with the default filters and the current month's
        // range.
        super.init(savedInstanceState);
        initView();
        initEvent();
        getOrders();
    }


    private void initView() {
        titleRightImg.setImageResource(R.drawable.icon_market_order_filter);
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setPadding(10, 10, 10, 10);

        mLoadingDialog = new LoadingDialog(this);
        // Not cancelable, so it stays up until one of the three loading callbacks dismisses it.
        mLoadingDialog.setCancelable(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMemberId = bundle.getInt("member_id", 0);
            mActivityId = bundle.getInt("activity_id", 0);
        }
        if (mMemberId != 0) {
            tvTitle.setText("橱窗消费");
        } else {
            tvTitle.setText("订单管理");
        }

        mOrderList = new ArrayList<>();
        mAdapter = new SWOrderManagerAdapter(this, mOrderList);
        expandSwOrderManagerList.setAdapter(mAdapter);

        initDataPicker();
        initPopup();
    }

    private void initEvent() {
        // A pull-down resets to page 1; load-more reuses mCurrentPage, which showOrders has
        // already moved past the last page received.
        rfSwOrderManagerRefresh.setEnableAutoLoadMore(true);
        rfSwOrderManagerRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isHaveMoreData) {
                    getOrders();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getOrders();
            }
        });
        //列表
        expandSwOrderManagerList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Toggles the group under the tapped header and sets its arrow to the new state,
                // up after expanding and down after collapsing; the header layout must contain
                // iv_sw_order_header_arrow.
                ImageView arrow = header.findViewById(R.id.iv_sw_order_header_arrow);
                if (expandSwOrderManagerList.isHeaderCollapsed(headerId)) {
                    expandSwOrderManagerList.expand(headerId);
                    arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_u));
                } else {
                    expandSwOrderManagerList.collapse(headerId);
                    arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_d));
                }
            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                return false;
            }
        });
        //订单
        mAdapter.setOnClickListener(new SWOrderManagerAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position, WindowOrderBean memberOrderModel) {
                // Opens the detail screen with the tapped order's id and status under the keys
                // order_id and status.
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", memberOrderModel.getOrder_id());
                bundle.putInt("status", memberOrderModel.getStatus());
                Intent intent = new Intent(SWOrderManagerActivity.this, SWOrderDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //时间
    private void initDataPicker() {
        // Default range runs from the start of the current month, converted from milliseconds to
        // seconds, to the end of today.
        Date timesMonthMorning = DataUtils.getTimesMonthmorning();
        mStartTime = timesMonthMorning.getTime() / 1000;
        long nowDayEndStamp = DataUtils.getNowDayEndStamp();
        mEndTime = nowDayEndStamp;
        tvSwOrderManagerStart.setText(DataUtils.stampToDate("yyyy年MM月dd日", mStartTime));
        tvSwOrderManagerEnd.setText(DataUtils.stampToDate("yyyy年MM月dd日", mEndTime));
        mDataPicker = RangeTimePickerDialog.newInstance();
        // Both picked values are divided by 1000, then widened to the start of the first day and
        // the end of the last day, so picking one day for both still gives start before end. An
        // inverted range only shows a message and keeps the old range and list.
        mDataPicker.addCallback((startTime, endTime) -> {
            long newStartTime = DataUtils.getCustomizeDayMorning(0, startTime / 1000).getTime() / 1000;
            long newEndTime = DataUtils.getCustomizeDayNight(0, endTime / 1000).getTime() / 1000;
            if (newStartTime > newEndTime) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = newStartTime;
            mEndTime = newEndTime;
            tvSwOrderManagerStart.setText(DataUtils.stampToDate("yyyy年MM月dd日", mStartTime));
            tvSwOrderManagerEnd.setText(DataUtils.stampToDate("yyyy年MM月dd日", mEndTime));

            // An accepted range restarts paging, which also reloads the totals because they depend
            // only on the range.
            mCurrentPage = 1;
            getOrders();
        });
    }

    //综合筛选
    private void initPopup() {
        // The tab order fixes tabPosition in the listener: 0 is status, 1 is payment way, 2 is
        // delivery; each tab is single choice.
        mFilterPopup = new FilterPopup(this);
        TabFilterBean.TabBean statusTab = new TabFilterBean.TabBean();
        statusTab.setName("订单状态");
        statusTab.setType(1);
        String[] statusLabels = new String[]{"全部", "待付款", "待发货", "待收货", "已完成", "已取消", "已关闭", "已退款"};
        statusTab.setSingleFilters(Arrays.asList(statusLabels));

        TabFilterBean.TabBean paywayTab = new TabFilterBean.TabBean();
        paywayTab.setName("支付方式");
        paywayTab.setType(1);
        String[] paywayLabels = new String[]{"全部", "微信支付", "会员余额", "货到付款", "收钱吧"};
        paywayTab.setSingleFilters(Arrays.asList(paywayLabels));

        TabFilterBean.TabBean deliveryTab = new TabFilterBean.TabBean();
        deliveryTab.setName("配送方式");
        deliveryTab.setType(1);
        String[] deliveryLabels = new String[]{"全部", "商家配送", "自提", "UU跑腿", "物流"};
        deliveryTab.setSingleFilters(Arrays.asList(deliveryLabels));

        TabFilterBean filterBean = new TabFilterBean();
        TabFilterBean.TabBean[] tabs = new TabFilterBean.TabBean[]{statusTab, paywayTab, deliveryTab};
        filterBean.setTabs(Arrays.asList(tabs));
        mFilterPopup.setData(filterBean).setOnItemClickListener(new FilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int p_indexP, String filterName, int tabPosition) {
                // Each pick restarts at page 1 and reloads, keeping the other two filters as they
                // were.
                mCurrentPage = 1;
                if (tabPosition == 0) {
                    mOrderStatus = p_indexP;
                } else if (tabPosition == 1) {
                    // Payment indexes 1 to 4 map in order to codes 14 to 17, e.g. the third entry
                    // (index 2) sends 15; index 0 or any other value sends 0.
                    switch (p_indexP) {
                        case 1:
                            mOrderPayway = 14;
                            break;
                        case 2:
                            mOrderPayway = 15;
                            break;
                        case 3:
                            mOrderPayway = 16;
                            break;
                        case 4:
                            mOrderPayway = 17;
                            break;
                        default:
                            mOrderPayway = 0;
                            break;
                    }
                } else {
                    // Shifts the delivery index down by one, so the first entry gives -1 and the
                    // second gives 0.
                    mDeliveryKind = p_indexP - 1;

                }
                getOrders();
            }

            // The popup's own range and its dismissal are ignored; the date range comes only from
            // the separate range picker.
            @Override
            public void onConfirm(long startTime, long endTime) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * The shop id is parsed from CustomApp.shopId, so a non-numeric value throws
     * NumberFormatException before any request. Totals are requested only with the first page and
     * take just the date range.
     */
    private void getOrders() {
        mPresenter.getShopWindowOrders(Integer.parseInt(CustomApp.shopId), mMemberId,mActivityId,mOrderStatus, mOrderPayway, mDeliveryKind, mStartTime, mEndTime, mCurrentPage);
        if (mCurrentPage == 1) {
            mPresenter.getMemberOrderPrice(mStartTime, mEndTime);
        }
    }

    @Override
    public void showOrders(List<WindowOrderBean> private_window_orderList, Pager pager) {
        // With currentPage 2 of pageCount 3 this is true and mCurrentPage moves to 3; on the last
        // page it stays put and the next load-more reports no more data. The clear check runs
        // before the increment, so only a page-1 response replaces the list and later pages
        // append.
        isHaveMoreData = pager.getCurrentPage() < pager.getPageCount();

        if (mCurrentPage == 1) {
            mOrderList.clear();
        }
        if (isHaveMoreData) {
            mCurrentPage++;
        }
        mOrderList.addAll(private_window_orderList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * These totals reflect only the date range, not the status, payment or delivery filters,
     * because getOrders passes only the range to getMemberOrderPrice.
     */
    @Override
    public void showPrice(MemberOrderPriceBean data) {
        tvSwOrderManagerTotalPrice.setText(NumberUtils.saveTwo(data.getOrder_price()));
        tvSwOrderManagerThirdPrice.setText(NumberUtils.saveTwo(data.getThird_price()));
    }


    /**
     * Runs on the main thread when a SWOrderRefresh event is posted and restarts at page 1, the
     * same as a pull-down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notification(EventTags.SWOrderRefresh event) {
        mCurrentPage = 1;
        getOrders();

    }

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing, and skipped if the dialog is already up so
        // overlapping requests don't show it twice.
        if (isFinishing()) return;
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String errorMsg) {
        // Each of the three outcome callbacks hides the dialog and ends any running refresh or
        // load-more animation, so the list can be pulled again.
        mLoadingDialog.dismissLoading();
        rfSwOrderManagerRefresh.finishRefresh();
        rfSwOrderManagerRefresh.finishLoadMore();
    }

    @Override
    public void loadingFailed() {
        mLoadingDialog.dismissLoading();
        rfSwOrderManagerRefresh.finishRefresh();
        rfSwOrderManagerRefresh.finishLoadMore();
    }

    @Override
    public void loadingSuccess() {
        mLoadingDialog.dismissLoading();
        rfSwOrderManagerRefresh.finishRefresh();
        rfSwOrderManagerRefresh.finishLoadMore();
    }

    @OnClick({R.id.ll_back, R.id.ll_sw_order_manager_date, R.id.title_right_img})
    public void onViewClicked(View view) {
        // The date row opens the range picker as a fragment dialog; the filter icon drops the
        // popup down below the title bar.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sw_order_manager_date:
                mDataPicker.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            case R.id.title_right_img:
                mFilterPopup.showAsDropDown(rlTitleRoot);
                break;
        }

    }

    private void startAnim(View v) {
        // Turns the view from 0 to 180 degrees about its center over 300 ms and keeps the end
        // pose; stopAnim turns it back the same way.
        RotateAnimation ra = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);
        ra.setFillAfter(true);
        v.startAnimation(ra);
    }

    private void stopAnim(View v) {
        RotateAnimation ra = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);
        ra.setFillAfter(true);
        v.startAnimation(ra);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in initInject.
        EventBus.getDefault().unregister(this);
    }


}
