/*
 * Shows a paged list of subscription message send logs, filtered by store, message type and date
 * range, with a total count and today's remaining quota above the list. init reads the message
 * types from the intent, sets up the views and the date picker, then requests the store list and
 * the first page of logs; the store response is what builds the filter popup. Any filter change
 * and pull-to-refresh call getLogs(true), which restarts at page 1, while load-more calls
 * getLogs(false). Each response goes to showList, which clears or appends to mList, the list the
 * adapter draws, and advances mCurrentPage. beginTime, endTime, mStoreId and key are the query
 * state every request reads.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.bean.WxSendLogBean;
import com.calritia.snailshop.bean.WxSendLogListBean;
import com.calritia.snailshop.bean.WxSubscriptionSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.WxMsgSendLogsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 公众号订阅消息发送、推送日志
 */
public class WeChatSubscriptionMsgSendLogActivity extends BaseNewActivity {

    @BindView(R.id.rl_include_title)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.tv_wx_msg_log_start)
    TextView tvWxMsgLogStart;
    @BindView(R.id.tv_wx_msg_log_end)
    TextView tvWxMsgLogEnd;
    @BindView(R.id.tv_wx_msg_log_total_count)
    TextView tvWxMsgLogTotalCount;
    @BindView(R.id.tv_wx_msg_log_today_can_send)
    TextView tvWxMsgLogTodayCanSend;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    /**
     * Stays null until the store list has loaded, so the filter icon does nothing before then.
     */
    private FilterPopup mFilterPopup;
    //开始时间
    private long beginTime;
    //结束时间
    private long endTime;
    //门店id
    private int mStoreId;
    //消息类型
    private String key;
    //门店数据
    private List<ShopsBean.StoreShopBean> mStores;
    //消息类型数据
    private ArrayList<WxSubscriptionSettingBean> mSettings;
    //选择时间DatePickerDialog
    private RangeTimePickerDialog mDatePickerDialog;
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<WxSendLogBean> mList;
    private WxMsgSendLogsAdapter mAdapter;
    /**
     * Taken from the last response's pager; the load-more listener checks it before asking for
     * another page.
     */
    private boolean isHaveMoreData = false;
    /**
     * Holds the page the next load-more will request, not the page last shown: showList bumps it
     * after each response that reports more pages.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_we_chat_subscription_msg_send_log;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Without extras mSettings stays null and initFilter falls back to an empty type list.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSettings = bundle.getParcelableArrayList("settings");
        }
        // initView must come first, because it creates mList and mAdapter, which showList uses
        // when the log response arrives. mStoreId and key still hold 0 and null here, so the first
        // request is sent with those values.
        initView();
        initEvent();
        getStores();
        getLogs(true);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText(R.string.wx_msg_log_title);
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.shaixuan);
        // Both bounds are kept in seconds: the Date from DataUtils is divided by 1000, and
        // NowSecondStamp already returns seconds.
        beginTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
        endTime = DataUtils.NowSecondStamp();
        tvWxMsgLogStart.setText(DataUtils.stampToDate("yyyy/MM/dd", beginTime));
        tvWxMsgLogEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", endTime));
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // The picker reports milliseconds. These are turned into seconds and passed through the
        // day-morning and day-night helpers with offset 0 before becoming the new range.
        mDatePickerDialog.addCallback((startMillis, endMillis) -> {
            long begin = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
            long end = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;
            // An inverted range shows a message and returns, leaving the old range, the labels and
            // the list as they were.
            if (begin > end) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            beginTime = begin;
            endTime = end;
            tvWxMsgLogStart.setText(DataUtils.stampToDate("yyyy/MM/dd", begin));
            tvWxMsgLogEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", endTime));
            // A new range starts over from page 1 with the current store and type filters.
            getLogs(true);
        });
        mList = new ArrayList<>();
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        rvSimple.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .marginResId(R.dimen.margin_Twenty)
                .colorResId(R.color.gray_color)
                .sizeResId(R.dimen.view_height)
                .showLastDivider()
                .build());
        mAdapter = new WxMsgSendLogsAdapter(mList);
        // Binding the adapter to the RecyclerView lets it show the empty_view layout whenever
        // mList is empty.
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is reached, the footer is switched to its no-more-data state
                // instead of sending a request; showList resets that state when a later response
                // reports more pages.
                if (isHaveMoreData) {
                    getLogs(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getLogs(true);
            }
        });
    }

    /**
     * A null payload leaves the list and the counters unchanged.
     */
    private void showList(WxSendLogListBean data) {
        if (data == null) return;
        // mCurrentPage is still 1 only on the response to a page-1 request, so a refresh or filter
        // change replaces the rows while later pages append. A null list also clears the rows.
        if (data.getList() == null || mCurrentPage == 1) {
            mList.clear();
        }
        if (data.getPager() != null) {
            tvWxMsgLogTotalCount.setText(String.valueOf(data.getPager().getCount()));
            // A negative left_num is shown as unlimited rather than as a number.
            tvWxMsgLogTodayCanSend.setText(data.getLeft_num() < 0 ? "不限制" : String.valueOf(data.getLeft_num()));
            // Example: page 1 reports more pages, so mCurrentPage becomes 2 and load-more asks for
            // page 2. That response has mCurrentPage at 2, so its rows are appended. If it reports
            // no more pages, the counter stays at 2 and further load-more requests are refused.
            isHaveMoreData = data.getPager().isHaveMorePage();
            if (isHaveMoreData) {
                mCurrentPage++;
                srlSimple.resetNoMoreData();
            }
        }
        if (data.getList() != null) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the two-tab filter popup: stores first (tab 0), message types second (tab 1). Each
     * tab begins with a "全部" entry.
     */
    private void initFilter(List<ShopsBean.StoreShopBean> list) {
        if (mStores == null) {
            mStores = new ArrayList<>();
        }
        mStores.clear();
        if (list != null) {
            mStores.addAll(list);
        }
        List<String> name = new ArrayList<>();
        name.add("全部");
        for (ShopsBean.StoreShopBean storeShopBean : mStores) {
            name.add(storeShopBean.getStore_name());
        }
        // A blank bean goes in at index 0 to match the "全部" label, so a clicked position indexes
        // mStores directly. Choosing "全部" applies whatever store id the blank bean returns.
        mStores.add(0, new ShopsBean.StoreShopBean());
        if (mSettings == null) {
            mSettings = new ArrayList<>();
        }
        List<String> setting = new ArrayList<>();
        setting.add("全部");
        for (WxSubscriptionSettingBean bean : mSettings) {
            setting.add(bean.getTitle());
        }
        // Same placeholder for the message-type tab, keeping mSettings aligned with the setting
        // labels.
        mSettings.add(0, new WxSubscriptionSettingBean());
        mFilterPopup = new FilterPopup(this);
        TabFilterBean.TabBean tab1 = new TabFilterBean.TabBean();
        tab1.setName("门店");
        tab1.setType(1);
        tab1.setSingleFilters(name);
        TabFilterBean.TabBean tab2 = new TabFilterBean.TabBean();
        tab2.setName("消息类型");
        tab2.setType(1);
        tab2.setSingleFilters(setting);
        TabFilterBean bean = new TabFilterBean();
        bean.setTabs(Arrays.asList(tab1, tab2));
        //设置数据源
        mFilterPopup.setData(bean)
                //设置数据点击监听
                .setOnItemClickListener(new FilterPopup.OnItemClickListener() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onItemClick(int position, String ext, int tabNum) {
                        // tabNum tells which tab was tapped. Only that filter changes; the other
                        // keeps its previous choice.
                        switch (tabNum) {
                            case 0:
                                mStoreId = mStores.get(position).getStore_id();
                                break;
                            case 1:
                                key = mSettings.get(position).getKey();
                                break;
                        }
                        // Any filter pick reloads from page 1.
                        getLogs(true);
                    }

                    @Override
                    public void onConfirm(long startTime, long endTime) {

                    }
                });
    }

    //获取门店
    private void getStores() {
        // Fetches the store list off the main thread and delivers it on the main thread, tied to
        // this activity's lifecycle. The shared loading dialog is shown on subscribe and dismissed
        // when the request ends, whether it succeeded or failed.
        NetApi.getInstance().moduleOne().getStoreList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    loadingDismiss(null);
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> data) {
                        super.onNextWithCatchError(data);
                        // The filter popup is built only from a successful, non-null response.
                        // Otherwise the server message is shown and the filter icon stays inert.
                        if (data.isSuccess() && data.getData() != null) {
                            initFilter(data.getData());
                        } else {
                            showMsg(data.getMessage());
                        }
                    }
                });
    }

    /**
     * flag true restarts at page 1. flag false requests mCurrentPage, which showList has already
     * advanced to the next page.
     */
    private void getLogs(boolean flag) {
        if (flag) {
            mCurrentPage = 1;
        }
        // Every request sends the current store, type and time range (seconds), asking for 15 rows
        // per page.
        NetApi.getInstance().moduleOne().getWxSendLogs(mStoreId, key, beginTime, endTime, mCurrentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    loadingDismiss(null);
                })
                .subscribe(new BaseSubscriber<BaseEntity<WxSendLogListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WxSendLogListBean> data) {
                        super.onNextWithCatchError(data);
                        // A failed response shows the server message and leaves the list
                        // untouched.
                        if (data.isSuccess()) {
                            showList(data.getData());
                        } else {
                            showMsg(data.getMessage());
                        }
                    }
                });

    }

    @Override
    public void showLoading() {
        // Skips showing the dialog while the activity is finishing or when it is already visible.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String errorTip) {
        // Ends both the refresh and the load-more indicators, because one dismissal path serves
        // all requests whatever started them.
        srlSimple.finishRefresh();
        srlSimple.finishLoadMore();
        mLoadingDialog.dismissLoading();
    }

    /**
     * One handler serves back, the filter icon and the date-range row; the view id picks the
     * action.
     */
    @OnClick({R.id.title_left, R.id.title_right_img, R.id.ll_wx_msg_log_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_wx_msg_log_time:
                mDatePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            case R.id.title_right_img:
                // Opens the popup below the title bar once the store list has built it.
                if (mFilterPopup != null) {
                    mFilterPopup.showAsDropDown(rlTitleRoot);
                }
                break;
        }
    }
}
