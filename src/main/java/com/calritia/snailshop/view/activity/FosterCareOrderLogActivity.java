/*
 * Shows the foster care order log for one task as a list grouped under collapsible sticky headers,
 * with pull-to-refresh and an event-driven reload. init registers with EventBus, sets up the views
 * and listeners, reads the task id and starts the first fetch. onRefresh and refreshList both wait
 * 800 ms, empty the list and fetch again. getFosterLog fills mOrderMsgs, the list handed to
 * OrderAdapterNew, and changes to it are followed by notifyDataSetChanged. Tapping an item, or its
 * refund action, opens MemberOrderNewActivity for that order.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CustomerOrderMsg;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OrderAdapterNew;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FosterCareOrderLogActivity extends BaseNewActivity implements OnRefreshListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_customer_list_start)
    TextView tvCustomerListStart;
    @BindView(R.id.tv_customer_list_end)
    TextView tvCustomerListEnd;
    @BindView(R.id.ll_customer_list_time)
    LinearLayout llCustomerListTime;
    @BindView(R.id.tv_HP_Customer)
    TextView tvHPCustomer;
    @BindView(R.id.tv_customer_list_vip)
    TextView tvCustomerListVip;
    @BindView(R.id.ll_customer_list_CustomerThisMonth)
    LinearLayout llCustomerListCustomerThisMonth;
    @BindView(R.id.tv_customer_list_sanke)
    TextView tvCustomerListSanke;
    @BindView(R.id.tv_customer_list_sankenum)
    TextView tvCustomerListSankenum;
    @BindView(R.id.ll_customer_list_sanke)
    LinearLayout llCustomerListSanke;
    @BindView(R.id.ll_customer_list_contain)
    LinearLayout llCustomerListContain;
    @BindView(R.id.ed_customer_list_search)
    ClearEditText edCustomerListSearch;
    @BindView(R.id.ll_customer_list_search)
    LinearLayout llCustomerListSearch;
    @BindView(R.id.ll_customer_list_head)
    LinearLayout llCustomerListHead;
    @BindView(R.id.exl_customer_list_list)
    ExpandableStickyListHeadersListView exlCustomerListList;
    @BindView(R.id.sv_customer_list_refresh)
    SmartRefreshLayout svCustomerListRefresh;
    @BindView(R.id.tv_customerthismonth_remind)
    TextView tvCustomerthismonthRemind;
    @BindView(R.id.rl_customerthismonth_remind)
    RelativeLayout rlCustomerthismonthRemind;
    /**
     * Task id sent with the request; it stays 0 when the intent has no extras or no task_id.
     */
    private int mTaskId;
    /**
     * Flat list of order entries from all day groups, shared with mAdapter; it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<CustomerOrderMsg.ListBean> mOrderMsgs;
    private OrderAdapterNew mAdapter;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_customer_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration is paired with unregister in onDestroy, and must happen before any
        // CustomerListEvent can reach refreshList.
        EventBus.getDefault().register(this);
        // initViews must run before initEvent, because initEvent sets a listener on mAdapter,
        // which initViews creates.
        initViews();
        initEvent();
        initData();
    }

    private void initViews(){
        titleName.setText("寄养订单");
        llCustomerListHead.setVisibility(View.GONE);
        svCustomerListRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is used; getFosterLog takes no page argument, so there is nothing
        // more to load.
        svCustomerListRefresh.setEnableLoadMore(false);
        mOrderMsgs = new ArrayList<>();
        mAdapter = new OrderAdapterNew(this,mOrderMsgs);
        exlCustomerListList.setAdapter(mAdapter);
    }
    private void initEvent(){
        exlCustomerListList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Each header click toggles that header's group: a collapsed group is expanded and
                // its arrow set to arrow_u, otherwise it is collapsed and its arrow set to
                // arrow_d.
                ImageView ivOrderheaderArrow = header.findViewById(R.id.iv_orderheader_arrow);
                if (exlCustomerListList.isHeaderCollapsed(headerId)) {
                    exlCustomerListList.expand(headerId);
                    ivOrderheaderArrow.setImageResource(R.drawable.arrow_u);
                } else {
                    exlCustomerListList.collapse(headerId);
                    ivOrderheaderArrow.setImageResource(R.drawable.arrow_d);
                }
            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                return false;
            }
        });

        mAdapter.setOnMyItemClickListener(new OrderAdapterNew.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, Object pinnedHeaderName) {
                toMemberOrder((CustomerOrderMsg.ListBean) pinnedHeaderName, false);
            }

            @Override
            public void refundProduct(int position, Object pinnedHeaderName) {
                toMemberOrder((CustomerOrderMsg.ListBean) pinnedHeaderName, true);
            }
        });

    }

    private void initData(){
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing task_id key also gives 0.
            mTaskId = extras.getInt("task_id", 0);
        }
        getFosterLog();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After an 800 ms delay, observed on the main thread, the list is emptied, a new fetch is
        // started and the pull indicator is closed. finishRefresh runs as soon as the request is
        // started, not when it returns.
        Observable.timer(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Long>(this) {
            @Override
            public void onNextWithCatchError(Long aLong) {
                if (mOrderMsgs != null) {
                    mOrderMsgs.clear();
                    mAdapter.notifyDataSetChanged();
                }
                getFosterLog();
                svCustomerListRefresh.finishRefresh();
            }
        });
    }

    /**
     * 跳转订单详情
     * @param orderBean
     */
    private void toMemberOrder(CustomerOrderMsg.ListBean orderBean, boolean refund) {
        // Refund takes priority. Otherwise the boolean passed to start is whether the order has a
        // member, e.g. an order whose getMember() is null opens with false.
        if (refund) {
            MemberOrderNewActivity.refundOrder(this, orderBean.getOrder_id() +"");
        } else if (orderBean.getMember() != null) {
            MemberOrderNewActivity.start(this, true, String.valueOf(orderBean.getOrder_id()));
        } else {
            MemberOrderNewActivity.start(this, false, String.valueOf(orderBean.getOrder_id()));
        }
    }

    /**
     * Runs on the main thread for each CustomerListEvent posted while the activity is registered;
     * it reloads like onRefresh but has no refresh indicator to close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventTags.CustomerListEvent eventTag) {
        Observable.timer(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Long>(mContext) {
            @Override
            public void onNextWithCatchError(Long aLong) {
                if (mOrderMsgs != null) {
                    mOrderMsgs.clear();
                    mAdapter.notifyDataSetChanged();
                }
                getFosterLog();
            }
        });
    }

    private void getFosterLog (){
        // Without this shop permission the remind banner shows a no-access message and no request
        // is made, so the list keeps whatever it held.
        if (!GetActualValues.checkShopPower("9")) {
            tvCustomerthismonthRemind.setText("无查看权限");
            rlCustomerthismonthRemind.setVisibility(View.VISIBLE);
            return;
        }
        // The dialog is created on the first fetch and reused by later ones.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this);

        // The subscribeOn(io) nearest the source runs the request on an io thread. The
        // subscribeOn(main) below doOnSubscribe makes the loading dialog appear on the main
        // thread, and observeOn(main) delivers results there.
        NetApi.getInstance().getFosterLog(mTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mLoadingDialog.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs once after completion, error or disposal, so the adapter redraws
                    // whatever mOrderMsgs holds at that point.
                    mAdapter.notifyDataSetChanged();

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(baseEntity -> {
                    // Null or empty data shows the remind banner and clears the list, even when
                    // the code is nonzero; otherwise a nonzero code shows the failure message.
                    // Only code 0 with at least one group passes, e.g. code 0 with 3 groups goes
                    // on, while code 1 with 2 groups stops here.
                    if (baseEntity.getData() == null || baseEntity.getData().size() <= 0) {
                        rlCustomerthismonthRemind.setVisibility(View.VISIBLE);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (mOrderMsgs != null) {
                            mOrderMsgs.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (baseEntity.getCode() != 0) {
                        mLoadingDialog.dismissLoading("加载失败");
                    }
                    return baseEntity.getCode() == 0 && baseEntity.getData() != null && baseEntity.getData().size() > 0;
                })
                .flatMap(baseEntity -> {
                    // Reached only for a successful, non-empty response: the banner is hidden, the
                    // old entries are dropped and each day group is emitted one by one.
                    rlCustomerthismonthRemind.setVisibility(View.GONE);
                    mLoadingDialog.dismissLoadingSoon("");
                    mOrderMsgs.clear();
                    return Observable.fromIterable(baseEntity.getData());
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<CustomerOrderMsg>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the dialog, if one was created, shows
                        // the failure message.
                        super.onError(e);
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismissLoading("加载失败");
                        }
                    }

                    @Override
                    public void onNextWithCatchError(CustomerOrderMsg orderMsg) {
                        // A group with a null list adds nothing.
                        if (orderMsg.getList() == null) return;
                        // Flattens the group into mOrderMsgs, giving each entry its group's day,
                        // week and member counts. count is the size of the group, e.g. each entry
                        // in a group of 3 gets count 3.
                        for (CustomerOrderMsg.ListBean listBean : orderMsg.getList()) {
                            listBean.setDay(orderMsg.getDay());
                            listBean.setWeek(orderMsg.getWeek());
                            listBean.setMemberCount(orderMsg.getMemberCount());
                            listBean.setOtherMemberCount(orderMsg.getOtherMemberCount());
                            listBean.setCount(orderMsg.getList().size());
                            mOrderMsgs.add(listBean);
                        }
                    }
                });

    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_customer_list_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // title_left closes the screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
