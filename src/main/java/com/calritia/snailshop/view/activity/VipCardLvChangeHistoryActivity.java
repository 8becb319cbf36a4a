/*
 * Shows a paged, searchable list of member-card change records, either for all members within a
 * date range or for one member passed in the intent. init prepares the views, the range picker,
 * the list adapter and the listeners in that order, then loads the first page. Every load goes
 * through getChangeLog, which reads the shared member, level, time-range, keyword and page fields,
 * and showLogs either replaces or appends results and moves mPage forward. Refresh, search and a
 * new date range all reset mPage to 1, while load-more reuses the page left by the last response,
 * and a request counter makes only the newest response count.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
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
import com.calritia.snailshop.bean.VipCardChangeLogBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardLvChangeHistoryAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCardLvChangeHistoryActivity extends BaseNewActivity {

    @BindView(R.id.ed_vc_lv_change_history_search)
    ClearEditText edVcLvChangeHistorySearch;
    @BindView(R.id.ll_vc_lv_change_history_filter)
    LinearLayout llVcLvChangeHistoryFilter;
    @BindView(R.id.tv_vc_lv_change_history_count)
    TextView tvVcLvChangeHistoryCount;
    @BindView(R.id.tv_vc_lv_change_history_time)
    TextView tvVcLvChangeHistoryTime;
    @BindView(R.id.rv_vc_lv_change_history)
    RecyclerView rvVcLvChangeHistory;
    @BindView(R.id.srl_vc_lv_change_history)
    SmartRefreshLayout srlVcLvChangeHistory;
    @BindView(R.id.title_name)
    TextView titleName;
    private RangeTimePickerDialog mDatePickerDialog;
    /**
     * Range bounds in seconds: -1 means the intent did not supply them, and 0 is shown as an open
     * "start time"/"end time" placeholder.
     */
    private long mStartTime, mEndTime;
    /**
     * Next page to request; starts at 1, is set back to 1 on every refresh, and after a response
     * becomes the server's current page plus one.
     */
    private int mPage = 1;
    /**
     * Bumped once for each request sent, so a response can check whether it is still the latest.
     */
    private int mRequestSeq;
    private String mKeywords;
    private int mLevelId, mMemberid;
    private List<VipCardChangeLogBean.ListBean> mList;
    private VipCardLvChangeHistoryAdapter mAdapter;

    /**
     * initRecycler must come before initEvent because the item-click listener is set on mAdapter,
     * and initData is last so the first response finds the adapter and refresh layout ready.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_lv_change_history;
    }

    private void initView() {
        // Both extras default to -1, so one check of the start time decides whether the caller
        // gave a range.
        mStartTime = getIntent().getLongExtra("start_time", -1L);
        mEndTime = getIntent().getLongExtra("end_time", -1L);
        //开始时间和结束时间分别为-1，0，时间对象
        if (mStartTime == -1L) {
            //当前月的1号
            mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000L;
            //最后时间戳
            mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
            // Shows the range on two lines, the start date above the end date, which matches the
            // two-line layout the picker callback uses too.
            tvVcLvChangeHistoryTime.setText(String.format("%s\n%s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime),
                    DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
        } else {
            // A caller may pass 0 for either bound; that side then shows a text label instead of a
            // formatted date.
            tvVcLvChangeHistoryTime.setText(String.format("%s\n%s", mStartTime == 0L ? "开始时间" :
                    DataUtils.stampToDate("yyyy/MM/dd", mStartTime),
                    mEndTime == 0L ? "结束时间" : DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
        }
        //查询指定会员
        mMemberid = getIntent().getIntExtra("member_id", 0);
        // A member-scoped view drops the time range to 0/0 and hides the filter row, so the date
        // text set above stays hidden and the range can't be changed afterwards.
        if (mMemberid != 0) {
            mStartTime = 0L;
            mEndTime = 0L;
            titleName.setText("会员等级变更记录");
            llVcLvChangeHistoryFilter.setVisibility(View.GONE);
        } else {
            titleName.setText("会员卡变更历史");
        }
    }

    private void initPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // The picker reports milliseconds; each is cut to seconds and snapped, the start to the
        // beginning of its day and the end to the end of its day, so a one-day pick covers the
        // whole day.
        mDatePickerDialog.addCallback((startStamp, endStamp) -> {
            long timeStartStamp = DataUtils.getCustomizeDayMorning(0, startStamp / 1000L).getTime() / 1000L;
            long timeEndStamp = DataUtils.getCustomizeDayNight(0, endStamp / 1000L).getTime() / 1000L;
            // An inverted range only shows a message, leaving the previous range and the list as
            // they were.
            if (timeStartStamp > timeEndStamp) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = timeStartStamp;
            mEndTime = timeEndStamp;
            tvVcLvChangeHistoryTime.setText(String.format("%s\n%s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime),
                    DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
            refresh();
        });
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new VipCardLvChangeHistoryAdapter(mList);
        rvVcLvChangeHistory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvVcLvChangeHistory);
        // The empty layout appears whenever mList has no rows, including after a search that
        // matches nothing.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlVcLvChangeHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests mPage as showLogs last advanced it; once the last page is
                // reached, the no-more-data state stops further load-more calls.
                getChangeLog();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getChangeLog();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly because the adapter was built on that same list;
                // only kind 1 records open the balance detail, using their out_id, and other kinds
                // ignore taps.
                if (mList.get(position).getKind() == 1) {
                    MemberBalanceDetailsActivity.start(mContext,mList.get(position).getOut_id());
                }
            }
        });
        edVcLvChangeHistorySearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                super.searchInput(s);
                // Each new search text replaces the keywords and restarts from page 1, so results
                // for different keywords are never mixed.
                mKeywords = s;
                refresh();
            }
        });
    }

    private void initData() {
        getChangeLog();
    }

    private void refresh() {
        mPage = 1;
        getChangeLog();
    }

    private void getChangeLog() {
        // Captures this request's number; for example, if a refresh is sent as request 3 and a
        // search as request 4, a late response to 3 fails the check below and is dropped.
        final int requestSeq = ++mRequestSeq;
        NetApi.getInstance().moduleOne().getVipCardChangeLog(mMemberid, mLevelId, mStartTime, mEndTime, mKeywords, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlVcLvChangeHistory.finishRefresh();
                        srlVcLvChangeHistory.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<VipCardChangeLogBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<VipCardChangeLogBean> body) {
                        super.onNextWithCatchError(body);
                        // A stale, failed or empty response leaves the count and the list
                        // unchanged, but the spinners are still stopped above.
                        if (requestSeq == mRequestSeq && !body.isError() && body.getData() != null) {
                            //会员数量
                            tvVcLvChangeHistoryCount.setText(String.valueOf(body.getData().getMember_number()));
                            //变更记录
                            showLogs(body.getData().getList(), body.getData().getPager());
                        }
                    }
                });
    }

    private void showLogs(List<VipCardChangeLogBean.ListBean> data, Pager pager) {
        // Page 1 replaces the rows and any later page appends to them; a null list only refreshes
        // the adapter.
        if (mPage == 1) {
            mList.clear();
        }
        if (data != null) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // With current page 2 of 2 the list is marked complete; with page 1 of 3, load-more is
        // re-armed and mPage becomes 2.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlVcLvChangeHistory.finishLoadMoreWithNoMoreData();
        } else {
            srlVcLvChangeHistory.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @OnClick({R.id.title_left, R.id.ll_vc_lv_change_history_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_vc_lv_change_history_time:
                // Opens the range picker; its callback above applies the chosen range and reloads
                // from page 1.
                mDatePickerDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.title_left:
                // The back button leaves through the base activity's finishIsOpenHome rather than
                // calling finish directly.
                finishIsOpenHome();
                break;
        }
    }
}
