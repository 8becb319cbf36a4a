/*
 * Shows a per-clerk salary report for one time window, picked by the "type" argument, fetched from
 * the network and listed in a one- or two-column grid. onLazyInitView sets the window, builds the
 * date popup, list and listeners, then does the first load. getReport runs again on
 * pull-to-refresh, on a ReportClerkRefresh event, or after a valid date is picked in the popup.
 * mBeginTime and mEndTime, in seconds, are the shared state that getReport sends and that the
 * clerk detail screen receives. mIsBeginTime is set by whichever date label was tapped and tells
 * onMyItemClick which bound to change.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ClerkSalaryBean;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.ClerkCentimeterActivity;
import com.calritia.snailshop.view.adapter.ReportClerkAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.bean.ExpendParams;
import com.snail.shop.bean.ExpendStaffEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportClerkFragment extends BaseFragment implements CalendarPopup.OnMyItemClickListener {

    //今日
    private final int TYPE_TODAY = 0;
    //本月
    private final int TYPE_MONTH = 1;
    //上月
    private final int TYPE_LAST_MONTH = 2;
    //总
    private final int TYPE_TOTAL = 3;
    //自定义
    private final int TYPE_CUSTOMIZE = 4;
    /**
     * Only a default; initView overwrites it from the fragment arguments before anything reads it.
     */
    private int mType = TYPE_TODAY;

    @BindView(R.id.tv_report_clerk_begin_time)
    TextView tvReportClerkBeginTime;
    @BindView(R.id.tv_report_clerk_end_time)
    TextView tvReportClerkEndTime;
    @BindView(R.id.ll_report_clerk_date)
    LinearLayout llReportClerkDate;
    @BindView(R.id.rv_report_clerk)
    RecyclerView rvReportClerk;
    @BindView(R.id.srl_report_clerk)
    SmartRefreshLayout srlReportClerk;

    /**
     * The value is stored under "type", which initView reads with a default of 0, so a fragment
     * made without arguments behaves as TYPE_TODAY.
     */
    public static ReportClerkFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ReportClerkFragment fragment = new ReportClerkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private CalendarPopup mTimePicker;
    /**
     * Set in onViewClicked just before the popup opens, so onMyItemClick knows whether the picked
     * day is a begin or an end bound.
     */
    private boolean mIsBeginTime;
    /**
     * This same list instance is handed to the adapter; getReport clears and refills it in place
     * rather than replacing it, so the adapter sees the new rows and click positions index
     * straight into it.
     */
    private List<ClerkSalaryBean> mClerks;
    private ReportClerkAdapter mAdapter;
    /**
     * Both bounds are Unix seconds. TYPE_TOTAL sets both to 0, and onMyItemClick treats 0 as "no
     * bound" when it checks the order of the dates.
     */
    private long mBeginTime;
    private long mEndTime;

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // The check keeps a second registration from happening; onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mType = getArguments().getInt("type", 0);
        switch (mType) {
            case TYPE_TODAY:
                mBeginTime = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                break;
            case TYPE_MONTH:
                // getTime() gives milliseconds, so dividing by 1000 matches the seconds used by
                // the string-based stamps.
                mBeginTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                break;
            case TYPE_LAST_MONTH:
                mBeginTime = DataUtils.getLastMonthmorning().getTime() / 1000;
                // One second is taken off so the window ends just before the instant
                // getLastMonthnight returns.
                mEndTime = DataUtils.getLastMonthnight().getTime() / 1000 - 1;
                break;
            case TYPE_TOTAL:
                mBeginTime = 0;
                mEndTime = 0;
                break;
            case TYPE_CUSTOMIZE:
                mBeginTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                // Only the custom type shows the date row, and its labels start out showing the
                // default window as yyyy-MM-dd.
                llReportClerkDate.setVisibility(View.VISIBLE);
                tvReportClerkBeginTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mBeginTime));
                tvReportClerkEndTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mEndTime));
                break;
        }
    }

    private void initPicker() {
        mTimePicker = new CalendarPopup(_mActivity);
        mTimePicker.setOnMyItemClickListener(this);
    }

    private void initRecycler() {
        mClerks = new ArrayList<>();
        mAdapter = new ReportClerkAdapter(mClerks);
        // Two columns on a SunMi T1 device, one column elsewhere.
        rvReportClerk.setLayoutManager(new GridLayoutManager(_mActivity, SunMiUtils.isSunMiT1() ? 2 : 1));
        rvReportClerk.addItemDecoration(Divider.builder().widthAndHeight(DensityUtil.dip2px(_mActivity, 20)).color(Color.TRANSPARENT).build());
        mAdapter.bindToRecyclerView(rvReportClerk);
        // Shown while mClerks is empty, for example after a response with null data.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlReportClerk.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getReport();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(view, position);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toClerkCentimeter(position);
            }
        });
    }

    private void initData() {
        getReport();
    }

    /**
     * Both buttons build ExpendParams whose staff has the row's uid and name, turn it into JSON
     * and open a Flutter route with it. The detail route gets it under "salaryLog". The pay-wage
     * route gets it under "salary", together with the row's own begin and end times.
     */
    private void itemClick(View view, int position) {
        ClerkSalaryBean bean = mClerks.get(position);
        if (view.getId() == R.id.tv_item_report_clerk_date) {
            // 查看详情
            ExpendParams params = new ExpendParams();
            ExpendStaffEntity staff = new ExpendStaffEntity();
            staff.setUid(NumberUtil.convertToLong(bean.getUid_str()));
            staff.setName(bean.getUser_name());
            params.setStaff(staff);
            Map<String, Object> map = new HashMap<>();
            String p = GsonFactory.getSingletonGson().toJson(params);
            map.put("salaryLog", p);
            ActivityJump.toFlutterActivity("expend_analysis_detail", map, -1);
        } else if (view.getId() == R.id.tv_item_report_clerk_pay_wage) {
            // 支付工资
            ExpendParams params = new ExpendParams();
            // The bean's times are seconds and ExpendParams takes milliseconds. The L suffix makes
            // the product a long, so 1700000000 becomes 1700000000000 without int overflow.
            params.setStaffBeginTime(bean.getBegin_time() * 1000L);
            params.setStaffEndTime(bean.getEnd_time() * 1000L);
            ExpendStaffEntity staff = new ExpendStaffEntity();
            staff.setUid(NumberUtil.convertToLong(bean.getUid_str()));
            staff.setName(bean.getUser_name());
            params.setStaff(staff);
            Map<String, Object> map = new HashMap<>();
            String p = GsonFactory.getSingletonGson().toJson(params);
            map.put("salary", p);
            ActivityJump.toFlutterActivity("expend_create", map, -1);
        }
    }

    /**
     * Unlike pay-wage, the detail screen receives the fragment's current window, not the row's own
     * begin and end times.
     */
    private void toClerkCentimeter(int position) {
        ClerkSalaryBean item = mClerks.get(position);
        if (item == null) return;
        Intent intent = new Intent(_mActivity, ClerkCentimeterActivity.class);
        intent.putExtra("user_id", item.getUser_id());
        intent.putExtra("start_time", mBeginTime);
        intent.putExtra("end_time", mEndTime);
        startActivity(intent);
    }

    /**
     * Runs on the main thread. The mAdapter check skips events that arrive before onLazyInitView
     * has built the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.ReportClerkRefresh refresh) {
        if (mAdapter != null) {
            getReport();
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_report_clerk;
    }

    /**
     * 获得报告
     */
    private void getReport() {
        // The request runs on the io scheduler and results arrive on the main thread. doFinally
        // stops the refresh spinner after both success and error. The null check covers a layout
        // that has already been unbound.
        NetApi.getInstance().moduleOne().getSalaryReport(mBeginTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        if (srlReportClerk != null) srlReportClerk.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ClerkSalaryBean>>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ClerkSalaryBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // On an error response the previous rows stay as they were. Null data
                        // clears the list, so the empty view appears.
                        if (listBaseEntity.isError()) return;
                        mClerks.clear();
                        if (listBaseEntity.getData() != null) {
                            mClerks.addAll(listBaseEntity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onMyItemClick(String date) {
        try {
            if (mIsBeginTime) {
                long startTime = NumberUtils.stringToLong(DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", date + " 00:00:00"));
                if (mEndTime != 0 && mEndTime < startTime) {
                    showMsg("开始时间不能大于结束时间");
                } else {
                    tvReportClerkBeginTime.setText(date);
                    mBeginTime = startTime;
                    getReport();
                }
            } else {
                long endTime = NumberUtils.stringToLong(DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", date + " 23:59:59"));
                if (mBeginTime != 0 && endTime < mBeginTime) {
                    showMsg("结束时间不能小于开始时间");
                } else {
                    tvReportClerkEndTime.setText(date);
                    mEndTime = endTime;
                    getReport();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mTimePicker.dismiss();
        }
    }

    /**
     * Both date labels open the same popup; only the mIsBeginTime flag set here tells the two
     * cases apart when a date comes back.
     */
    @OnClick({R.id.tv_report_clerk_begin_time, R.id.tv_report_clerk_end_time, R.id.tv_report_clerk_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report_clerk_begin_time:
                mIsBeginTime = true;
                mTimePicker.showPopupWindow(mRootView, _mActivity);
                break;
            case R.id.tv_report_clerk_end_time:
                mIsBeginTime = false;
                mTimePicker.showPopupWindow(mRootView, _mActivity);
                break;
            case R.id.tv_report_clerk_rule:
                showRuleDialog();
                break;
        }
    }

    private void showRuleDialog() {
        new MaterialDialog.Builder(_mActivity)
                .title("工资结算规则")
                .content("应付工资=基础工资+总提成\n基础工资：在员工资料里设置，将按当月天数自动生成日工资。\n工资可自定义时间结算。")
                .positiveText("确定")
                .show();
    }

    /**
     * Ends the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
