/*
 * Shows a group's staff scheduling one seven-day window at a time in a scrollable table and pages
 * by seven days. init builds the views, then the adapter, then loads data; this order matters
 * because loading uses the dialog, the group id and the adapter. Each page change, from a title
 * button or a wide horizontal swipe, shifts mPage and refetches the window. The result is split
 * into staff, date and per-staff status lists for the adapter. When the adapter reports a saved
 * change, the page reloads and a refresh event is posted once the activity is destroyed.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceSchedulingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.SchdulingInterface;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.AttendanceSchedulingAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttendanceSchedulingActivity extends BaseNewActivity implements SchdulingInterface {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_second)
    TextView titleRightSecond;
    @BindView(R.id.table_attendance_scheduling)
    ScrollablePanel tableAttendanceScheduling;
    @BindView(R.id.tv_attendance_scheduling_time)
    TextView tvAttendanceSchedulingTime;

    private AttendanceSchedulingAdapter mAdapter;
    /**
     * Bounds of the requested window, sent to the server as day times divided by 1000.
     */
    private long mStartTime;
    private long mEndTime;
    //定义翻页页数
    private int mPage=0;
    /**
     * Raw X of the last ACTION_DOWN, compared with the ACTION_UP position to detect a page swipe.
     */
    private float xDownIndex;
    /**
     * Set once any schedule change is saved; onDestroy reads it to decide whether to post the
     * refresh event.
     */
    private boolean mIsModify;
    private long mRefreshWidth;
    private int mGroupId;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initExcel();
        initData();
    }

    private void initView() {
        titleName.setText("点击表格修改排班");
        initPageButton();
        tvAttendanceSchedulingTime.setText("左滑下一页，右滑上一页；本页面即时保存；");
        //左右滑动刷新总控件宽度
        mRefreshWidth = ScreenUtils.getScreen_w(mContext) / 3;
        mLoadingDialog = new LoadingDialog(this);
        // Without an "id" extra the group id defaults to 0, and that value is still sent with
        // every request.
        mGroupId=getIntent().getIntExtra("id",0);
    }

    /**
     * Styles the two paging buttons with the theme color, no horizontal margins and mirrored
     * horizontal padding (15 and 20 dp versus 20 and 15 dp), converted to pixels.
     */
    private void initPageButton() {
        int i = ContextCompat.getColor(this, R.color.attendance_theme_color);
        titleRight.setText("下一页");
        titleRight.setTextColor(i);
        // The cast assumes the title views sit in a RelativeLayout; any other parent would throw
        // ClassCastException here.
        RelativeLayout.LayoutParams attendanceParams = ((RelativeLayout.LayoutParams) titleRight.getLayoutParams());
        attendanceParams.rightMargin = 0;
        attendanceParams.leftMargin = 0;
        titleRight.setLayoutParams(attendanceParams);
        titleRight.setPadding(DensityUtil.dip2px(this, 15),
                DensityUtil.dip2px(this, 10),
                DensityUtil.dip2px(this, 20),
                DensityUtil.dip2px(this, 10));

        titleRightSecond.setText("上一页");
        titleRightSecond.setTextColor(i);
        RelativeLayout.LayoutParams attendanceParamsSecond = ((RelativeLayout.LayoutParams) titleRightSecond.getLayoutParams());
        attendanceParamsSecond.rightMargin = 0;
        attendanceParamsSecond.leftMargin = 0;
        titleRightSecond.setLayoutParams(attendanceParamsSecond);
        titleRightSecond.setPadding(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 10),
                DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 10));
    }

    private void initExcel() {
        mAdapter = new AttendanceSchedulingAdapter(this);
        // The adapter calls successSetting back through this listener.
        mAdapter.setmListener(this);
        tableAttendanceScheduling.setPanelAdapter(mAdapter);
    }

    private void initData() {
        getScheduling();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance_scheduling;
    }

    @Override
    public void successSetting() {
        mIsModify = true;
        getScheduling();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            xDownIndex = event.getRawX();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float xUpIndex = event.getRawX();
            // The threshold is a third of the screen width. On a 1080 px screen a swipe from x=800
            // to x=300 moves 500 px, which is at least 360, so mPage grows by 7 and the next
            // window loads; a rightward swipe goes back 7.
            if (Math.abs(xUpIndex - xDownIndex) >= mRefreshWidth) {
                //进行翻页操作
                if (xUpIndex - xDownIndex > 0) {
                    mPage -= 7;
                } else {
                    mPage += 7;
                }
                getScheduling();
                // The event still reaches the superclass after paging, so the table and buttons
                // receive it too.
                return super.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void getScheduling() {
        // mPage is a day offset: page 0 asks for offsets 0 to 6, the next page 7 to 13, the
        // previous one -7 to -1.
        mStartTime = DataUtils.getDesignationDayDate(mPage).getTime() / 1000;
        mEndTime = DataUtils.getDesignationDayDate(mPage + 6).getTime() / 1000;
        // Both onError and onNextWithCatchError dismiss this dialog, so each response path closes
        // it.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().getAttendanceArrange(mGroupId, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<AttendanceSchedulingBean>>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<AttendanceSchedulingBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // If the response has the error flag or null data, the table is left as it
                        // was, even though mPage already points at the new window.
                        if (!listBaseEntity.isError() && null != listBaseEntity.getData()) {
                            setScheduling(listBaseEntity.getData());
                        }
                    }
                });
    }

    private void setScheduling(List<AttendanceSchedulingBean> data) {
        // The shift description comes from the first staff entry; with an empty list the hint
        // keeps its earlier text.
        if (data.size() > 0) {
            tvAttendanceSchedulingTime.setText(String.format("班次说明：默认班次%s；左滑下一页，右滑上一页；本页面即时保存；",data.get(0).getTime_range()));
        }
        mAdapter.setmStaffList(data);
        List<AttendanceSchedulingBean.AttendanceBean> stringList = new ArrayList<>();
        List<List<AttendanceSchedulingBean.AttendanceBean>> statusArray = new ArrayList<>();
        // statusArray gets one entry per staff member, in the same order as the staff list, with
        // null where attendance is missing, so row indexes stay aligned. Dates come from the first
        // non-null attendance list. Example: A with null, then B and C with 7 days each, gives B's
        // dates and statuses [null, copy of B, copy of C].
        for (AttendanceSchedulingBean item : data) {
            if (item.getAttendance() == null) {
                statusArray.add(null);
                continue;
            }
            if (stringList.isEmpty()) {
                stringList.addAll(item.getAttendance());
            }
            // The adapter gets its own list rather than the bean's list.
            ArrayList<AttendanceSchedulingBean.AttendanceBean> array = new ArrayList<>(item.getAttendance());
            statusArray.add(array);
        }
        mAdapter.setmDateList(stringList);
        mAdapter.setmStatusList(statusArray);
        //刷新适配器数据源
        tableAttendanceScheduling.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right,R.id.title_right_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                mPage += 7;
                getScheduling();
                break;
            case R.id.title_right_second:
                mPage-=7;
                getScheduling();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted after super.onDestroy, and only when a change was saved while this
        // screen was open.
        if (mIsModify) {
            EventBus.getDefault().post(new EventTags.AttendancePunchRefresh());
        }
    }
}
