/*
 * Shows a team attendance summary for either one day or one month, loaded from the network.
 * onLazyInitView builds the views, two date pickers, the staff list and the listeners, then stamps
 * both stored times with the current time and loads. The mode in mDateType and the two stored
 * epoch-second times are shared state: the radio toggle, a picker selection and an EventBus
 * refresh handler all end in getLog, which sends the mode with the matching time and, on success,
 * refills the staff list, progress bars and tips. Tapping a bar or a staff row opens a detail
 * screen for the same mode and time.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceTeamBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityAttendanceReportBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.view.activity.AttendanceHomeActivity;
import com.calritia.snailshop.view.activity.AttendanceMyGroupActivity;
import com.calritia.snailshop.view.activity.AttendancePunchCalendarActivity;
import com.calritia.snailshop.view.activity.AttendanceStatusListActivity;
import com.calritia.snailshop.view.adapter.AttendanceWorkAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.link.base.AppFragment;
import com.snail.link.base.NullViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendanceWorkFragment extends AppFragment<NullViewModel, ActivityAttendanceReportBinding> {
    /**
     * Decides which picker opens, which stored time getLog and toDetail send, and whether the date
     * text uses a day or a month format.
     */
    private int mDateType = 1;//1日，2月
    private TimePickerView mDayPicker;
    private TimePickerView mMonthPicker;
    /**
     * Both times are seconds since the epoch, not milliseconds. They are kept apart so switching
     * modes shows each mode's last pick again. They stay 0 until initData runs.
     */
    private long mCurrentDayTime;
    private long mCurrentMonthTime;

    /**
     * The adapter is built on this list, so getLog clears and refills it in place instead of
     * replacing it. Item clicks also index into it.
     */
    private List<ShopsBean> mList;
    private AttendanceWorkAdapter mAdapter;

    /**
     * The arguments Bundle is empty, so the fragment reads nothing from its arguments.
     */
    public static AttendanceWorkFragment newInstance(){
        Bundle bundle=new Bundle();

        AttendanceWorkFragment fragment=new AttendanceWorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_attendance_report;
    }

    @Override
    protected void createViewModel() {

    }

    /**
     * The order matters: initEvent attaches a listener to mAdapter, which iniRecycler creates.
     * initData runs last because getLog writes into mList and mAdapter.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initPicker();
        iniRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("统计");
        mBinding.includeTitle.titleRight.setText("我的团队");

        // Divides by 1000 so stampToDate gets seconds, the same unit as the stored times.
        mBinding.tvArDate.setText(DataUtils.stampToDate( "yyyy.MM.dd",System.currentTimeMillis()/1000));
    }

    private void initPicker() {
        // The type flags show year, month and day here, and only year and month in mMonthPicker.
        // Both pickers share one kind of listener, which reads mDateType at selection time to pick
        // the field it writes.
        mDayPicker = new TimePickerBuilder(_mActivity, getTimeListener())
                .setType(new boolean[]{true, true, true, false, false, false}).setDate(Calendar.getInstance())
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.attendance_theme_color))
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.attendance_theme_color))
                .setContentTextSize(20)
                .build();
        mMonthPicker = new TimePickerBuilder(_mActivity, getTimeListener())
                .setType(new boolean[]{true, true, false, false, false, false}).setDate(Calendar.getInstance())
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.attendance_theme_color))
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.attendance_theme_color))
                .setContentTextSize(20).build();
    }

    private void iniRecycler() {
        mList = new ArrayList<>();
        mAdapter = new AttendanceWorkAdapter(mList);
        // Turns off nested scrolling for the list so it does not scroll on its own inside its
        // parent.
        mBinding.rvArMonthTime.setNestedScrollingEnabled(false);
        mBinding.rvArMonthTime.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter.bindToRecyclerView(mBinding.rvArMonthTime);
    }


    private void initEvent() {
        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);

        mBinding.rgArType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Day mode shows the summary row and day tip and hides the staff list. It then
                // restores the day text from mCurrentDayTime and reloads, since the month data on
                // screen no longer applies.
                if (checkedId == R.id.rb_ar_type_day) {
                    mDateType = 1;
                    mBinding.llArNormal.setVisibility(View.VISIBLE);
                    mBinding.tvArDayTip.setVisibility(View.VISIBLE);
                    mBinding.tvArMonthTip.setVisibility(View.GONE);
                    mBinding.rvArMonthTime.setVisibility(View.GONE);
                    mBinding.tvArDate.setText(DataUtils.stampToDate( "yyyy.MM.dd",mCurrentDayTime));
                    getLog();
                } else if (checkedId == R.id.rb_ar_type_month) {
                    // Month mode does the reverse: it shows the month tip and staff list, formats
                    // the date as year and month, and reloads.
                    mDateType = 2;
                    mBinding.llArNormal.setVisibility(View.GONE);
                    mBinding.tvArDayTip.setVisibility(View.GONE);
                    mBinding.tvArMonthTip.setVisibility(View.VISIBLE);
                    mBinding.rvArMonthTime.setVisibility(View.VISIBLE);

                    mBinding.tvArDate.setText(DataUtils.stampToDate( "yyyy.MM",mCurrentMonthTime));
                    getLog();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(_mActivity,AttendancePunchCalendarActivity.class);
                // The position indexes mList, which is the adapter's own data, so it matches the
                // row tapped.
                intent.putExtra("user_id",mList.get(position).getUser_id());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Both start at the current second, for example 1700000000123 ms becomes 1700000000, so
        // either mode first asks for the current period.
        mCurrentDayTime = System.currentTimeMillis() / 1000;
        mCurrentMonthTime = System.currentTimeMillis() / 1000;
        getLog();
    }

    private OnTimeSelectListener getTimeListener() {
        return new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Date.getTime is in milliseconds and is divided by 1000 to match the stored
                // seconds. Only the time for the current mode changes.
                long value = date.getTime();
                if (mDateType == 1) {
                    mCurrentDayTime = value / 1000;
                    mBinding.tvArDate.setText(DataUtils.stampToDate( "yyyy.MM.dd",mCurrentDayTime));
                } else {
                    mCurrentMonthTime = value / 1000;
                    mBinding.tvArDate.setText(DataUtils.stampToDate( "yyyy.MM",mCurrentMonthTime));
                }
                getLog();
            }
        };
    }

    /**
     * Reloads on the main thread whenever an AttendanceReportRefresh event arrives, so the
     * statistics catch up after changes made elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStatus(EventTags.AttendanceReportRefresh refresh){
        getLog();
    }

    private void getLog() {
        // The loading view shows first, and doFinally puts the content view back after the request
        // completes or fails.
        showLoadingView();
        NetApi
                .getInstance()
                .moduleOne()
                .getTeamAttendanceLog(mDateType, mDateType == 1 ? mCurrentDayTime : mCurrentMonthTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        showContentView();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<AttendanceTeamBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<AttendanceTeamBean> attendanceTeamBeanBaseEntity) {
                        super.onNextWithCatchError(attendanceTeamBeanBaseEntity);
                        // Data on screen is replaced only for a non-error response with data.
                        // Otherwise the list and bars keep their earlier values. A null staff_list
                        // still clears the list, leaving it empty.
                        if(!attendanceTeamBeanBaseEntity.isError() && attendanceTeamBeanBaseEntity.getData()!=null){
                            mList.clear();
                            if(attendanceTeamBeanBaseEntity.getData().getStaff_list()!=null){
                                mList.addAll(attendanceTeamBeanBaseEntity.getData().getStaff_list());
                            }
                            mAdapter.notifyDataSetChanged();

                            setStatistics(attendanceTeamBeanBaseEntity.getData(),attendanceTeamBeanBaseEntity.getData().getStatistics());
                        }
                    }
                });
    }

    /**
     * All six bars share should_arrive as their maximum, so each shows its count as a share of the
     * expected attendees. For example, with should_arrive 20 and late_sum 3, the late bar fills 3
     * of 20. The normal bar reads actual_arrive from the bean, not from the statistics. If the
     * statistics are null the method returns early and nothing changes.
     */
    private void setStatistics(AttendanceTeamBean bean, AttendanceTeamBean.StatisticsBean data) {
        if(data==null){
            return;
        }
        mBinding.progressArNormal.setMax(bean.getShould_arrive());
        mBinding.progressArLate.setMax(bean.getShould_arrive());
        mBinding.progressArEarly.setMax(bean.getShould_arrive());
        mBinding.progressArCompletion.setMax(bean.getShould_arrive());
        mBinding.progressArMiss.setMax(bean.getShould_arrive());
        mBinding.progressArLeave.setMax(bean.getShould_arrive());
        mBinding.progressArNormal.setProgress(bean.getActual_arrive());
        mBinding.progressArLate.setProgress(data.getLate_sum());
        mBinding.progressArEarly.setProgress(data.getLeave_early_sum());
        mBinding.progressArCompletion.setProgress(data.getAbsenteeism_sum());
        mBinding.progressArMiss.setProgress(data.getMissing_card_sum());
        mBinding.progressArLeave.setProgress(data.getAsk_for_leave_sum());

        // NumberUtils.saveInt turns each count into the label text beside its bar.
        mBinding.tvArNormal.setText(NumberUtils.saveInt(bean.getActual_arrive()));
        mBinding.tvArLate.setText(NumberUtils.saveInt(data.getLate_sum()));
        mBinding.tvArLeaveEarly.setText(NumberUtils.saveInt(data.getLeave_early_sum()));
        mBinding.tvArCompletion.setText(NumberUtils.saveInt(data.getAbsenteeism_sum()));
        mBinding.tvArMiss.setText(NumberUtils.saveInt(data.getMissing_card_sum()));
        mBinding.tvArLeave.setText(NumberUtils.saveInt(data.getAsk_for_leave_sum()));

        // The month tip shows only the scheduled staff count. The day tip puts every count in one
        // sentence, with %s formatting each number as plain text.
        mBinding.tvArMonthTip.setText(String.format("排班人数：%s",bean.getAttendance_staff_num()));
        mBinding.tvArDayTip.setText(String.format("应到%s人，实到%s人，迟到%s人，早退%s人，旷工%s人，缺卡%s人，请假%s人",
                bean.getShould_arrive(),bean.getActual_arrive(),data.getLate_sum(),data.getLeave_early_sum(),data.getAbsenteeism_sum(),data.getMissing_card_sum(),data.getAsk_for_leave_sum()));
    }

    @Override
    public void onClick(View v) {
        // Bar taps map to status codes for the detail list: late 3, leaving early 4, the
        // completion bar 1 (it shows the absenteeism sum), missing card 2, leave 5. The normal bar
        // has no case, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.ll_ar_date:
                if (mDateType == 1) {
                    mDayPicker.show();
                } else {
                    mMonthPicker.show();
                }
                break;
            case R.id.title_left:
                ((AttendanceHomeActivity)_mActivity).finishAttendance();
                break;
            case R.id.title_right:
                ActivityJump.toActivity(_mActivity, AttendanceMyGroupActivity.class);
                break;
            case R.id.progress_ar_late:
                toDetail(3);
                break;
            case R.id.progress_ar_early:
                toDetail(4);
                break;
            case R.id.progress_ar_completion:
                toDetail(1);
                break;
            case R.id.progress_ar_miss:
                toDetail(2);
                break;
            case R.id.progress_ar_leave:
                toDetail(5);
                break;
        }
    }

    /**
     * Sends the current mode, the status code and the time for that mode, so the detail list
     * covers the same day or month shown here.
     */
    private void toDetail(int type) {
        AttendanceStatusListActivity.start(_mActivity, mDateType, type, mDateType == 1 ? mCurrentDayTime : mCurrentMonthTime);
    }

    @Override
    public void onSupportVisible() {
        // The status bar colour and light mode are set again each time the fragment becomes
        // visible, not just once at creation.
        super.onSupportVisible();
        StatusBarUtil.setColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.color_F7),0);
        StatusBarUtil.setLightMode(_mActivity);
    }

}
