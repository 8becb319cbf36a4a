/*
 * Shows the people who have one attendance status over one day or month, fetched from the server
 * and listed with a summary header. The date type, status and timestamp arrive as intent extras
 * and are used for every request. Data is loaded once at startup and again on pull-to-refresh or
 * on an AttendanceReportRefresh bus event. Each load replaces the whole list and rewrites the
 * header. Tapping a child view on an AttendanceBean row opens the punch calendar for that person.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.bean.AttendanceStatusBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.AttendanceStatusListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendanceStatusListActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_asl_clerks)
    RecyclerView rvAslClerks;
    @BindView(R.id.srl_asl_refresh)
    SmartRefreshLayout srlAslRefresh;
    private long mCurrentTime;
    private int mDateType;
    private int mStatus;
    private AttendanceStatusListAdapter mAdapter;
    private List<MultiItemEntity> mClerks;
    private TextView tvHead;
    private final int REQ_MOBIFY=0;

    /**
     * Callers pass the date type, a status code (1 to 5 map to labels in getStatusName) and a
     * timestamp; the extra keys must match the ones read back in initView.
     */
    public static void start(Activity context, int dateType, int status, long currentTime) {
        Intent intent = new Intent(context, AttendanceStatusListActivity.class);
        intent.putExtra("type", dateType);
        intent.putExtra("status", status);
        intent.putExtra("time", currentTime);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance_status_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initView reads mStatus before initRecycler hands it to the adapter,
        // and mAdapter and tvHead must exist before initEvent attaches listeners and initData can
        // call setStatus.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so bus refreshes only reach a live
        // screen.
        EventBus.getDefault().register(this);
        mDateType = getIntent().getIntExtra("type", 0);
        mStatus = getIntent().getIntExtra("status", 0);
        mCurrentTime = getIntent().getLongExtra("time", 0);
        titleName.setText(getStatusName(mStatus));
    }

    private void initRecycler() {
        mClerks = new ArrayList<>();
        mAdapter = new AttendanceStatusListAdapter(mClerks);
        mAdapter.setWorkStatus(mStatus);
        rvAslClerks.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvAslClerks);
        initHead();
    }

    /**
     * The header starts with a placeholder and is only filled in by setStatus after a successful
     * load.
     */
    private void initHead() {
        tvHead = new TextView(this);
        tvHead.setPadding(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 10),
                DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 10));
        tvHead.setBackgroundResource(R.drawable.shape_bottom_line_20);
        tvHead.setTextColor(ContextCompat.getColor(this, R.color.color_99));
        tvHead.setTextSize(12);
        tvHead.setText("——");
        mAdapter.addHeaderView(tvHead);
    }

    private void initEvent() {
        srlAslRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getStatusList();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // mClerks holds mixed MultiItemEntity rows, so only AttendanceBean entries can
                // open the calendar; any other row type is ignored.
                if (mClerks.get(position) instanceof AttendanceBean) {
                    toCalendar((AttendanceBean) mClerks.get(position));
                }
            }
        });
    }

    private void initData() {
        getStatusList();
    }

    private void toCalendar(AttendanceBean bean) {
        Intent intent = new Intent(mContext, AttendancePunchCalendarActivity.class);
        intent.putExtra("user_id", bean.getUser_id());
        intent.putExtra("time", bean.getGo_work_time());
        startActivity(intent);
    }


    /**
     * Codes 1 to 5 give the labels absent, missing punch, late, early leave and on leave; any
     * other code falls back to the same dash placeholder the header starts with.
     */
    private String getStatusName(int status) {
        String name;
        switch (status) {
            case 1:
                name = "旷工";
                break;
            case 2:
                name = "缺卡";
                break;
            case 3:
                name = "迟到";
                break;
            case 4:
                name = "早退";
                break;
            case 5:
                name = "请假";
                break;
            default:
                name = "——";
                break;
        }
        return name;
    }

    /**
     * Posted on the main thread, so the request below starts from the UI thread, as it does on the
     * other load paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStatus(EventTags.AttendanceReportRefresh refresh){
        getStatusList();
    }

    /**
     * The call runs on an IO thread and delivers on the main thread; doFinally stops the refresh
     * spinner whether the request succeeds, fails or is cancelled.
     */
    private void getStatusList() {
        NetApi.getInstance().moduleOne().getAttendanceStatusList(mDateType, mStatus, mCurrentTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlAslRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<AttendanceStatusBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<AttendanceStatusBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An error response or null data leaves the current list and header as
                        // they were.
                        if (!listBaseEntity.isError() && listBaseEntity.getData() != null) {
                            setStatus(listBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * Each group's user_name is copied onto its sub-items so child rows carry the name too; groups
     * with null sub-items are skipped.
     */
    private void setStatus(List<AttendanceStatusBean> list) {
        for (AttendanceStatusBean bean : list) {
            if (bean.getSubItems() == null) {
                continue;
            }
            for (AttendanceBean attendanceBean : bean.getSubItems()) {
                attendanceBean.setUser_name(bean.getUser_name());
            }
        }
        mClerks.clear();
        mClerks.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The count is list.size(), the number of top-level entries, not of sub-items. Example:
        // date type 1, status 3 and four entries give a header like 2024年05月06日 迟到共4人; any other
        // date type drops the day.
        tvHead.setText(String.format("%s %s共%s人", mDateType == 1 ?
                        DataUtils.stampToDate("yyyy年MM月dd日", mCurrentTime) : DataUtils.stampToDate("yyyy年MM月", mCurrentTime),
                getStatusName(mStatus), list.size()));
    }

    @OnClick({R.id.title_left})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
