/*
 * Shows a shop's order list grouped by day, filtered by a time range, payment ways, a keyword or
 * scanned barcode, and optionally a single activity id. Intent extras read in init pick one of
 * three loaders. Activity mode (activity_id > 0) runs searchOrder. Home mode (is_from_home) pages
 * through getOrderListGroupByDayWithPage using mCurrentPage and isHaveMoreData. Otherwise
 * getOrderListGroupByDay loads the whole range at once. Every loader clears and refills the one
 * mOrderMsgs list the adapter was built on, then calls notifyDataSetChanged; initViews must
 * therefore run before initData, which uses that list, payList and the adapter.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CustomerOrderMsg;
import com.calritia.snailshop.bean.CustomerOrderMstNewListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.customview.PayWayPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OrderAdapterNew;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.snail.link.utils.ScannerKeyEventHelper;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 消费流水
 */
public class CustomerListActivity extends BaseNewActivity implements OnRefreshListener {

    @BindView(R.id.ll_customer_list_head)
    LinearLayout llCustomerListHead;
    @BindView(R.id.ll_customer_list_sanke)
    LinearLayout llCustomerListSanke;
    @BindView(R.id.ll_customer_list_CustomerThisMonth)
    LinearLayout llCustomerListCustomerThisMonth;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.ll_customer_list_time)
    LinearLayout llCustomerListTime;
    @BindView(R.id.ll_customer_list_search)
    LinearLayout llCustomerListSearch;
    @BindView(R.id.ed_customer_list_search)
    ClearEditText edCustomerListSearch;
    /**
     * Reminder panel: shown with a "no permission" text when the shop power check fails, and shown
     * by the non-paged loaders when a response has no day groups.
     */
    @BindView(R.id.rl_customerthismonth_remind)
    RelativeLayout rlCustomerthismonthRemind;
    /**
     * Expandable sticky list whose headers group rows by day; header clicks in initEvent collapse
     * or expand a group.
     */
    @BindView(R.id.exl_customer_list_list)
    ExpandableStickyListHeadersListView exlCustomerListList;
    @BindView(R.id.tv_customerthismonth_remind)
    TextView tvCustomerthismonthRemind;
    @BindView(R.id.tv_customer_list_sanke)
    TextView tvCustomerListSanke;
    @BindView(R.id.tv_customer_list_sankenum)
    TextView tvCustomerListSankenum;
    @BindView(R.id.tv_customer_list_vip)
    TextView tvCustomerListVip;
    @BindView(R.id.tv_customer_list_start)
    TextView tvCustomerListStart;
    @BindView(R.id.tv_customer_list_end)
    TextView tvCustomerListEnd;

    /**
     * Single payment-way code from the extras; null means no single-way filter. It is sent only by
     * the non-paged and search requests.
     */
    private String payWay;
    /**
     * Read from the extras and sent only with the non-paged request.
     */
    private boolean mIsRefund;
    /**
     * Backing list handed to the adapter in initViews and never reassigned; loaders clear and
     * refill it in place, so the adapter only sees changes after notifyDataSetChanged.
     */
    private ArrayList<CustomerOrderMsg.ListBean> mOrderMsgs;
    /**
     * Search text, initially empty; read only by the paged and search requests.
     */
    private String mKeywords = "";
    /**
     * Range bounds in seconds, not milliseconds. The end is kept one second past the last shown
     * day, so the display subtracts one. Both are set to 0 for "Total" and for non-home screens
     * opened with extras, and they are sent to the server as is.
     */
    private long mStartTime, mEndTime;
    /**
     * Selected payment-way codes. The popup replaces it; initData sets it to null when no single
     * payment way is given, so requests may receive null.
     */
    private ArrayList<Integer> payList;
    private PayWayPopup payWayPopup;
    private OrderAdapterNew mAdapter;
    private String mMemberId;
    @BindView(R.id.ll_customer_list_contain)
    LinearLayout llCustomerListContain;
    /**
     * Next page to request in home mode. New queries reset it to 1, and showListWithPage advances
     * it only while the pager reports more pages.
     */
    private int mCurrentPage = 1;
    private RangeTimePickerDialog datePickerDialog;
    /**
     * Values above 0 switch the screen to activity mode: no header, no date picker, and
     * searchOrder as the loader.
     */
    private int mActivityId;
    private boolean isFromHome;
    /**
     * Sent with the paged request; when above 0, getCountMembersByDay shows fixed counts instead
     * of calling the server.
     */
    private int mPetId;
    /**
     * Written by showListWithPage from the pager and read by the load-more listener.
     */
    private boolean isHaveMoreData;
    @BindView(R.id.sv_customer_list_refresh)
    SmartRefreshLayout svCustomerListRefresh;
    @BindView(R.id.tv_HP_Customer)
    TextView tvHPCustomer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_customer_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers with the event bus before any load, so refresh events can arrive while the
        // first request is still pending; onDestroy unregisters.
        super.init(savedInstanceState);
        EventBus.getDefault().register(this);
        // Both extras are read before initViews, because initViews branches on them.
        isFromHome = getIntent().getBooleanExtra("is_from_home", false);
        mActivityId = getIntent().getIntExtra("activity_id", 0);
        initViews();
        initData();
    }


    private void initViews() {
        // Month bounds come as Date values in milliseconds and are stored divided by 1000.
        mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
        mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
        // The range picker is never created in activity mode.
        if (mActivityId > 0) {
            llCustomerListHead.setVisibility(View.GONE);
            titleName.setText("活动订单");
            svCustomerListRefresh.setEnableLoadMore(false);
        } else {
            tvCustomerListStart.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
            // Subtracts one second from the exclusive end. If mEndTime is the first second after
            // day D, the label shows D.
            tvCustomerListEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime - 1));
            datePickerDialog = RangeTimePickerDialog.newInstance();
            datePickerDialog.addCallback((startMillis, endMillis) -> {
                // The picker reports milliseconds; each end is converted to seconds and snapped to
                // the start or end of its day with a day offset of 0.
                long startTime = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
                long endTime = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;
                // A reversed range only shows a message; the previous range and labels stay in
                // place.
                if (startTime > endTime) {
                    showMsg("开始时间不能大于结束时间");
                } else {
                    mStartTime = startTime;
                    // Plus one makes the stored end exclusive, matching the minus one used when
                    // the initial labels are drawn.
                    mEndTime = endTime + 1;
                    tvCustomerListStart.setText(DataUtils.stampToDate("yyyy/MM/dd", startTime));
                    tvCustomerListEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", endTime));
                    // Only the paged loader reads the page counter, so only home mode restarts at
                    // page 1.
                    if (isFromHome) {
                        mCurrentPage = 1;
                    }
                    // Counts and the list are requested together, each with its own subscription.
                    getCountMembersByDay();
                    getOrderListGroupByDay();
                }
            });
            svCustomerListRefresh.setOnRefreshListener(this);
            svCustomerListRefresh.setEnableLoadMore(false);
        }
        // Runs after the if/else, so home mode ends up with load-more enabled whichever branch ran
        // above.
        if (isFromHome) {
            svCustomerListRefresh.setEnableLoadMore(true);
            svCustomerListRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // mCurrentPage was already advanced by the last showListWithPage, so this call
                    // fetches the following page.
                    if (isHaveMoreData) {
                        getOrderListGroupByDay();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            });
        }

        // Created here, before initData adds a payment code to payList and before any loader fills
        // mOrderMsgs.
        payList = new ArrayList<>();
        mOrderMsgs = new ArrayList<>();
        mAdapter = new OrderAdapterNew(this, mOrderMsgs);
        mAdapter.setFromHome(isFromHome);
        exlCustomerListList.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        exlCustomerListList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // The arrow is looked up inside the clicked header view each time, because header
                // views are recycled by the list.
                ImageView image = (ImageView) header.findViewById(R.id.iv_orderheader_arrow);
                if (exlCustomerListList.isHeaderCollapsed(headerId)) {
                    exlCustomerListList.expand(headerId);
                    image.setImageResource(R.drawable.arrow_u);
                } else {
                    exlCustomerListList.collapse(headerId);
                    image.setImageResource(R.drawable.arrow_d);
                }
            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

        mAdapter.setOnMyItemClickListener(new OrderAdapterNew.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, Object object) {
                // The adapter hands back the row object, which is cast to the same ListBean type
                // the loaders put into mOrderMsgs.
                toMemberOrder((CustomerOrderMsg.ListBean) object, false);
            }

            @Override
            public void refundProduct(int position, Object object) {
                toMemberOrder((CustomerOrderMsg.ListBean) object, true);
            }
        });

        payWayPopup = new PayWayPopup(this);
        payWayPopup.setOnMyItemClickListener(new PayWayPopup.OnMyItemClickListener() {
            @Override
            public void onConfirmClick(ArrayList<Integer> payways) {
                // Confirming payment ways empties the old filter and the shown rows, then adopts
                // the popup's list as the new filter before reloading.
                if (payList != null) {
                    payList.clear();
                }
                if (mOrderMsgs != null) {
                    mOrderMsgs.clear();
                    mAdapter.notifyDataSetChanged();
                }
                payList = payways;
                if (isFromHome) {
                    mCurrentPage = 1;
                }
                getOrderListGroupByDay();
            }
        });

        edCustomerListSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);

                // Only a change to empty text triggers a reload, which clears the keyword. Typing
                // non-empty text does not search until the search action, search button or a scan.
                if (TextUtils.isEmpty(keywords)) {
                    mKeywords = keywords;
                    mCurrentPage = 1;
                    mOrderMsgs.clear();
                    mAdapter.notifyDataSetChanged();
                    getOrderListGroupByDay();
                }
            }
        });
        edCustomerListSearch.addScanHelper(new ScannerKeyEventHelper(new ScannerKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String barcode) {
                // setText also fires the text watcher above; an empty barcode therefore reloads
                // through the watcher, and a non-empty one reloads here.
                edCustomerListSearch.setText(barcode);
                edCustomerListSearch.setSelection(barcode.length());
                if (!TextUtils.isEmpty(barcode)) {
                    mKeywords = barcode;
                    mCurrentPage = 1;
                    mOrderMsgs.clear();
                    mAdapter.notifyDataSetChanged();
                    getOrderListGroupByDay();
                }
            }
        }));
        edCustomerListSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key; returning true
                // consumes it so no other handler sees it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    closeKeyboard(edCustomerListSearch);
                    mKeywords = edCustomerListSearch.getText().toString();
                    mCurrentPage = 1;
                    mOrderMsgs.clear();
                    mAdapter.notifyDataSetChanged();
                    getOrderListGroupByDay();
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        if (mActivityId > 0) {
            // Activity mode loads once with no time bounds and skips the title, filter and extras
            // setup below.
            searchOrder(null, null);
            return;
        }
        titleName.setText(R.string.customer_this_month);
        titleRight.setText(R.string.confirm_order_payWay);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

        // The extras that select home or activity mode arrive in this same bundle, so it is
        // non-null whenever the screen was started with any extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Non-home screens opened with extras start with an unbounded 0/0 range; the type
            // switch below may replace it.
            if (!isFromHome) {
                mStartTime = 0;
                mEndTime = 0;
            }
            payWay = bundle.getString("payWay");
            mMemberId = bundle.getString("memberId");
            mIsRefund = bundle.getBoolean("isRefund", false);//是否全部退款
            mPetId = bundle.getInt("pet_id", 0);
            // An empty or "0" payment way means no payment filter. Counts and the list load, and
            // the method returns before the type switch runs, so the range stays 0/0 (non-home) or
            // the current month (home).
            if (TextUtils.isEmpty(payWay) || "0".equals(payWay)) {//为空或为0，则不按支付方式筛选
                if (isFromHome) {
                    llCustomerListContain.setVisibility(View.VISIBLE);
                    llCustomerListSearch.setVisibility(View.VISIBLE);
                } else {
                    llCustomerListSearch.setVisibility(View.GONE);
                    llCustomerListContain.setVisibility(View.GONE);
                }
                payWay = null;
                payList = null;
                getCountMembersByDay();
                getOrderListGroupByDay();
                return;
            } else {
                // payWay must be a numeric string; Integer.valueOf throws NumberFormatException
                // otherwise.
                payList.add(Integer.valueOf(payWay));
            }
            if (isFromHome) {
                llCustomerListContain.setVisibility(View.VISIBLE);
                llCustomerListSearch.setVisibility(View.VISIBLE);
            } else {
                llCustomerListSearch.setVisibility(View.GONE);
                llCustomerListContain.setVisibility(View.GONE);
            }
            titleName.setText(String.format("%s订单", GetActualValues.getPayWayName(payWay)));
            // Only the title produced for the debt payment way turns the right button into a
            // repayment-log link; for any other single payment way the button is hidden, so the
            // payment popup cannot be opened.
            if ("欠款订单".contentEquals(titleName.getText()) == true) {
                titleRight.setText("还款记录");
            } else {
                titleRight.setVisibility(View.GONE);
            }

            // A missing or unknown type keeps the range set above. "Total" uses 0/0, and "Custom"
            // reads the keys "startForResult" and "end".
            switch (bundle.getString("type", "")) {
                case "Today":
                    // The day stamps come as strings and are parsed to long.
                    mStartTime = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
                    mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                    break;
                case "Total":
                    mStartTime = 0;
                    mEndTime = 0;
                    break;
                case "ThisMonth":
                    mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                    mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
                    break;
                case "LastMonth":
                    mStartTime = DataUtils.getLastMonthmorning().getTime() / 1000;
                    mEndTime = DataUtils.getLastMonthnight().getTime() / 1000;
                    break;
                case "Custom":
                    mStartTime = bundle.getLong("startForResult", 0);
                    mEndTime = bundle.getLong("end", 0);
                    break;
            }
        }
        // Reached when there are no extras, or after the single-payment-way setup above.
        getOrderListGroupByDay();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 800 ms, then clears and reloads on the main thread. In non-home modes
        // finishRefresh runs as soon as the request starts, not when its result arrives; the paged
        // loader also finishes the refresh in its doFinally.
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>(this) {
                    @Override
                    public void onNextWithCatchError(Long aLong) {
                        if (mOrderMsgs != null) {
                            mOrderMsgs.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mActivityId > 0) {
                            searchOrder(null, null);
                        } else {
                            if (isFromHome) {
                                mCurrentPage = 1;
                            }
                            getOrderListGroupByDay();
                        }
                        svCustomerListRefresh.finishRefresh();
                    }
                });
    }

    private void toMemberOrder(CustomerOrderMsg.ListBean object, boolean needOpenRefundPage) {
        if (needOpenRefundPage) {
            // The refund page gets only the order id as a string.
            MemberOrderNewActivity.refundOrder(this, "" + object.getOrder_id());
        } else {
            if (object.getMember() != null) {
                // The boolean passed on is whether the order carries member data.
                MemberOrderNewActivity.start(this, true, String.valueOf(object.getOrder_id()));
            } else {
                MemberOrderNewActivity.start(this, false, String.valueOf(object.getOrder_id()));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventTags.CustomerListEvent event) {
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>(mContext) {
                    @Override
                    public void onNextWithCatchError(Long aLong) {
                        if (mOrderMsgs != null) {
                            mOrderMsgs.clear();
                            mAdapter.notifyDataSetChanged();
                        }

                        if (isFromHome) {
                            mCurrentPage = 1;
                        }
                        if (mActivityId > 0) {
                            searchOrder(null, null);
                        } else {
                            getOrderListGroupByDay();
                        }
                    }
                });


    }

    private void getCountMembersByDay() {
        // With a pet id the counts are fixed at 0 and 1 and no request is sent.
        if (mPetId > 0) {
            tvCustomerListSankenum.setText("0人");
            tvCustomerListVip.setText("1人");
            return;
        }
        NetApi.getInstance().moduleTwo()
                .getCountMembers(mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CustomerOrderMsg>>(this) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<CustomerOrderMsg> entity) {
                        // Labels change only on a non-error response with data; failures leave the
                        // previous counts.
                        if (!entity.isError() && entity.getData() != null) {
                            tvCustomerListSankenum.setText(String.format("%s人", entity.getData().getOtherMemberCount()));
                            tvCustomerListVip.setText(String.format("%s人", entity.getData().getMemberCount()));
                        }
                    }
                });
    }

    private void getOrderListGroupByDay() {
        // Without the shop power "9" the panel shows "no permission", and neither the list nor the
        // counts are requested.
        if (!GetActualValues.checkShopPower("9")) {
            tvCustomerthismonthRemind.setText("无查看权限");
            rlCustomerthismonthRemind.setVisibility(View.VISIBLE);
            return;
        }
        if (isFromHome) {
            getOrderListGroupByDayWithPage();
            return;
        }

        // The dialog is shared by all loaders and created lazily. Only the paged loader makes it
        // non-cancelable, and only when that loader creates it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        // The response is observed on the main thread, so the filter, flatMap and subscriber below
        // all update views directly. The list is flattened into per-day groups, then into
        // individual rows.
        NetApi.getInstance().getOrderListGroupByDay(payList, payWay, CustomApp.shopId, mStartTime, mEndTime, mMemberId, mIsRefund)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mLoadingDialog.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//被观察者运行的线程
                .filter(new Predicate<BaseEntity<List<CustomerOrderMsg>>>() {
                    @Override
                    public boolean test(BaseEntity<List<CustomerOrderMsg>> entity) throws Exception {
                        // An empty or missing day list shows the panel, closes the dialog and
                        // empties the rows. Only code 0 with at least one group passes the filter.
                        if (entity.getData() == null || entity.getData().size() <= 0) {
                            rlCustomerthismonthRemind.setVisibility(View.VISIBLE);
                            mLoadingDialog.dismissLoadingSoon("");
                            if (mOrderMsgs != null) {
                                mOrderMsgs.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        return entity.getCode() == 0 && entity.getData() != null && entity.getData().size() > 0;
                    }
                })
                .flatMap(new Function<BaseEntity<List<CustomerOrderMsg>>, ObservableSource<CustomerOrderMsg>>() {
                    @Override
                    public ObservableSource<CustomerOrderMsg> apply(BaseEntity<List<CustomerOrderMsg>> listBaseEntity) throws Exception {
                        // The list is cleared once per response, just before that response's
                        // groups are emitted one by one.
                        rlCustomerthismonthRemind.setVisibility(View.GONE);
                        mLoadingDialog.dismissLoadingSoon("");
                        mOrderMsgs.clear();
                        return Observable.fromIterable(listBaseEntity.getData());
                    }
                })
                .compose(RxLifecycleUtils.<CustomerOrderMsg>bindLifecycle(this))
                .subscribe(new BaseSubscriber<CustomerOrderMsg>(mContext) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismissLoading("加载失败");
                        }
                    }

                    @Override
                    public void onNextWithCatchError(CustomerOrderMsg o) {
                        // A group without orders adds nothing.
                        if (o.getList() == null) return;
                        for (CustomerOrderMsg.ListBean order : o.getList()) {
                            order.setDay(o.getDay());
                            order.setWeek(o.getWeek());
                            order.setMemberCount(o.getMemberCount());
                            order.setOtherMemberCount(o.getOtherMemberCount());
                            // Every row in a group gets the group's size; a day with 3 orders
                            // gives each of its rows a count of 3.
                            order.setCount(o.getList().size());
                            mOrderMsgs.add(order);
                        }
                    }
                });
        // Counts are requested right after the list subscription starts, without waiting for the
        // list to finish.
        getCountMembersByDay();
    }


    private void getOrderListGroupByDayWithPage() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            // Non-cancelable only when this loader creates the dialog.
            mLoadingDialog.setCancelable(false);
        }
        NetApi.getInstance().moduleOne()
                .getOrderList(mStartTime, mEndTime, mKeywords, payList, mCurrentPage, mPetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mLoadingDialog.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // The dialog closes and both the refresh and load-more animations stop
                        // however the request ends.
                        mLoadingDialog.dismissLoading();
                        svCustomerListRefresh.finishRefresh();
                        svCustomerListRefresh.finishLoadMore();
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CustomerOrderMstNewListBean>>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<CustomerOrderMstNewListBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            // On an error response the server message is shown and the rows are
                            // left unchanged.
                            showMsg(entity.getMessage());
                        } else if (entity.getData() != null) {

                            showListWithPage(entity.getData().getList(), entity.getData().getPager());
                        }
                    }
                });
    }

    private void showListWithPage(List<CustomerOrderMstNewListBean.ListBean> datas, Pager pager) {
        // A missing list or pager changes nothing, not even the page counter.
        if (datas == null || pager == null) return;

        // Page 1 replaces the rows; later pages append to them.
        if (mCurrentPage == 1) {
            mOrderMsgs.clear();
        }
        // Example with pageCount 3: after page 1, more data is true and the counter becomes 2;
        // after page 3, 3 < 3 fails, so more data is false and the counter stays at 3.
        // resetNoMoreData clears an earlier "no more data" footer state.
        if (mCurrentPage < pager.getPageCount()) {
            isHaveMoreData = true;
            svCustomerListRefresh.resetNoMoreData();
            mCurrentPage++;
        } else {
            isHaveMoreData = false;
        }

        for (CustomerOrderMstNewListBean.ListBean data : datas) {
            if (data.getOrders() == null) {
                continue;
            }
            for (CustomerOrderMstNewListBean.ListOrderbean order : data.getOrders()) {
                CustomerOrderMsg.ListBean nl = new CustomerOrderMsg.ListBean();
                // The day text is split on spaces into date and weekday. If it does not give
                // exactly two parts, the row is still added, but with none of its fields set.
                String[] arr = data.getDay().split(" ");
                if (arr.length == 2) {
                    nl.setDay(arr[0]);
                    nl.setWeek(arr[1]);
                    // Here the count comes from the group's own count field, not from the size of
                    // its order list.
                    nl.setCount(data.getCount());
                    nl.setMark(order.getMark());
                    nl.setDesc(order.getDesc());
                    nl.setMember_id(order.getMember_id());
                    nl.setOrder_id(order.getOrder_id());

                    // The full order object is attached so the adapter can read fields that are
                    // not copied above.
                    nl.setListOrderbean(order);

                }

                mOrderMsgs.add(nl);
            }
        }
    }

    /**
     * The start and end strings are passed through unchanged; every call here passes null. It
     * clears the rows and shows a "searching" dialog before the request, and unlike
     * getOrderListGroupByDay it does not request member counts.
     */
    private void searchOrder(String startTime, String endTime) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mOrderMsgs.clear();
        mAdapter.notifyDataSetChanged();
        mLoadingDialog.showLoading("正在查找...");
        NetApi.getInstance()
                .searchOrder(CustomApp.shopId, payList, payWay, mKeywords, startTime, endTime, mMemberId, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mLoadingDialog.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//被观察者运行的线程
                .filter(new Predicate<BaseEntity<List<CustomerOrderMsg>>>() {
                    @Override
                    public boolean test(BaseEntity<List<CustomerOrderMsg>> entity) throws Exception {
                        // Same empty handling as the non-paged loader: show the panel, close the
                        // dialog and empty the rows.
                        if (entity.getData() == null || entity.getData().size() <= 0) {
                            rlCustomerthismonthRemind.setVisibility(View.VISIBLE);
                            mLoadingDialog.dismissLoadingSoon("");
                            if (mOrderMsgs != null) {
                                mOrderMsgs.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        return entity.getCode() == 0 && entity.getData() != null && entity.getData().size() > 0;
                    }
                })
                .flatMap(new Function<BaseEntity<List<CustomerOrderMsg>>, ObservableSource<CustomerOrderMsg>>() {
                    @Override
                    public ObservableSource<CustomerOrderMsg> apply(BaseEntity<List<CustomerOrderMsg>> listBaseEntity) throws Exception {
                        // Rows are cleared per response, then each day group is emitted for
                        // flattening below.
                        rlCustomerthismonthRemind.setVisibility(View.GONE);
                        mLoadingDialog.dismissLoadingSoon("");
                        mOrderMsgs.clear();
                        return Observable.fromIterable(listBaseEntity.getData());
                    }
                })
                .compose(RxLifecycleUtils.<CustomerOrderMsg>bindLifecycle(this))
                .subscribe(new BaseSubscriber<CustomerOrderMsg>(mContext) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismissLoading("加载失败");
                        }
                    }

                    @Override
                    public void onNextWithCatchError(CustomerOrderMsg o) {
                        if (o.getList() == null) return;
                        for (CustomerOrderMsg.ListBean order : o.getList()) {
                            order.setDay(o.getDay());
                            order.setWeek(o.getWeek());
                            order.setMemberCount(o.getMemberCount());
                            order.setOtherMemberCount(o.getOtherMemberCount());
                            // Each row's count is its day group's size.
                            order.setCount(o.getList().size());
                            mOrderMsgs.add(order);
                        }
                    }
                });

    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.iv_customer_list_search, R.id.ll_customer_list_time})
    public void onViewClicked(View view) {
        // The keyboard is closed before any of these clicks is handled.
        KeyBoardUtils.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // The button's current text decides its role: repayment log, or the payment-way
                // popup.
                if ("还款记录".contentEquals(titleRight.getText())) {
                    toRepaymentLog();
                } else {
                    payWayPopup.showPopupWindow(titleRight, this);
                }
                break;
            case R.id.iv_customer_list_search:
                // The search button behaves like the IME search action: it takes the keyword,
                // restarts at page 1 and reloads.
                mKeywords = edCustomerListSearch.getText().toString();
                mCurrentPage = 1;
                mOrderMsgs.clear();
                mAdapter.notifyDataSetChanged();
                getOrderListGroupByDay();
                break;
            case R.id.ll_customer_list_time:
                // The picker opens only when the same shop power check used by the list loader
                // passes.
                if (GetActualValues.checkShopPower("9")) {
                    datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
                }
                break;
        }
    }

    private void toRepaymentLog() {
        // The analytics event is logged before the repayment screen starts.
        MobclickAgent.onEvent(this, "MemberRepaymentLogActivity");
        Intent intent = new Intent(this, MemberRepaymentLogActivity.class);
        Bundle bundle = new Bundle();
        // The member id string is converted to an int for the extra "member_id".
        bundle.putInt("member_id", NumberUtils.stringToInt(mMemberId));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so the analytics agent
        // can pair the two calls.
        MobclickAgent.onPageStart("本月订单界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("本月订单界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the bus stops delivering refresh events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        // The null check covers a view that was never bound; clearing the scan helper detaches the
        // barcode listener set in initEvent.
        if (edCustomerListSearch != null) {
            edCustomerListSearch.clearScanHelper();
        }
    }


}
