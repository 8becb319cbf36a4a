/*
 * Shows a paged list of once-card records together with totals for recharge amount, recharge count
 * and consumption count. The list can be filtered by time range, operation type, card and
 * operator. init wires the views, adapter, date-range picker and refresh listeners, starts the
 * first record request, and loads the card and staff lists that feed a four-tab FilterPopup.
 * Filter choices and the picker write into the shared fields mStartTime, mEndTime, mStatus,
 * mCardId and mOptUserId. refreshData then resets to page 1, empties the list and calls
 * getShopLoadedLogs, which sends those fields with mCurrentPage. showRecord appends each returned
 * page, rewrites the totals and advances mCurrentPage while the pager reports more pages.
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
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OnceCardRecordReAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 次卡记录
 */
public class OnceCardRecordReActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.tv_oc_record_recharge_amount)
    TextView tvOcRecordRechargeAmount;
    @BindView(R.id.tv_oc_record_recharge_times)
    TextView tvOcRecordRechargeTimes;
    @BindView(R.id.tv_oc_record_consumption_times)
    TextView tvOcRecordConsumptionTimes;
    @BindView(R.id.rv_oc_record_list)
    RecyclerView rvOcRecordList;
    @BindView(R.id.srl_oc_record_refresh)
    SmartRefreshLayout srlOcRecordRefresh;
    @BindView(R.id.tv_oc_record_opt_name)
    TextView tvOcRecordOptName;

    /**
     * Backing list for the adapter and the source for item clicks; each loaded page is appended to
     * it, and only refreshData empties it.
     */
    private List<OnceCardRecordInfo.ListBean> mRecordList;
    private OnceCardRecordReAdapter mAdapter;
    /**
     * 页码
     */
    private int mCurrentPage = 1;

    /**
     * Created once in initDataPicker; its callback is the only place a custom time range gets
     * applied.
     */
    private RangeTimePickerDialog mDataPicker;

    /**
     * Stays null until both filter requests return non-null data, and the filter icon does nothing
     * until then.
     */
    private FilterPopup mFilterPopup;
    /**
     * 开始时间
     */
    private long mStartTime;
    /**
     * 结束时间
     */
    private long mEndTime;

    /**
     * Holds the cards in the same order as the tab 3 names, without the leading "all" entry, so
     * filterData maps a tab position p to index p - 1; mClerks follows the same rule for tab 4.
     */
    private List<OnceCardBean> mOnceCards;
    /**
     * 操作员工
     */
    private List<ShopsBean> mClerks;

    /**
     * 次卡ID
     */
    private int mCardId;

    // 状态
    private int mStatus;

    /**
     * 操作人ID
     */
    private int mOptUserId;
    private MemberBean mMemberBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_once_card_record_re;
    }

    /**
     * Order matters: initView creates mLoadingDialog before initData shows it, and initRecycler
     * creates mAdapter before initEvent attaches its click listener.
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
        titleRightImg.setImageResource(R.drawable.shaixuan);
        titleRightImg.setVisibility(View.VISIBLE);
        // Shown in initData and dismissed by the first record response, whether it succeeds or
        // fails.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mRecordList = new ArrayList<>();
        mAdapter = new OnceCardRecordReAdapter(mRecordList);
        rvOcRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvOcRecordList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dark_gray))
                .sizeResId(R.dimen.view_height)
                .margin(20, 20)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvOcRecordList);
        // The empty layout appears whenever the list holds no rows, for example right after
        // refreshData clears it or when a filter matches nothing.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initDataPicker() {
        mDataPicker = RangeTimePickerDialog.newInstance();
        mDataPicker.addCallback(((startDate, endDate) -> {
            // The picker hands over milliseconds, so each value is divided by 1000 for DataUtils,
            // and the returned Date is divided again; both bounds are stored in seconds, like the
            // other time filters.
            long timeStart = DataUtils.getCustomizeDayMorning(0, startDate / 1000).getTime() / 1000;
            long timeEnd = DataUtils.getCustomizeDayNight(0, endDate / 1000).getTime() / 1000;
            // If the chosen start falls after the end, a message is shown and the previous range
            // and list are kept unchanged.
            if (timeStart > timeEnd) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = timeStart;
            mEndTime = timeEnd;
            refreshData();
        }));
    }

    private void initEvent() {

        // Pull-down refresh restarts from page 1 through refreshData, while load-more requests
        // mCurrentPage, which showRecord has already advanced to the next page.
        srlOcRecordRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getShopLoadedLogs();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index mRecordList, the list the adapter was built with, so both must
                // change together.
                toDetail(mRecordList.get(position));
            }
        });
    }

    private void initData() {
        // Only this first load shows the loading dialog; later refreshes rely on the refresh
        // layout's own indicators.
        mLoadingDialog.showLoading("请稍等～");
        getShopLoadedLogs();

        // Runs separately from the record request, so the filter popup may become available before
        // or after the first page appears.
        getFilter();
    }

    /**
     * 详情
     */
    private void toDetail(OnceCardRecordInfo.ListBean listBean) {

        OcRecordDetailActivity.start(this,listBean.getId());
    }

    /**
     * Sends every current filter field plus mCurrentPage; the "all" choices set mCardId,
     * mOptUserId, mStatus, mStartTime and mEndTime to 0, and the other arguments are fixed zeros.
     */
    private void getShopLoadedLogs() {

        NetApi.getInstance().moduleOne()
                .getOnceCardRecord(mCardId,0,0,mOptUserId,0,mStatus,mStartTime,mEndTime,mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlOcRecordRefresh.finishRefresh();
                        srlOcRecordRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<OnceCardRecordInfo>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<OnceCardRecordInfo>>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<OnceCardRecordInfo> onceCardRecordInfoBaseEntity) {
                        super.onNextWithCatchError(onceCardRecordInfoBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");

                        // On an error response or missing data, the list, the totals and the page
                        // number all stay as they were.
                        if (onceCardRecordInfoBaseEntity.isError()||onceCardRecordInfoBaseEntity.getData()==null){
                            return;
                        }

                        showRecord(onceCardRecordInfoBaseEntity.getData(),onceCardRecordInfoBaseEntity.getData().getList(),onceCardRecordInfoBaseEntity.getData().getPager());
                    }
                });

    }

    private void showRecord(OnceCardRecordInfo recordInfo, List<OnceCardRecordInfo.ListBean> listBean,Pager pager) {

        // The totals are taken from every response, so each page rewrites them with the figures
        // sent alongside it.
        tvOcRecordRechargeAmount.setText(NumberUtils.saveTwo(recordInfo.getRecharge_sum()));
        tvOcRecordRechargeTimes.setText(NumberUtils.saveInt(recordInfo.getRecharge_times()));
        tvOcRecordConsumptionTimes.setText(NumberUtils.saveInt(recordInfo.getCost_times()));


        // Example: a response for page 2 that has more pages sets mCurrentPage to 3 for the next
        // load-more. On the last page the number is left alone and load-more is marked as
        // exhausted until a response again reports more pages.
        if (!pager.isHaveMorePage()) {
            srlOcRecordRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlOcRecordRefresh.resetNoMoreData();
            mCurrentPage = pager.getCurrentPage() + 1;
        }

        // Rows are appended rather than replaced, which is why refreshData must clear the list
        // before requesting page 1 again.
        if (listBean!=null){
            mRecordList.addAll(listBean);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取操作人 与 选项 次卡
     */
    private void getFilter() {
        // zip waits until both requests have emitted once and then pairs their results; if either
        // carries null data, the popup is not built and the result is simply false.
        Observable.zip(getOnceCards(), getEnableAppointmentStaff(), new BiFunction<BaseEntity<List<OnceCardBean>>, BaseEntity<List<ShopsBean>>, Boolean>() {
            @Override
            public Boolean apply(BaseEntity<List<OnceCardBean>> onceCardBeanBaseEntity, BaseEntity<List<ShopsBean>> shopsBeanBaseEntity) throws Exception {
                if (onceCardBeanBaseEntity.getData()==null||shopsBeanBaseEntity.getData()==null){
                    return false;
                }

                initPopup(onceCardBeanBaseEntity.getData(),shopsBeanBaseEntity.getData());

                return true;
            }
        }).subscribe(new BaseSubscriber<Boolean>(mContext) {
            @Override
            public void onNextWithCatchError(Boolean aBoolean) {
                super.onNextWithCatchError(aBoolean);
            }
        });
    }

    /**
     * 获取次卡列表
     */
    private Observable<BaseEntity<List<OnceCardBean>>> getOnceCards() {
        return NetApi.getInstance().getOnceCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<List<OnceCardBean>>>bindLifecycle(this));
    }

    /**
     * 获取可预约员工
     */
    private Observable<BaseEntity<List<ShopsBean>>> getEnableAppointmentStaff() {
        return NetApi.getInstance().getStaff(CustomApp.shopId, CustomApp.storeId, true, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<List<ShopsBean>>>bindLifecycle(this));
    }

    private void initPopup(List<OnceCardBean> onceCards, List<ShopsBean> clerks) {

        // The null check builds the popup only once; later calls with new lists are ignored, which
        // keeps mOnceCards and mClerks in step with the tab labels.
        if (mFilterPopup == null) {
            mOnceCards = new ArrayList<>();
            mClerks = new ArrayList<>();
            mFilterPopup = new FilterPopup(this);

            // The tab order here must match the tab index in filterData: 0 is time (all, this
            // month, custom), 1 is type, 2 is card and 3 is operator. The option order within each
            // tab sets the position values that filterData switches on.
            TabFilterBean.TabBean tab1 = new TabFilterBean.TabBean();
            tab1.setName("操作时间");
            tab1.setType(1);
            tab1.setSingleFilters(Arrays.asList("全部", "本月", "自定义"));


            TabFilterBean.TabBean tab2 = new TabFilterBean.TabBean();
            tab2.setName("操作类型");
            tab2.setType(1);
            tab2.setSingleFilters(Arrays.asList("全部", "充值", "消费", "扣除"));

            TabFilterBean.TabBean tab3 = new TabFilterBean.TabBean();
            tab3.setName("次卡名称");
            tab3.setType(1);
            List<String> onceCardsNames = new ArrayList<>();
            // "全部" takes position 0, so the card at index i in mOnceCards appears at position i +
            // 1.
            onceCardsNames.add("全部");
            if (onceCards != null && onceCards.size() > 0) {
                mOnceCards.addAll(onceCards);
                for (OnceCardBean onceCardBean : onceCards) {
                    // Exactly one label is added per card, which keeps the positions aligned with
                    // mOnceCards.
                    onceCardsNames.add(DefaultUtil.getString(onceCardBean.getCard_name()));
                }
            }
            tab3.setSingleFilters(onceCardsNames);

            TabFilterBean.TabBean tab4 = new TabFilterBean.TabBean();
            tab4.setName("操作人员");
            tab4.setType(1);
            List<String> clerksNames = new ArrayList<>();
            clerksNames.add("全部");
            if (clerks != null && clerks.size() > 0) {
                mClerks.addAll(clerks);
                for (ShopsBean shopsBean : clerks) {
                    clerksNames.add(DefaultUtil.getString(shopsBean.getPickerViewText()));
                }
            }

            tab4.setSingleFilters(clerksNames);

            TabFilterBean tabFilterBean = new TabFilterBean();
            tabFilterBean.setTabs(Arrays.asList(tab1, tab2, tab3, tab4));
            mFilterPopup.setData(tabFilterBean);
            mFilterPopup.setOnItemClickListener(new FilterPopup.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String name, int tab) {
                    filterData(position, tab);
                }

                // Left empty because custom time ranges arrive through the separate
                // RangeTimePickerDialog callback instead.
                @Override
                public void onConfirm(long startTime, long endTime) {

                }

                @Override
                public void onDismiss() {

                }
            });

        }
    }

    /**
     * Receives the tab index (0 to 3) and the option position from the popup, updates one filter
     * field and reloads from page 1. The other filters keep their values, so choices across tabs
     * combine.
     */
    private void filterData(int position, int tab) {
        switch (tab) {
            case 0:
                // For a custom range, the picker is shown and the method returns without
                // refreshing, because the picker's callback refreshes once a range is chosen.
                if (position == 2) {
                    if (mDataPicker != null) {
                        mDataPicker.show(getSupportFragmentManager(), "DatePicker");
                        return;
                    }
                }

                if (position == 0) {
                    //全部
                    mStartTime = 0;
                    mEndTime = 0;
                }

                // "This month" runs from DataUtils.getTimesMonthmorning() in seconds up to the
                // current time in seconds.
                if (position == 1) {
                    // 本月
                    mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                    mEndTime = System.currentTimeMillis() / 1000;
                }

                refreshData();

                break;
            case 1:

                // Each type updates the title subtitle and the count caption and sets mStatus. The
                // mapping is not in position order: 0→0, 1→2, 2→1, 3→3.
                if (position == 0) {
                    titleSubtitle.setText("全部");
                    tvOcRecordOptName.setText("充值/扣除次数");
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
                    // Example: position 3 reads mOnceCards.get(2). An out-of-range position leaves
                    // the previous mCardId in place but still refreshes.
                    if (position - 1 < mOnceCards.size()) {
                        OnceCardBean onceCardBean = mOnceCards.get(position - 1);
                        mCardId = onceCardBean.getCard_id();
                    }
                }
                refreshData();
                break;
            case 3:
                if (position == 0) {
                    mOptUserId = 0;
                } else {
                    // Uses the same p - 1 mapping into mClerks and takes the staff member's user
                    // id as the operator filter.
                    if (position - 1 < mClerks.size()) {
                        ShopsBean shopsBean = mClerks.get(position - 1);
                        mOptUserId = shopsBean.getUser_id();
                    }
                }
                refreshData();
                break;
            default:
        }
    }

    /**
     * Resets the page to 1 and clears the list before requesting, so rows appended from earlier
     * pages or earlier filters are gone when the new first page arrives.
     */
    private void refreshData() {
        mCurrentPage = 1;
        mRecordList.clear();
        mAdapter.notifyDataSetChanged();
        getShopLoadedLogs();
    }

    @OnClick({R.id.title_right_img, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_img:
                // The filter icon does nothing until getFilter has built the popup; once built,
                // the popup drops down below the title bar.
                if (mFilterPopup != null) {
                    mFilterPopup.showAsDropDown(rlIncludeTitle);
                }
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }
}
