/*
 * Shows a paged, pull-to-refresh ranking list for a date range, either per product or, when
 * grouped by member, per member, fetched from the product report endpoint. Filter values come in
 * as fragment arguments: newInstance copies them and init reads them back. init then builds one of
 * two adapters over the shared mList, wires the clicks, and selects the "today" range, which
 * triggers the first fetch. Range changes, custom date picks, refresh and load-more all go through
 * getData, which requests page mCurrentPage of 15 rows and hands the result to showData on the
 * main thread. loadingDismiss runs after each request and stops the refresh animations.
 */
package com.calritia.snailshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.ProductRankingAdapter;
import com.calritia.snailshop.adapter.ProductRankingMemberAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ReportProductTotalBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MemberAnalysisActivity;
import com.calritia.snailshop.view.activity.ProductAnalysisActivity;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportFormProductRankingFragment extends BaseFragment implements View.OnClickListener, OnTimeSelectListener {

    @BindView(R.id.tv_reportFormProduct_today)
    TextView tvReportFormProductToday;
    @BindView(R.id.tv_reportFormProduct_month)
    TextView tvReportFormProductMonth;
    @BindView(R.id.tv_reportFormProduct_total)
    TextView tvReportFormProductTotal;
    @BindView(R.id.tv_reportFormProduct_custom)
    TextView tvReportFormProductCustom;
    @BindView(R.id.tv_product_ranking_detail_chooseTime)
    TextView tvProductRankingDetailChooseTime;
    @BindView(R.id.tv_product_ranking_detail_nowTime)
    TextView tvProductRankingDetailNowTime;
    @BindView(R.id.ll_product_ranking_detail_time)
    LinearLayout llProductRankingDetailTime;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    private boolean isServer;
    private int tagId;
    private int categoryId;
    private int brandId;
    /**
     * Range bounds sent with each request; 0 means no bound, as set by the "total" range and
     * tested in onTimeSelect. The month and picker paths store seconds (milliseconds divided by
     * 1000).
     */
    private long beginTime;
    private long endTime;
    //排序方式
    private int sortBy;
    //是否按会员分组（true-按会员分组；false-按商品分组）
    private boolean isGroupByMember;
    private TimePickerView mTimePicker;
    /**
     * Records which bound the shared date picker is editing; onClick sets it just before showing
     * the picker, and onTimeSelect reads it.
     */
    private boolean isChooseBeginTime;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced in showData only when the
     * pager reports more pages.
     */
    private int mCurrentPage = 1;
    /**
     * Backs whichever adapter is active; the adapter is built on this same list, so clearing or
     * appending here followed by notifyDataSetChanged updates the view.
     */
    private List<ReportProductTotalBean.ListBean> mList;
    /**
     * Only one of the two adapters is created, chosen by isGroupByMember; the other stays null, so
     * every use checks the same flag.
     */
    private ProductRankingAdapter mProductAdapter;
    private ProductRankingMemberAdapter mMemberAdapter;
    /**
     * Copied from the last pager received; while false, load-more ends immediately with no
     * request.
     */
    private boolean isHaveMoreData = true;

    /**
     * Copies only the listed keys from the caller's bundle, defaulting to 0 or false, plus the
     * grouping flag; any other keys in the bundle are dropped.
     */
    public static ReportFormProductRankingFragment newInstance(Bundle bundle, boolean isGroupByMember) {
        ReportFormProductRankingFragment adapterDetialFragment = new ReportFormProductRankingFragment();
        Bundle fragmentArs = new Bundle();
        fragmentArs.putBoolean("is_server", bundle.getBoolean("is_server", false));
        fragmentArs.putInt("tag_id", bundle.getInt("tag_id", 0));
        fragmentArs.putInt("category_id", bundle.getInt("category_id", 0));
        fragmentArs.putInt("brand_id", bundle.getInt("brand_id", 0));
        fragmentArs.putLong("begin_time", bundle.getLong("begin_time", 0));
        fragmentArs.putLong("end_time", bundle.getLong("end_time", 0));
        fragmentArs.putInt("sort_by", bundle.getInt("sort_by", 0));
        fragmentArs.putBoolean("is_group_by_member", isGroupByMember);
        adapterDetialFragment.setArguments(fragmentArs);
        return adapterDetialFragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.report_form_product_ranking_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Arguments are read before initView because the adapter choice and its sort order depend
        // on isGroupByMember and sortBy.
        Bundle argument = getArguments();
        if (argument != null) {
            isServer = argument.getBoolean("is_server", false);
            tagId = argument.getInt("tag_id", 0);
            categoryId = argument.getInt("category_id", 0);
            brandId = argument.getInt("brand_id", 0);
            beginTime = argument.getLong("begin_time", 0);
            endTime = argument.getLong("end_time", 0);
            sortBy = argument.getInt("sort_by", 0);
            isGroupByMember = argument.getBoolean("is_group_by_member", false);
        }
        initView();
        // Must follow initView, since it attaches click listeners to the adapter created there.
        initEvent();
        // Replaces the begin and end times just read from the arguments with today's range, and
        // issues a request from page 1.
        onStatusChanged(0);
    }

    private void initView() {
        mList = new ArrayList<>();
        rvSimple.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvSimple.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .sizeResId(R.dimen.view_height).colorResId(R.color.color_EE).marginResId(R.dimen.dp_15)
                .showLastDivider().build());
        if (!isGroupByMember) {
            mProductAdapter = new ProductRankingAdapter(mList);
            mProductAdapter.bindToRecyclerView(rvSimple);
            mProductAdapter.setSortBy(sortBy);
            mProductAdapter.setEmptyView(R.layout.empty_view);
            mProductAdapter.openLoadAnimation();
        } else {
            mMemberAdapter = new ProductRankingMemberAdapter(mList);
            mMemberAdapter.bindToRecyclerView(rvSimple);
            mMemberAdapter.setSortBy(sortBy);
            mMemberAdapter.setEmptyView(R.layout.empty_view);
            mMemberAdapter.openLoadAnimation();
        }
        // The picker opens on the current date and shows only year, month and day.
        Calendar selectedDate = Calendar.getInstance();
        mTimePicker = new TimePickerBuilder(_mActivity, this)
                // 年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(20)
                .setDate(selectedDate)
                .build();
    }

    private void initEvent() {
        tvReportFormProductMonth.setOnClickListener(this);
        tvReportFormProductTotal.setOnClickListener(this);
        tvReportFormProductCustom.setOnClickListener(this);
        tvReportFormProductToday.setOnClickListener(this);
        tvProductRankingDetailChooseTime.setOnClickListener(this);
        tvProductRankingDetailNowTime.setOnClickListener(this);
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last pager said there are no more pages, the loading footer is closed
                // with a no-more-data state instead of fetching.
                if (isHaveMoreData) {
                    getData(false);
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(true);
            }
        });
        if (!isGroupByMember) {
            mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The position indexes mList directly, because the adapter is built on that
                    // same list.
                    bundle.putInt("product_id", mList.get(position).getProduct_id());
                    // The item's server flag is passed as true only when it equals 1.
                    bundle.putBoolean("is_server", mList.get(position).getIs_server() == 1);
                    Intent goDetial = new Intent(_mActivity, ProductAnalysisActivity.class);
                    goDetial.putExtras(bundle);
                    startActivity(goDetial);
                }
            });
        } else {
            mMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int memberId = mList.get(position).getMember_id();
                    // Member id 0 stands for a walk-in customer: a message says there is no
                    // analysis data and no screen is opened.
                    if (memberId == 0) {
                        showMsg("散客无分析数据");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("member_id", memberId);
                    Intent goDetial = new Intent(_mActivity, MemberAnalysisActivity.class);
                    goDetial.putExtras(bundle);
                    startActivity(goDetial);
                }
            });
        }
    }

    @Override
    protected void onLazyLoad() {
        getData(true);
    }

    /**
     * Worked case: on page 1, when the pager reports more, the list is cleared, 15 rows are added
     * and mCurrentPage becomes 2, so the next load-more asks for page 2. On the last page
     * mCurrentPage stays put and isHaveMoreData turns false. If result or pager is null, page 1
     * ends up empty, later pages are left unchanged, and isHaveMoreData keeps its old value.
     */
    private void showData(List<ReportProductTotalBean.ListBean> result, Pager pager) {
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (result != null && pager != null) {
            isHaveMoreData = pager.isHaveMorePage();
            if (isHaveMoreData) {
                mCurrentPage++;
            }
            mList.addAll(result);
        }
        if (!isGroupByMember) {
            mProductAdapter.notifyDataSetChanged();
        } else {
            mMemberAdapter.notifyDataSetChanged();
        }
    }

    private void getData(boolean isRefresh) {
        // Resetting to page 1 before the request makes showData clear the list rather than append
        // to it.
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // The call runs on the io scheduler and delivers on the main thread, bound to this
        // fragment's lifecycle. doFinally runs loadingDismiss whether the stream completes, fails
        // or is disposed.
        NetApi.getInstance().moduleOne()
                .getReportProductTotal(isServer, categoryId, tagId, brandId, beginTime, endTime, sortBy, isGroupByMember, mCurrentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<ReportProductTotalBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ReportProductTotalBean> reportProductTotalBeanBaseEntity) {
                        super.onNextWithCatchError(reportProductTotalBeanBaseEntity);
                        // An unsuccessful response or missing data shows the server's message and
                        // leaves the current list as it is.
                        if (reportProductTotalBeanBaseEntity.isSuccess() && reportProductTotalBeanBaseEntity.getData() != null) {
                            showData(reportProductTotalBeanBaseEntity.getData().getList(), reportProductTotalBeanBaseEntity.getData().getPager());
                        } else {
                            showMsg(reportProductTotalBeanBaseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The four range tabs map to states 0 to 3 in onStatusChanged. The two date labels open
        // the same picker, with the flag recording which bound it edits.
        switch (view.getId()) {
            case R.id.tv_reportFormProduct_today:
                onStatusChanged(0);
                break;
            case R.id.tv_reportFormProduct_month:
                onStatusChanged(1);
                break;
            case R.id.tv_reportFormProduct_total:
                onStatusChanged(2);
                break;
            case R.id.tv_reportFormProduct_custom:
                onStatusChanged(3);
                break;
            case R.id.tv_product_ranking_detail_chooseTime:
                isChooseBeginTime = true;
                mTimePicker.show();
                break;
            case R.id.tv_product_ranking_detail_nowTime:
                isChooseBeginTime = false;
                mTimePicker.show();
                break;
        }
    }

    /**
     * Clears the selection on all four tabs before selecting one, so exactly one appears selected.
     * The custom date row is visible only in state 3, and every state ends with a fresh request
     * from page 1.
     */
    private void onStatusChanged(int state) {
        tvReportFormProductMonth.setSelected(false);
        tvReportFormProductTotal.setSelected(false);
        tvReportFormProductToday.setSelected(false);
        tvReportFormProductCustom.setSelected(false);
        switch (state) {
            //今日
            case 0:
                tvReportFormProductToday.setSelected(true);
                llProductRankingDetailTime.setVisibility(View.GONE);
                // The day start and end stamps come back as strings and are parsed to longs.
                beginTime = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
                endTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                break;
            //本月
            case 1:
                tvReportFormProductMonth.setSelected(true);
                llProductRankingDetailTime.setVisibility(View.GONE);
                // The start of the current month is converted from milliseconds to seconds; the
                // range runs through the end of today.
                beginTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                endTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                break;
            case 2:
                tvReportFormProductTotal.setSelected(true);
                llProductRankingDetailTime.setVisibility(View.GONE);
                // Both bounds set to 0 mean the request carries no date limit.
                beginTime = 0L;
                endTime = 0L;
                break;
            case 3:
                tvReportFormProductCustom.setSelected(true);
                llProductRankingDetailTime.setVisibility(View.VISIBLE);
                // Custom keeps any non-zero bound already in place; otherwise it falls back to the
                // month start and the end of today. So coming from "total", where both are 0, it
                // shows this month, while coming from "today" it keeps today's bounds. Both labels
                // are refreshed from the stored values.
                beginTime = beginTime == 0 ? DataUtils.getTimesMonthmorning().getTime() / 1000 : beginTime;
                endTime = endTime == 0 ? NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp()) : endTime;
                tvProductRankingDetailChooseTime.setText(DataUtils.stampToDate("yyyy/MM/dd", beginTime));
                tvProductRankingDetailNowTime.setText(DataUtils.stampToDate("yyyy/MM/dd", endTime));
                break;
        }
        getData(true);
    }

    @Override
    public void loadingDismiss(String msg) {
        // The null check covers calls made after unbind has cleared the views. Both finish calls
        // are made because the same callback serves refresh and load-more.
        if (srlSimple != null) {
            srlSimple.finishLoadMore();
            srlSimple.finishRefresh();
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The current bounds are captured first so the check against the opposite bound uses the
        // value from before this pick.
        long chooseTimeBegin = beginTime;
        long chooseTimeEnd = endTime;
        if (isChooseBeginTime) {
            // A picked begin date is moved to the start of that day, in seconds. It is rejected
            // with a message when a non-zero end lies before it, for example a begin on the day
            // after the current end, and nothing then changes.
            long startOfDay = DataUtils.getCustomizeDayMorning(0, date.getTime() / 1000).getTime() / 1000;
            if ((chooseTimeEnd != 0) && (startOfDay > chooseTimeEnd)) {
                showMsg("开始时间不能大于结束时间！");
                return;
            }
            beginTime = startOfDay;
            tvProductRankingDetailChooseTime.setText(DataUtils.getTime("yyyy/MM/dd", date));
        } else {
            // A picked end date is moved to the end of that day, in seconds, and is rejected when
            // a non-zero begin lies after it.
            long endOfDay = DataUtils.getCustomizeDayNight(0, date.getTime() / 1000).getTime() / 1000;
            if ((chooseTimeBegin != 0) && (endOfDay < chooseTimeBegin)) {
                showMsg("结束时间不能小于开始时间！");
                return;
            }
            endTime = endOfDay;
            tvProductRankingDetailNowTime.setText(DataUtils.getTime("yyyy/MM/dd", date));
        }
        // Only an accepted pick reaches this point; it updates the label and reloads from page 1.
        getData(true);
    }
}
