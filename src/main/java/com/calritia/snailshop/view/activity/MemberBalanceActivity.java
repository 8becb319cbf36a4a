/*
 * Shows a member's balance records as a paged list grouped by date, with totals, and lets the user
 * filter it by time range, action type, store and keyword. init reads the member id, sets up the
 * views, listeners and date picker, then loads page one and builds the filter popup. Every filter
 * or search change goes through refreshData, which resets paging, bumps mDataRequestId and calls
 * getData. getData drops any reply whose captured request id is no longer current, so older
 * replies never mix into a reloaded list. showData flattens each date group into mList and works
 * out from the pager whether another page can be loaded.
 */
package com.calritia.snailshop.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberBalanceLogBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityMemberBalanceBinding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MemberBalanceLogAdapter;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 会员中心余额记录
 */
public class MemberBalanceActivity extends AppRxActivity<NullViewModel, ActivityMemberBalanceBinding> {

    /**
     * Flattened rows from all loaded pages. The adapter holds this same list, so it is changed in
     * place and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<MemberBalanceLogBean.HeadBean.ListBean> mList;
    private MemberBalanceLogAdapter mAdapter;
    /**
     * Page sent with the next request. refreshData resets it to 1, and showData moves it to the
     * pager's current page plus one when more pages remain.
     */
    private int mCurrentPage = 1;//当前页
    /**
     * Seconds, not milliseconds. Start and end both 0, as set by the "全部" time filter, send no
     * time range.
     */
    private long mStartTime;//开始时间(时间戳)
    private long mEndTime;//结束时间(时间戳)
    /**
     * Action codes sent to the API. An empty list means all types.
     */
    private final ArrayList<Integer> mActions = new ArrayList<>(3);//会员流水动作列表
    private String mKeywords;//关键字
    private int mMemberId;//会员id
    private int mStoreId;//门店id
    private FilterPopup mFilterPopup;//筛选hud
    private RangeTimePickerDialog mDatePickerDialog;//时间dialog
    /**
     * Set only by showData from the pager. onLoadMore fetches only while it is true.
     */
    private boolean canLoadMore = false;//是否能加载更多
    private int mDataRequestId;//数据请求序号，重新加载时递增
    /**
     * Index 0 holds an empty placeholder bean for the "全部" entry, so popup positions index this
     * list directly.
     */
    private List<ShopsBean.StoreShopBean> mStores;//门店集合

    /**
     * The id travels under "member_id", the same key init reads back.
     */
    public static void start(Activity context, int memberId) {
        Intent intent = new Intent(context, MemberBalanceActivity.class);
        intent.putExtra("member_id", memberId);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_member_balance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing, which selects the search-bar layout in
        // initView.
        mMemberId = getIntent().getIntExtra("member_id", 0);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // A positive member id gets a fixed title with a filter icon. Otherwise a search bar is
        // shown for looking up members by name, phone or card number.
        if (mMemberId > 0) {
            mBinding.includeTitle.rlIncludeTitle.setVisibility(View.VISIBLE);
            mBinding.includeTitleSearch.titleRoot.setVisibility(View.GONE);
            mBinding.includeTitle.titleName.setText("余额流水");
            mBinding.includeTitle.titleRightImg.setVisibility(View.VISIBLE);
            mBinding.includeTitle.titleRightImg.setImageResource(R.drawable.ic_fliter_black);
        } else {
            mBinding.includeTitleSearch.titleRoot.setVisibility(View.VISIBLE);
            mBinding.includeTitle.rlIncludeTitle.setVisibility(View.GONE);
            mBinding.includeTitleSearch.searchTitleInput.setHint("会员名称/手机号/会员卡号");
            mBinding.includeTitleSearch.searchTitleMore.setVisibility(View.VISIBLE);
            mBinding.includeTitleSearch.searchTitleMoreIcon.setImageResource(R.drawable.icon_market_order_filter);
        }
        mList = new ArrayList<>();
        mAdapter = new MemberBalanceLogAdapter(this, mList);
        mBinding.exlMemberBalanceList.setAdapter(mAdapter);
        mBinding.exlMemberBalanceList.setDividerHeight(0);
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // The picker returns milliseconds, so each date is divided by 1000 before the DataUtils
        // helpers and their result divided by 1000 again, keeping both bounds in seconds.
        mDatePickerDialog.addCallback((startDate, endDate) -> {
            long startTime = DataUtils.getCustomizeDayMorning(0, startDate / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, endDate / 1000).getTime() / 1000;
            // An inverted range only shows a message and keeps the previous times and list.
            if (startTime > endTime) {
                showMessage("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startTime;
            mEndTime = endTime;
            refreshData();
        });
    }

    private void initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRightImg.setOnClickListener(this);
        mBinding.includeTitleSearch.searchTitleBack.setOnClickListener(this);
        mBinding.includeTitleSearch.searchTitleMore.setOnClickListener(this);
        // Typing reloads without the loading view, since refreshData(false) is passed through to
        // getData.
        mBinding.includeTitleSearch.searchTitleInput.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);
                mKeywords = keywords;
                refreshData(false);
            }
        });

        //设置软键盘监听器
        mBinding.includeTitleSearch.searchTitleInput.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search action or an Enter key event reads the whole input and reloads with
            // the loading view. Returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                closeKeyboard();
                mKeywords = mBinding.includeTitleSearch.searchTitleInput.getText().toString();
                refreshData();
                return true;
            }
            return false;
        });

        mBinding.exlMemberBalanceList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Each click toggles the group's collapsed state and swaps the arrow icon to
                // match.
                ImageView imageView = header.findViewById(R.id.iv_item_member_balance_header_arrow);
                if (mBinding.exlMemberBalanceList.isHeaderCollapsed(headerId)) {
                    mBinding.exlMemberBalanceList.expand(headerId);
                    imageView.setImageResource(R.drawable.arrow_u);
                } else {
                    mBinding.exlMemberBalanceList.collapse(headerId);
                    imageView.setImageResource(R.drawable.arrow_d);
                }
            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                return false;
            }
        });

        mBinding.exlMemberBalanceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with action 11 open the shopping card record detail. All other rows open
                // the balance detail. Both pass the row id.
                if (mList.get(position).getAction() == 11) {
                    toShoppingCardDetails(mList.get(position).getId());
                } else {
                    MemberBalanceDetailsActivity.start(MemberBalanceActivity.this, mList.get(position).getId());
                }
            }
        });

        mBinding.srlMemberBalanceRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no further page exists, the layout is told there is no more data. showData
                // calls resetNoMoreData once another page appears.
                if (canLoadMore) {
                    getData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 with a new request id.
                refreshData();
            }
        });
    }

    private void initData() {
        // The first load calls getData directly: mCurrentPage is already 1 and mDataRequestId is
        // 0, so refreshData is not needed.
        getData();
        // null builds only the time and action tabs. A store tab is added only when a store list
        // is passed.
        initFilter(null);
    }

    private void startLoading() {
        showLoadingView();
    }

    private void stopLoading() {
        showContentView();
    }

    private void toShoppingCardDetails(int id) {
        Intent intent = new Intent(this, ShoppingCardRecordDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * 获取余额流水
     */
    private void getData() {
        getData(true);
    }

    /**
     * 获取余额流水
     *
     * @param showLoading 是否显示加载中..
     */
    @SuppressLint("CheckResult")
    private void getData(boolean showLoading) {
        // Captured at call time and compared on reply. If refreshData runs while this request is
        // in flight, the reply is ignored.
        final int requestId = mDataRequestId;
        NetApi.getInstance()
                .getMemberBalanceLog(mCurrentPage, 0, mStoreId, mStartTime, mEndTime, mActions, mMemberId, 0, mKeywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(() -> {
                    stopLoading();
                    mBinding.srlMemberBalanceRefresh.finishRefresh();
                    mBinding.srlMemberBalanceRefresh.finishLoadMore();
                })
                .subscribe(new BaseSubscriber<BaseEntity<MemberBalanceLogBean>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The loading view appears only when showLoading is true. Keyword typing
                        // passes false.
                        if (showLoading) startLoading();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberBalanceLogBean> t) {
                        super.onNextWithCatchError(t);
                        // Replies to requests started before the latest reload are ignored.
                        if (requestId != mDataRequestId) return;
                        showData(t);
                    }
                });
    }

    /**
     * 显示数据
     */
    private void showData(BaseEntity<MemberBalanceLogBean> t) {
        // A nonzero code or missing data leaves the list, totals and paging unchanged.
        if (t.getCode() == 0 && t.getData() != null) {
            // Page 1 replaces the list contents, and later pages append to it.
            if (mCurrentPage == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            // The summary totals are overwritten from every page's response, each formatted by
            // NumberUtils.saveTwo.
            mBinding.tvMemberBalanceRecharge.setText(NumberUtils.saveTwo(t.getData().getAll_recharge()));
            mBinding.tvMemberBalanceGive.setText(NumberUtils.saveTwo(t.getData().getAll_give()));
            mBinding.tvMemberShoppingCard.setText(String.format("购物卡赠送：%s\t退卡：%s",
                    NumberUtils.saveTwo(t.getData().getAll_shopping_card_give()),
                    NumberUtils.saveTwo(t.getData().getAll_return_member_card())));
            mBinding.tvMemberBalanceConsume.setText(NumberUtils.saveTwo(t.getData().getAll_consume()));
            // Returning here also skips the pager handling, so canLoadMore and mCurrentPage keep
            // their previous values.
            if (t.getData().getHead() == null) return;
            // Each head is one date group. Its date, recharge, consume and count are copied onto
            // every row in the group. For example, a group with three rows yields three rows
            // carrying the same header values for the adapter's headers.
            for (MemberBalanceLogBean.HeadBean headBean : t.getData().getHead()) {
                int date = headBean.getDate();
                double recharge = headBean.getRecharge();
                double conmsume = headBean.getConsume();
                int all_num = headBean.getAll_num();
                for (MemberBalanceLogBean.HeadBean.ListBean listBean : headBean.getList()) {
                    listBean.setDate_header(date);
                    listBean.setConsume_header(conmsume);
                    listBean.setRecharge_header(recharge);
                    listBean.setAll_num_header(all_num);
                    mList.add(listBean);
                }
            }
            mAdapter.notifyDataSetChanged();
            MemberBalanceLogBean.PagerBean pager = t.getData().getPager();
            // Example: pager 2 of 5 gives canLoadMore true and next page 3. Pager 5 of 5 gives
            // false and leaves mCurrentPage as it was.
            if (pager.getCurrentPage() >= pager.getPageCount()) {
                canLoadMore = false;
            } else {
                canLoadMore = true;
                mBinding.srlMemberBalanceRefresh.resetNoMoreData();
                mCurrentPage = pager.getCurrentPage() + 1;
            }
        }
    }

    /**
     * 获取门店
     */
    @SuppressLint("CheckResult")
    private void getStoreList() {
        // A new empty list is created before the request. initFilter fills it when stores arrive.
        mStores = new ArrayList<>();
        NetApi.getInstance().moduleOne().getStoreList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> t) {
                        super.onNextWithCatchError(t);
                        // On an error response the popup keeps its current tabs.
                        if (t.isError()) return;
                        initFilter(t.getData());
                    }
                });
    }

    /**
     * 设置筛选
     *
     * @param stores 门店列表
     */
    private void initFilter(List<ShopsBean.StoreShopBean> stores) {
        // The popup and its listener are created only once. Later calls replace just its tab data.
        if (mFilterPopup == null) {
            mFilterPopup = new FilterPopup(this);
            mFilterPopup.setOnItemClickListener(new FilterPopup.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String text, int groupPosition) {
                    // groupPosition follows the tab order set below: time, action, then store.
                    switch (groupPosition) {
                        case 0://时间
                            filterTime(position);
                            break;
                        case 1://类型
                            filterAction(position);
                            break;
                        case 2://门店
                            // position indexes mStores, where index 0 is the placeholder bean
                            // matching "全部".
                            mStoreId = mStores.get(position).getStore_id();
                            refreshData();
                            break;
                    }
                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onConfirm(long startTime, long endTime) {

                }
            });
        }
        TabFilterBean.TabBean tab1 = new TabFilterBean.TabBean();
        tab1.setName("时间筛选");
        tab1.setType(1);
        tab1.setSingleFilters(Arrays.asList("全部", "本日", "本月", "自定义"));

        TabFilterBean.TabBean tab2 = new TabFilterBean.TabBean();
        tab2.setName("操作类型");
        tab2.setType(1);
        tab2.setSingleFilters(Arrays.asList("全部", "充值", "消费", "退卡", "预约押金", "订单退款转充值"));

        TabFilterBean filterBean = new TabFilterBean();
        // The store tab is added only when stores were supplied.
        if (stores != null) {
            TabFilterBean.TabBean tab3 = new TabFilterBean.TabBean();
            tab3.setName("门店筛选");
            tab3.setType(1);
            // The names are collected before the placeholder is inserted at index 0, so both lists
            // line up. For stores A and B, the names are [全部, A, B] and mStores is [placeholder,
            // A, B].
            mStores.clear();
            mStores.addAll(stores);
            List<String> storeNames = new ArrayList<>();
            storeNames.add("全部");
            for (ShopsBean.StoreShopBean store : mStores) {
                storeNames.add(store.getStore_name());
            }
            mStores.add(0, new ShopsBean.StoreShopBean());
            tab3.setSingleFilters(storeNames);
            filterBean.setTabs(Arrays.asList(tab1, tab2, tab3));
        } else {
            filterBean.setTabs(Arrays.asList(tab1, tab2));
        }
        mFilterPopup.setData(filterBean);
    }

    private void filterTime(int position) {
        // The positions follow the labels of the time tab: 全部, 本日, 本月, 自定义.
        switch (position) {
            case 0://全部
                mStartTime = 0;
                mEndTime = 0;
                refreshData();
                break;
            case 1://本日
                mStartTime = DataUtils.getStartTime().getTime() / 1000;
                mEndTime = DataUtils.getEndTime().getTime() / 1000;
                refreshData();
                break;
            case 2://本月
                mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                // "This month" ends at the current moment, not at the end of the month.
                mEndTime = System.currentTimeMillis() / 1000;
                refreshData();
                break;
            case 3://选择日期
                // Nothing is reloaded here. The date picker callback set in initView sets the
                // range and reloads.
                mDatePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
        }
    }

    private void filterAction(int position) {
        // The list is cleared first so choices don't add up. The positions map as 0 to all types
        // (empty), 1 to [1], 2 to [3, 4], 3 to [10], 4 to [17] and 5 to [18].
        mActions.clear();
        switch (position) {
            case 0:
                mActions.clear();
                break;
            case 1:
                mActions.add(1);
                break;
            case 2:
                mActions.add(3);
                mActions.add(4);
                break;
            case 3:
                mActions.add(10);
                break;
            case 4:
                mActions.add(17);
                break;
            case 5:
                mActions.add(18);
                break;
        }
        refreshData();
    }

    @Override
    public void onClick(View view) {
        // Both back buttons are checked because only one of the two title bars is visible.
        if (view == mBinding.includeTitle.titleLeft ||
                view == mBinding.includeTitleSearch.searchTitleBack) {
            finish();
        } else if (view == mBinding.includeTitle.titleRightImg || view == mBinding.includeTitleSearch.searchTitleMore) {
            // The popup is anchored under whichever title bar the member id made visible.
            if (mFilterPopup == null) return;
            if (mMemberId > 0) {
                mFilterPopup.showAsDropDown(mBinding.includeTitle.rlIncludeTitle);
            } else {
                mFilterPopup.showAsDropDown(mBinding.includeTitleSearch.titleRoot);
            }
        }
    }

    private void refreshData() {
        refreshData(true);
    }

    /**
     * Resetting the page makes showData replace the list. Bumping the id makes getData ignore
     * replies from requests already in flight.
     */
    private void refreshData(boolean loading) {
        mCurrentPage = 1;
        mDataRequestId++;
        getData(loading);
    }

    @Override
    protected void createViewModel() {

    }
}
