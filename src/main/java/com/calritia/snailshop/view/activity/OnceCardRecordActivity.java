/*
 * Shows a paged list of once-card operation records with summary totals, filtered by operation
 * time, operation type, card and, in chain mode, store. init runs fixed setup steps; initData then
 * loads the card list (which builds the filter popup, after a store-list request in chain mode),
 * the member, and the first record page. Filter picks and pull-to-refresh go through refreshData,
 * which restarts at page 1 and bumps mRequestSeq so that replies to older queries are dropped.
 * Load-more reuses the current filters with the page set by showRecord. The filter fields are the
 * shared state that every record request reads.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.OnceCardRecordInfo;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OnceCardRecordReAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnceCardRecordActivity extends BaseNewActivity {
    /**
     * 会员id
     */
    private int mMemberId;
    /**
     * 会员
     */
    private MemberBean mMemberBean;
    /**
     * Read from the "member_balance_id" extra, with 0 meaning it was not passed; it is sent with
     * every record query and decides whether the filter button is shown.
     */
    private int mMemberBalanceId;
    private FilterPopup mFilterPopup;
    /**
     * 开始时间
     */
    private long mStartTime;
    /**
     * 结束时间
     */
    private long mEndTime;
    private RangeTimePickerDialog mDataPicker;
    /**
     * Page sent with the next record request; refreshData sets it back to 1, and showRecord
     * advances it only when the server reports more pages.
     */
    private int mCurrentPage = 1;
    /**
     * Incremented by refreshData. A record response is only shown if it was requested under the
     * current value.
     */
    private int mRequestSeq;
    /**
     * Holds the cards in the same order as the card-filter titles after their leading "全部", so
     * filter position p maps to index p - 1.
     */
    private List<OnceCardBean> mOnceCards;
    /**
     * 操作类型
     */
    private int mStatus;
    /**
     * Starts from the "card_id" extra; the card filter later replaces it, with "全部" setting 0.
     */
    private int mCardId;
    /**
     * After initPopup runs, it holds a blank entry at index 0 followed by the stores, so
     * store-filter positions index it directly.
     */
    private List<ShopsBean.StoreShopBean> mStores;
    /**
     * 门店id
     */
    private int mStoreId;
    /**
     * Backs mAdapter directly, so clearing or appending here changes what is shown once the
     * adapter is notified.
     */
    private List<OnceCardRecordInfo.ListBean> mRecordList;
    private OnceCardRecordReAdapter mAdapter;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_oc_record_recharge_amount)
    TextView tvOcRecordRechargeAmount;
    @BindView(R.id.tv_oc_record_recharge_times)
    TextView tvOcRecordRechargeTimes;
    @BindView(R.id.tv_oc_record_opt_name)
    TextView tvOcRecordOptName;
    @BindView(R.id.tv_oc_record_consumption_times)
    TextView tvOcRecordConsumptionTimes;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.rv_oc_record_list)
    RecyclerView rvOcRecordList;
    @BindView(R.id.srl_oc_record_refresh)
    SmartRefreshLayout srlOcRecordRefresh;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_once_card_record;
    }

    /**
     * Order matters: initView creates mLoadingDialog and reads the intent ids that initData uses,
     * and initRecycler creates mAdapter before initEvent attaches its click listener.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initDataPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("次卡记录");
        titleSubtitle.setText("全部");
        titleSubtitle.setVisibility(View.VISIBLE);
        tvOcRecordOptName.setText("充值/扣除次数");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        mLoadingDialog = new LoadingDialog(this);
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mCardId = getIntent().getIntExtra("card_id", 0);
        mMemberBalanceId = getIntent().getIntExtra("member_balance_id", 0);
        // The filter button is made visible only when no member balance id was passed, so in that
        // case the popup can be opened.
        if (mMemberBalanceId == 0) {
            titleRightImg.setImageResource(R.drawable.shaixuan);
            titleRightImg.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycler() {
        mRecordList = new ArrayList<>();
        mAdapter = new OnceCardRecordReAdapter(mRecordList);
        // In chain mode the adapter is told to show each record's store.
        if (CustomApp.isChain) {
            mAdapter.setmIsShowStore(true);
        }
        rvOcRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvOcRecordList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dark_gray))
                .sizeResId(R.dimen.view_height)
                .margin(20, 20)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvOcRecordList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initDataPicker() {
        mDataPicker = RangeTimePickerDialog.newInstance();
        mDataPicker.addCallback((startMillis, endMillis) -> {
            // The picker gives milliseconds. Each bound is divided by 1000, passed through the
            // DataUtils morning and night helpers with offset 0, and brought back to seconds, so
            // the query uses second-based values aligned to those helpers' day bounds.
            long startTime = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;
            // An invalid range leaves the previous mStartTime and mEndTime in place and does not
            // reload.
            if (startTime > endTime) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startTime;
            mEndTime = endTime;
            refreshData();
        });
    }

    private void initEvent() {
        // Load-more fires only on an explicit pull, never automatically and never while the list
        // is shorter than the screen.
        srlOcRecordRefresh.setEnableAutoLoadMore(false);
        srlOcRecordRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlOcRecordRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not bump mRequestSeq or clear the list, so its reply is appended
                // to the records already shown.
                getShopLoadedLogs();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index mRecordList because the adapter was built on that same list.
                toDetail(mRecordList.get(position));
            }
        });
    }

    private void initData() {
        // The dialog is closed only by the record request's reply or error; the card and member
        // requests do not close it.
        mLoadingDialog.showLoading("请稍等～");
        getOnceCards();
        getMemberMsgById(mMemberId);
        getShopLoadedLogs();
    }

    private void toDetail(OnceCardRecordInfo.ListBean listBean) {
        OcRecordDetailActivity.start(this, listBean.getId());
    }

    /**
     * 获取次卡列表
     */
    private void getOnceCards() {
        Observable.just(mMemberId)
                .concatMap(memberId -> {
                    // With no "member_id" extra, mMemberId is 0 and the shop's cards are fetched
                    // instead of one member's.
                    if (memberId > 0) {
                        // 拥有会员id 查询该会员的次卡
                        return NetApi.getInstance().getMemberOnceCards(memberId);
                    }
                    // 未拥有会员id 查询店铺的次卡
                    return NetApi.getInstance().getOnceCards();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<OnceCardBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<OnceCardBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // On a non-zero code initPopup is never called, so mFilterPopup stays null
                        // and the filter button does nothing.
                        if (entity.getCode() != 0) return;
                        // In chain mode the store list has to arrive first so the popup can
                        // include the store tab.
                        if (CustomApp.isChain) {
                            getStoreList(entity.getData());
                        } else {
                            initPopup(entity.getData(), null);
                        }

                    }
                });
    }

    /**
     * 获取门店列表
     *
     * @param data 次卡列表
     */
    private void getStoreList(List<OnceCardBean> data) {
        // A fresh list is created before the request so that initPopup can clear and refill it.
        mStores = new ArrayList<>();
        NetApi.getInstance().moduleOne()
                .getStoreList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        initPopup(data, entity.getData());
                    }
                });
    }

    /**
     * 根据 id 查询会员
     *
     * @param mMemberId 会员id
     */
    public void getMemberMsgById(int mMemberId) {
        NetApi.getInstance()
                .getMemberById(Integer.parseInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        // The untyped data payload is serialised back to JSON and parsed again to
                        // turn it into a MemberBean.
                        Gson gson = new Gson();
                        MemberBean mMemberBean = gson.fromJson(gson.toJson(baseEntity.getData()), MemberBean.class);
                        if (null == mMemberBean) {
                            return;
                        }
                        OnceCardRecordActivity.this.mMemberBean = mMemberBean;
                    }
                });
    }

    private void initPopup(List<OnceCardBean> data, List<ShopsBean.StoreShopBean> stores) {
        // The popup is built only once, so the filter options stay those of the first card and
        // store lists received.
        if (mFilterPopup == null) {
            mOnceCards = new ArrayList<>();
            mFilterPopup = new FilterPopup(this);
            TabFilterBean.TabBean tabTime = new TabFilterBean.TabBean();
            tabTime.setName("操作时间");
            tabTime.setType(1);
            tabTime.setSingleFilters(Arrays.asList("全部", "本月", "自定义"));
            TabFilterBean.TabBean tabType = new TabFilterBean.TabBean();
            tabType.setName("操作类型");
            tabType.setType(1);
            tabType.setSingleFilters(Arrays.asList("全部", "充值", "消费", "扣除"));
            TabFilterBean.TabBean tabTitle = new TabFilterBean.TabBean();
            tabTitle.setName("次卡名称");
            tabTitle.setType(1);
            List<String> titles = new ArrayList<>();
            titles.add("全部");
            // Titles are built in the same order as mOnceCards, e.g. cards X and Y give ["全部", X,
            // Y], and position 2 then maps to mOnceCards.get(1), which is Y.
            if (data != null && data.size() > 0) {
                mOnceCards.addAll(data);
                for (OnceCardBean cardBean : data) {
                    titles.add(cardBean.getCard_name() + "");
                }
            }
            tabTitle.setSingleFilters(titles);
            TabFilterBean list = new TabFilterBean();
            // Stores are non-null only when coming from getStoreList, so the store tab appears
            // only in chain mode.
            if (stores != null) {
                TabFilterBean.TabBean tabShop = new TabFilterBean.TabBean();
                tabShop.setName("门店筛选");
                tabShop.setType(1);
                if (stores != null) {
                    mStores.clear();
                    mStores.addAll(stores);
                    List<String> strings = new ArrayList<>();
                    strings.add("全部");
                    for (ShopsBean.StoreShopBean shopBean : mStores) {
                        strings.add(shopBean.getStore_name());
                    }
                    // The blank entry is inserted after the names are built, so both lists stay
                    // aligned: stores A and B give names ["全部", A, B] and mStores [blank, A, B].
                    mStores.add(0, new ShopsBean.StoreShopBean());
                    tabShop.setSingleFilters(strings);
                }
                // Tab order fixes the tabPosition values that filterData switches on: 0 is time, 1
                // is type, 2 is card and 3 is store.
                list.setTabs(Arrays.asList(tabTime, tabType, tabTitle, tabShop));
            } else {
                list.setTabs(Arrays.asList(tabTime, tabType, tabTitle));
            }

            mFilterPopup.setData(list)
                    .setOnItemClickListener(new FilterPopup.OnItemClickListener() {
                        @Override
                        public void onConfirm(long startMillis, long endMillis) {

                        }

                        @Override
                        public void onItemClick(int position, String tabTitle, int tabPosition) {
                            filterData(position, tabPosition);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
        }
    }

    /**
     * position is the index of the picked option within its tab, and tabPosition is the tab's
     * index as set in initPopup.
     */
    private void filterData(int position, int tabPosition) {
        switch (tabPosition) {
            case 0:
                // "自定义" only opens the picker and returns; the reload comes later from the picker
                // callback. If the picker were null, the code would fall through and refresh with
                // the time range unchanged.
                if (position == 2) {
                    if (mDataPicker != null) {
                        mDataPicker.show(getSupportFragmentManager(), "DatePicker");
                        return;
                    }
                }
                // Both bounds set to 0 is the "全部" time choice sent to the server.
                if (position == 0) {
                    mStartTime = 0;
                    mEndTime = 0;
                }
                if (position == 1) {
                    // Covers the period from the start of this month to now, both in seconds.
                    mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                    mEndTime = System.currentTimeMillis() / 1000;
                }
                refreshData();
                break;
            case 1:
                if (position == 0) {
                    titleSubtitle.setText("全部");
                    tvOcRecordOptName.setText("充值/扣除次数");
                    // Status codes are not positional: the options 充值, 消费 and 扣除 send 2, 1 and 3.
                    mStatus = 0;
                }

                if (position == 1) {
                    titleSubtitle.setText("充值");
                    tvOcRecordOptName.setText("充值次数");
                    mStatus = 2;
                }
                if (position == 2) {
                    titleSubtitle.setText("消费");
                    tvOcRecordOptName.setText("消费次数");
                    mStatus = 1;
                }
                if (position == 3) {
                    titleSubtitle.setText("扣除");
                    tvOcRecordOptName.setText("扣除次数");
                    mStatus = 3;
                }
                refreshData();
                break;
            case 2:
                if (position == 0) {
                    mCardId = 0;
                } else {
                    // An out-of-range position keeps the previous mCardId but still reloads.
                    if (position - 1 < mOnceCards.size()) {
                        mCardId = mOnceCards.get(position - 1).getCard_id();
                    }
                }
                refreshData();
                break;
            case 3:
                // Position maps straight into mStores because of the blank entry at index 0, so
                // "全部" sends that entry's store id.
                mStoreId = mStores.get(position).getStore_id();
                refreshData();
                break;
        }
    }

    private void refreshData() {
        mCurrentPage = 1;
        // The sequence is bumped before the request captures it, so only this request's reply
        // passes the check in getShopLoadedLogs.
        mRequestSeq++;
        mRecordList.clear();
        // Notifying right after clearing removes the old rows at once instead of leaving them
        // until the new page arrives.
        mAdapter.notifyDataSetChanged();
        getShopLoadedLogs();
    }

    /**
     * 获取次卡记录
     */
    private void getShopLoadedLogs() {
        // Captured now so the reply can be matched against whatever mRequestSeq is when it
        // arrives.
        final int requestSeq = mRequestSeq;
        NetApi.getInstance().moduleOne()
                .getOnceCardRecord(mCardId, mMemberBalanceId, mMemberId, 0, mStoreId, mStatus, mStartTime, mEndTime, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlOcRecordRefresh.finishRefresh();
                        srlOcRecordRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<OnceCardRecordInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<OnceCardRecordInfo> entity) {
                        super.onNextWithCatchError(entity);
                        // The dialog is dismissed before the staleness check, so it also closes
                        // when the reply is dropped.
                        mLoadingDialog.dismissLoadingSoon("");
                        // Drops replies to older queries: if the user picks 充值 and then 消费, the
                        // first reply carries seq 1 while mRequestSeq is 2, so it is ignored. A
                        // load-more sent before a refresh is dropped the same way.
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        if (entity.isError() || entity.getData() == null) {
                            return;
                        }
                        showRecord(entity.getData(), entity.getData().getList(), entity.getData().getPager());
                    }
                });
    }

    private void showRecord(OnceCardRecordInfo data, List<OnceCardRecordInfo.ListBean> list, Pager pager) {
        // The totals are overwritten by every reply, including load-more pages.
        tvOcRecordRechargeAmount.setText(NumberUtils.saveTwo(data.getRecharge_sum()));
        tvOcRecordRechargeTimes.setText(NumberUtils.saveInt(data.getRecharge_times()));
        tvOcRecordConsumptionTimes.setText(NumberUtils.saveInt(data.getCost_times()));
        // On the last page further loading is disabled; otherwise the next page is the server's
        // page plus one, so a reply for page 1 sets mCurrentPage to 2.
        if (!pager.isHaveMorePage()) {
            srlOcRecordRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlOcRecordRefresh.resetNoMoreData();
            mCurrentPage = pager.getCurrentPage() + 1;
        }
        // Appends to the list: a refresh already cleared it, so a refresh replaces the rows while
        // a load-more extends them.
        if (list != null) {
            mRecordList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                // The popup is null until the card list (and, in chain mode, the store list) has
                // loaded, so taps before then are ignored.
                if (mFilterPopup != null) {
                    mFilterPopup.showAsDropDown(rlIncludeTitle);
                }
                break;
        }
    }
}
