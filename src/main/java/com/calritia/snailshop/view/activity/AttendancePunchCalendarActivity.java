/*
 * Shows one user's attendance for a month as a calendar, and shows the selected day's clock-in and
 * clock-out details below it. The user is the one passed in the "user_id" extra, or else the
 * logged-in user. Each month change sends the user id and mSearchTime to getAttendance, stores the
 * reply in mAttendanceBean, fills the six totals and colours the days through NormalDecorator. It
 * then matches the selected day against that month's records to fill the detail panel. The startup
 * order matters: initView reads the extras, initCalendar uses mSpecifiedTime, and initData settles
 * mUserId and then runs the first fetch. A store manager can open AttendanceModifyActivity from
 * the missing-card, late and early-leave labels, and a successful edit reloads the month and posts
 * EventBus refresh events.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.bean.MonthAttendanceBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.NormalDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.snail.common.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.LocalDate;

/**
 * @Description: 打卡日历页面
 */
public class AttendancePunchCalendarActivity extends BaseNewActivity implements OnMonthChangedListener, OnDateSelectedListener {
    @BindView(R.id.mcv_apc_calendar)
    MaterialCalendarView mcvApcCalendar;
    @BindView(R.id.tv_apc_ormal)
    TextView tvApcOrmal;
    @BindView(R.id.tv_apc_late)
    TextView tvApcLate;
    @BindView(R.id.tv_apc_leave_early)
    TextView tvApcLeaveEarly;
    @BindView(R.id.tv_apc_completion)
    TextView tvApcCompletion;
    @BindView(R.id.tv_apc_miss)
    TextView tvApcMiss;
    @BindView(R.id.tv_apc_leave)
    TextView tvApcLeave;
    @BindView(R.id.tv_au_desc)
    TextView tvAuDesc;
    @BindView(R.id.tv_apc_date)
    TextView tvApcDate;
    @BindView(R.id.tv_apc_duration)
    TextView tvApcDuration;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.line_vas)
    View lineVas;
    @BindView(R.id.tv_vas_up)
    TextView tvVasUp;
    @BindView(R.id.tv_vas_up_group_name)
    TextView tvVasUpGroupName;
    @BindView(R.id.tv_vas_up_time)
    TextView tvVasUpTime;
    @BindView(R.id.tv_vas_up_punch_time)
    TextView tvVasUpPunchTime;
    @BindView(R.id.tv_vas_up_status)
    TextView tvVasUpStatus;
    @BindView(R.id.tv_vas_down)
    TextView tvVasDown;
    @BindView(R.id.tv_vas_down_group_name)
    TextView tvVasDownGroupName;
    @BindView(R.id.tv_vas_down_time)
    TextView tvVasDownTime;
    @BindView(R.id.tv_vas_down_punch_time)
    TextView tvVasDownPunchTime;
    @BindView(R.id.tv_vas_down_status)
    TextView tvVasDownStatus;
    @BindView(R.id.tv_vas_up_mark)
    TextView tvVasUpMark;
    @BindView(R.id.tv_vas_down_mark)
    TextView tvVasDownMark;
    @BindView(R.id.tv_vas_up_status_edit)
    TextView tvVasUpStatusEdit;
    @BindView(R.id.tv_vas_down_status_edit)
    TextView tvVasDownStatusEdit;
    @BindView(R.id.tv_vas_down_status_hours)
    TextView tvVasDownStatusHours;
    @BindView(R.id.ll_au_root)
    LinearLayout llAuRoot;
    @BindView(R.id.cl_vas_root)
    ConstraintLayout clVasRoot;

    /**
     * 修改打卡请求码
     */
    private final int REQ_MODIFY = 0;
    /**
     * Month data from the last successful fetch. It stays null until the first reply and is only
     * replaced by a reply with no error and non-null data.
     */
    private MonthAttendanceBean mAttendanceBean;
    /**
     * 选中日期的考勤信息
     */
    private AttendanceBean mAttendance;
    /**
     * 搜索时间
     */
    private long mSearchTime;
    /**
     * 用户id
     */
    private int mUserId;

    /**
     * 指定时间
     */
    private long mSpecifiedTime;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The three steps run in this order because initCalendar reads mSpecifiedTime set by
        // initView, and initData needs mUserId and the calendar's selected date to be ready before
        // it fetches.
        initView();
        initCalendar();
        initData();
    }

    private void initView() {
        // The dialog is created before any fetch, because getAttendanceInfo shows it straight
        // away.
        mLoadingDialog = new LoadingDialog(this);
        // This is the placeholder state until a record for the selected day arrives: the "no
        // schedule" block is visible and the punch detail block is hidden.
        tvAuDesc.setText("今天暂未排班");
        llAuRoot.setVisibility(View.VISIBLE);
        clVasRoot.setVisibility(View.GONE);

        mUserId = getIntent().getIntExtra("user_id", 0);
        // The "time" extra is read as an int and then used as mSearchTime, so it has the same unit
        // as System.currentTimeMillis() / 1000, which is seconds. A value of 0 means no date was
        // given.
        mSpecifiedTime = getIntent().getIntExtra("time", 0);
    }

    private void initCalendar() {
        // Swipe paging between months is turned off on the calendar widget.
        mcvApcCalendar.setPagingEnabled(false);
        if(mSpecifiedTime == 0){
            mSearchTime = System.currentTimeMillis() / 1000;
            mcvApcCalendar.setSelectedDate(LocalDate.now());
        }else {
            // The stamp is turned into "yyyy-MM-dd" and split into three parts, giving the year, a
            // 1–12 month and the day for CalendarDay.from. If the split does not give exactly
            // three parts, the code falls back to today.
            String dateStr = DataUtils.stampToDate("yyyy-MM-dd", mSpecifiedTime);
            String[] split = dateStr.split("-");
            if(split != null && split.length == 3){
                mSearchTime = mSpecifiedTime;
                CalendarDay calendarDay = CalendarDay.from(NumberUtils.saveInt(split[0]), NumberUtils.saveInt(split[1]), NumberUtils.saveInt(split[2]));
                // The visible month moves to the given date before that date is selected, so the
                // calendar opens on that month rather than the current one.
                mcvApcCalendar.setCurrentDate(calendarDay);
                mcvApcCalendar.setSelectedDate(calendarDay);
            }else {
                mSearchTime = System.currentTimeMillis() / 1000;
                mcvApcCalendar.setSelectedDate(LocalDate.now());
            }
        }
        // Listeners are added only after the first positioning, so setCurrentDate and
        // setSelectedDate above cannot start an extra fetch. The first fetch comes from initData.
        mcvApcCalendar.setOnMonthChangedListener(this);
        mcvApcCalendar.setOnDateChangedListener(this);
    }

    private void initData() {
        if(mUserId == 0){
            // No "user_id" extra was given, so the page shows the logged-in user and the id is
            // parsed from CustomApp.userId. Only another employee's view changes the title.
            mUserId = NumberUtils.stringToInt(CustomApp.userId);
        }else {
            titleName.setText("员工考勤");
        }
        getAttendanceInfo();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        Calendar calendar = Calendar.getInstance();
        // java.util.Calendar counts months from 0 while CalendarDay counts from 1, hence the minus
        // one. For example, CalendarDay month 3 becomes Calendar month 2. The time of day is kept
        // from Calendar.getInstance(), and the result becomes seconds for the request.
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        mSearchTime = calendar.getTimeInMillis() / 1000;
        getAttendanceInfo();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Cleared first, so that a day with no matching record shows the "未排班" block instead of
        // the previously selected day's details.
        mAttendance = null;
        refreshAttendance(date);
    }

    /**
     * Finds the record for the given day by formatting each record's date stamp as yyyy-MM-dd and
     * comparing year, month and day with the CalendarDay. The loop stops at the first match, and
     * nothing is searched while no month has loaded yet.
     */
    private void refreshAttendance(CalendarDay date) {
        if (mAttendanceBean != null && mAttendanceBean.getAttendance() != null) {
            for (AttendanceBean attendance : mAttendanceBean.getAttendance()) {
                String dateStr = DataUtils.stampToDate("yyyy-MM-dd", attendance.getDate());
                String[] split = dateStr.split("-");
                if (split != null && split.length == 3) {
                    if (NumberUtils.saveInt(split[0]) == date.getYear() && NumberUtils.saveInt(split[1]) == date.getMonth()
                            && NumberUtils.saveInt(split[2]) == date.getDay()) {
                        mAttendance = attendance;
                        break;
                    }
                }
            }
        }
        // The parts are not zero-padded, so month 3 and day 5 show as "…3.5".
        setAttendanceStatus(String.format("%s.%s.%s", date.getYear(), date.getMonth(), date.getDay()));
    }

    /**
     * Loads one month of attendance for mUserId. The request runs on the io scheduler and the
     * reply is handled on the main thread, because the handlers update views.
     */
    private void getAttendanceInfo() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne()
                .getAttendance(mUserId, mSearchTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MonthAttendanceBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading dialog is dismissed on both the error path and the success
                        // path, so a failed request does not leave it on screen.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MonthAttendanceBean> t) {
                        super.onNextWithCatchError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A reply with an error or with null data leaves the previous month's data
                        // and calendar colours in place.
                        if (!t.isError() && t.getData() != null) {
                            mAttendanceBean = t.getData();
                            setAttendance();
                        }
                    }
                });
    }

    /**
     * 显示月考勤情况
     */
    private void setAttendance() {
        if (mAttendanceBean == null) {
            return;
        }
        // The intent extra is checked instead of mUserId, because initData replaces a zero mUserId
        // with the logged-in user's id. The name suffix therefore appears only for another
        // employee, cut by getMaxLengthText with a limit of 4.
        if (getIntent().getIntExtra("user_id", 0) != 0) {
            titleName.setText(String.format("员工考勤（%s）", DefaultUtil.getMaxLengthText(mAttendanceBean.getUser_name(), 4)));
        }
        tvApcOrmal.setText(NumberUtils.saveInt(mAttendanceBean.getNormal_sum()));
        tvApcLate.setText(NumberUtils.saveInt(mAttendanceBean.getLate_sum()));
        tvApcLeaveEarly.setText(NumberUtils.saveInt(mAttendanceBean.getLeave_early_sum()));
        tvApcCompletion.setText(NumberUtils.saveInt(mAttendanceBean.getAbsenteeism_sum()));
        tvApcMiss.setText(NumberUtils.saveInt(mAttendanceBean.getMissing_card_sum()));
        tvApcLeave.setText(NumberUtils.saveInt(mAttendanceBean.getAsk_for_leave_sum()));

        // If the list of days is null, the existing decorators are left unchanged.
        if (mAttendanceBean.getAttendance() != null) {
            setCalendar(mAttendanceBean.getAttendance());
        }
    }

    /**
     * 日历标注
     *
     * @param daysList 日历数据
     */
    private void setCalendar(List<AttendanceBean> daysList) {
        // Each day goes into exactly one list because of the else-if chain. The order sets
        // priority: both statuses equal to 1 comes first, then flexible days with working_status
        // 0, then working_status 2, then working_status 0, and everything else last. For example,
        // a flexible day with both statuses at 1 is counted as normal.
        List<CalendarDay> normalDays = new ArrayList<>();
        List<CalendarDay> punchDays = new ArrayList<>();
        List<CalendarDay> leaveDays = new ArrayList<>();
        List<CalendarDay> noWorkDays = new ArrayList<>();
        List<CalendarDay> variableDays = new ArrayList<>();

        // This is the current time in seconds, the same unit as the record dates. It keeps future
        // days that fall in the last branch uncoloured.
        long current = System.currentTimeMillis() / 1000;
        for (AttendanceBean dayBean : daysList) {
            String dateStr = DataUtils.stampToDate("yyyy-MM-dd", dayBean.getDate());
            String[] split = dateStr.split("-");
            if (split != null && split.length == 3) {
                //正常
                if (dayBean.getGo_work_status() == 1 && dayBean.getAfter_work_status() == 1) {
                    normalDays.add(CalendarDay.from(NumberUtils.saveInt(split[0]), NumberUtils.saveInt(split[1]), NumberUtils.saveInt(split[2])));

                } else if (dayBean.getGroup_type() == -1 && dayBean.getWorking_status() == 0) {
                    //弹性
                    variableDays.add(CalendarDay.from(NumberUtils.saveInt(split[0]), NumberUtils.saveInt(split[1]), NumberUtils.saveInt(split[2])));

                } else if (dayBean.getWorking_status() == 2) {
                    //请假
                    leaveDays.add(CalendarDay.from(NumberUtils.saveInt(split[0]), NumberUtils.saveInt(split[1]), NumberUtils.saveInt(split[2])));

                } else if (dayBean.getWorking_status() == 0) {
                    //休息
                    noWorkDays.add(CalendarDay.from(NumberUtils.saveInt(split[0]), NumberUtils.saveInt(split[1]), NumberUtils.saveInt(split[2])));

                } else {
                    //上班
                    if (dayBean.getDate() <= current) {
                        // Only days dated at or before now are added here, so later days in the
                        // last branch get no colour yet.
                        punchDays.add(CalendarDay.from(NumberUtils.saveInt(split[0]), NumberUtils.saveInt(split[1]), NumberUtils.saveInt(split[2])));
                    }
                }
            }
        }
        // Old decorators are removed first, so colours from a previously shown month or an earlier
        // reload do not build up.
        mcvApcCalendar.removeDecorators();
        mcvApcCalendar.addDecorators(new NormalDecorator(getResources().getColor(R.color.attendance_theme_color), normalDays),
                new NormalDecorator(getResources().getColor(R.color.color_theme), punchDays),
                new NormalDecorator(getResources().getColor(R.color.color_99), noWorkDays),
                new NormalDecorator(getResources().getColor(R.color.lightskyblue), variableDays),
                new NormalDecorator(getResources().getColor(R.color.yellow), leaveDays));

        // The selected day is matched again against the new data, so the detail panel reflects the
        // reload. This call does not clear mAttendance before searching.
        refreshAttendance(mcvApcCalendar.getSelectedDate());
    }

    /**
     * 选中打卡数据
     *
     * @param dateStr 日期
     */
    private void setAttendanceStatus(String dateStr) {
        // A null record means the selected day has no entry in the loaded month. Only the date and
        // "未排班" are shown, and the punch detail block is hidden.
        if (mAttendance == null) {
            llAuRoot.setVisibility(View.VISIBLE);
            clVasRoot.setVisibility(View.GONE);
            tvApcDate.setText(dateStr);
            tvApcDuration.setText("未排班");

        } else {
            llAuRoot.setVisibility(View.GONE);
            clVasRoot.setVisibility(View.VISIBLE);
            tvApcDate.setText(dateStr);
            // The actual-hours line is hidden for records dated at or after the day start returned
            // by getCustomizeDayMorning(0, now), converted to seconds. It only appears for earlier
            // days.
            if (mAttendance.getDate() >= (DataUtils.getCustomizeDayMorning(0, System.currentTimeMillis() / 1000).getTime() / 1000)) {
                tvVasDownStatusHours.setVisibility(View.GONE);

            } else {
                tvVasDownStatusHours.setVisibility(View.VISIBLE);
                // The hour value has trailing zeros removed by NumberUtil.trim0 and is wrapped by
                // StringUtils.changeColor. The text is then parsed as HTML in legacy mode, so the
                // number keeps its colour inside the sentence.
                tvVasDownStatusHours.setText(HtmlCompat.fromHtml(String.format("实际出勤时长：%s 小时",
                        StringUtils.changeColor(NumberUtil.trim0(mAttendance.getAttendance_hour()), "#43D6AE")), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            //弹性制
            if (mAttendance.getGroup_type() == -1) {
                // A group_type of -1 marks a flexible schedule with no fixed hours to show. Any
                // other group shows the scheduled start and end times as HH:mm.
                tvApcDuration.setText("弹性制");

            } else {
                tvApcDuration.setText(String.format("考勤时间 %s-%s",
                        DataUtils.stampToDate("HH:mm", mAttendance.getGo_work_time()),
                        DataUtils.stampToDate("HH:mm", mAttendance.getAfter_work_time())));
            }
            setPunchStatus();
        }
    }

    /**
     * 设置打卡状态
     */
    private void setPunchStatus() {
        // The reset has to come first, because the two check methods only ever make views visible
        // or green. Without it, labels left over from the previously selected day would stay on
        // screen.
        resetDayAttendance();
        checkUpStatus();
        checkDownStatus();
    }

    /**
     * 重置每日考勤
     */
    private void resetDayAttendance() {
        tvVasUpPunchTime.setVisibility(View.INVISIBLE);
        tvVasUpStatus.setVisibility(View.INVISIBLE);
        tvVasDownPunchTime.setVisibility(View.INVISIBLE);
        tvVasDownStatus.setVisibility(View.INVISIBLE);
        tvVasUpMark.setVisibility(View.GONE);
        tvVasDownMark.setVisibility(View.GONE);
        tvVasUpStatusEdit.setVisibility(View.GONE);
        tvVasDownStatusEdit.setVisibility(View.GONE);

        tvVasUp.setBackgroundResource(R.drawable.shape_gray_point);
        tvVasDown.setBackgroundResource(R.drawable.shape_gray_point);

    }

    /**
     * 检查上班状态
     */
    private void checkUpStatus() {
        //弹性制(上班)
        if (mAttendance.getGroup_type() == -1) {
            // For a flexible schedule the scheduled time is replaced by a fixed label. Only an
            // actual punch time greater than 0 is shown, and status labels stay hidden.
            tvVasUpTime.setText("弹性制");
            tvVasUpGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
            if (mAttendance.getActual_go_work_time() > 0) {
                tvVasUpPunchTime.setVisibility(View.VISIBLE);
                tvVasUpPunchTime.setText(String.format("打卡时间 %s", DataUtils.stampToDate("HH:mm", mAttendance.getActual_go_work_time())));

            } else {
                tvVasUpPunchTime.setVisibility(View.GONE);
            }

        } else {
            // For a fixed schedule, the scheduled time is followed by the rest or leave suffix
            // from getWorkStatus. A go_work_status of 0 leaves the gray, reset look.
            tvVasUpTime.setText(String.format("上班时间 %s %s", DataUtils.stampToDate("HH:mm", mAttendance.getGo_work_time()), getWorkStatus()));
            tvVasUpGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
            if (mAttendance.getGo_work_status() != 0) {
                setUpStatus();
            }
        }
    }

    /**
     * 检查下班状态
     */
    private void checkDownStatus() {
        //弹性制(下班)
        if (mAttendance.getGroup_type() == -1) {
            // This mirrors the start-of-work branch, using the end-of-work timestamps.
            tvVasDownTime.setText("弹性制");
            tvVasDownGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
            if (mAttendance.getActual_after_work_time() > 0) {
                tvVasDownPunchTime.setVisibility(View.VISIBLE);
                tvVasDownPunchTime.setText(String.format("打卡时间 %s", DataUtils.stampToDate("HH:mm", mAttendance.getActual_after_work_time())));

            } else {
                tvVasDownPunchTime.setVisibility(View.GONE);
            }

        } else {
            tvVasDownTime.setText(String.format("下班时间 %s %s", DataUtils.stampToDate("HH:mm", mAttendance.getAfter_work_time()), getWorkStatus()));
            tvVasDownGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
            // An after_work_status of 0 skips setDownStatus, so the end-of-work row keeps its
            // reset look.
            if (mAttendance.getAfter_work_status() != 0) {
                setDownStatus();
            }
        }
    }

    /**
     * Marks the start-of-work row green and shows the punch time, or "打卡时间 无" when no actual time
     * greater than 0 exists. The note is shown only if it is non-empty. The label text and colour
     * are handed to setStatus.
     */
    private void setUpStatus() {
        tvVasUp.setBackgroundResource(R.drawable.shape_green_point);
        tvVasUpPunchTime.setVisibility(View.VISIBLE);
        tvVasUpStatus.setVisibility(View.VISIBLE);
        tvVasUpPunchTime.setText(mAttendance.getActual_go_work_time() > 0 ?
                String.format("打卡时间 %s", DataUtils.stampToDate("HH:mm", mAttendance.getActual_go_work_time())) : "打卡时间 无");
        if (!TextUtils.isEmpty(mAttendance.getGo_work_mark())) {
            tvVasUpMark.setVisibility(View.VISIBLE);
            tvVasUpMark.setText(DefaultUtil.getString(mAttendance.getGo_work_mark()));

        } else {
            tvVasUpMark.setVisibility(View.GONE);
        }
        setStatus(mAttendance.getGo_work_status(), mAttendance.getGo_work_status_is_modify() == 1,
                tvVasUpStatus, tvVasUpStatusEdit);
    }

    /**
     * This mirrors setUpStatus for the end-of-work row, using the after_work fields and the down
     * views.
     */
    private void setDownStatus() {
        tvVasDown.setBackgroundResource(R.drawable.shape_green_point);
        tvVasDownPunchTime.setVisibility(View.VISIBLE);
        tvVasDownStatus.setVisibility(View.VISIBLE);
        tvVasDownPunchTime.setText(mAttendance.getActual_after_work_time() > 0 ?
                String.format("打卡时间 %s", DataUtils.stampToDate("HH:mm", mAttendance.getActual_after_work_time())) : "打卡时间 无");
        if (!TextUtils.isEmpty(mAttendance.getAfter_work_mark())) {
            tvVasDownMark.setVisibility(View.VISIBLE);
            tvVasDownMark.setText(DefaultUtil.getString(mAttendance.getAfter_work_mark()));

        } else {
            tvVasDownMark.setVisibility(View.GONE);
        }
        setStatus(mAttendance.getAfter_work_status(), mAttendance.getAfter_work_status_is_modify() == 1,
                tvVasDownStatus, tvVasDownStatusEdit);
    }

    /**
     * Gives the suffix shown after the scheduled times: 0 gives rest, 2 gives leave, and 1 or any
     * other value gives an empty string.
     */
    private String getWorkStatus() {
        if (mAttendance.getWorking_status() == 0) {
            return "（休息）";

        } else if (mAttendance.getWorking_status() == 1) {
            return "";

        } else if (mAttendance.getWorking_status() == 2) {
            return "（请假）";

        } else {
            return "";
        }
    }

    /**
     * Sets the label's background from GetActualValues.getAttendanceStatusRes for any status
     * value, then sets its text for 1, 2, 3 and 4. Other values keep the label's current text. The
     * edit button is hidden first and comes back only for a store manager on statuses 2, 3 and 4.
     */
    private void setStatus(int status, boolean modify, TextView statusTV, TextView statusEdit) {
        statusEdit.setVisibility(View.GONE);
        statusTV.setBackgroundResource(GetActualValues.getAttendanceStatusRes(status));
        switch (status) {
            case 1:
                // A modify flag of 1 from the record means the normal status was set by a manager,
                // which changes the wording.
                if (modify) {
                    statusTV.setText("店长修改正常");
                } else {
                    statusTV.setText("正常");
                }
                break;

            case 3:
                if (Constant.isStoreManager()) {
                    statusEdit.setVisibility(View.VISIBLE);
                }
                // The late amount is the actual start stamp minus the scheduled start stamp in
                // seconds, passed to getAttendanceTime. For example, 720 seconds after the
                // scheduled time gives a difference of 720.
                statusTV.setText(String.format("迟到%s", DataUtils.getAttendanceTime(mAttendance.getActual_go_work_time()
                        - mAttendance.getGo_work_time())));
                break;

            case 4:
                if (Constant.isStoreManager()) {
                    statusEdit.setVisibility(View.VISIBLE);
                }
                // The early-leave amount is the scheduled end stamp minus the actual end stamp, so
                // leaving 600 seconds early passes 600.
                statusTV.setText(String.format("早退%s", DataUtils.getAttendanceTime(mAttendance.getAfter_work_time()
                        - mAttendance.getActual_after_work_time())));
                break;

            case 2:
                if (Constant.isStoreManager()) {
                    statusEdit.setVisibility(View.VISIBLE);
                }
                statusTV.setText("缺卡");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.title_left, R.id.tv_vas_down_status_edit, R.id.tv_vas_up_status_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_vas_up_status_edit:
                // The boolean tells the modify screen which row is being edited: true for start of
                // work and false for end of work. The whole selected record goes along, and the
                // result comes back under REQ_MODIFY.
                AttendanceModifyActivity.startForResult(this, true, mAttendance, REQ_MODIFY);
                break;
            case R.id.tv_vas_down_status_edit:
                AttendanceModifyActivity.startForResult(this, false, mAttendance, REQ_MODIFY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the modify screen reloads the month and sends the refresh
        // events. A cancelled edit changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQ_MODIFY) {
            getAttendanceInfo();
            checkRefreshPunch();
        }
    }

    /**
     * Tells other screens that attendance changed. The report refresh is posted whenever
     * mSearchTime is non-zero. The daily punch refresh is posted only when the selected calendar
     * day is today, found by comparing today's yyyy-MM-dd parts with the selected CalendarDay.
     */
    private void checkRefreshPunch() {
        CalendarDay currentDate = mcvApcCalendar.getSelectedDate();
        //考勤报表刷新
        if (mSearchTime != 0) {
            EventBus.getDefault().post(new EventTags.AttendanceReportRefresh());
        }
        //今日打卡刷新
        String dateStr = DataUtils.stampToDate("yyyy-MM-dd", System.currentTimeMillis() / 1000);
        String[] split = dateStr.split("-");
        if (currentDate != null && split != null && split.length == 3) {
            if (NumberUtils.saveInt(split[0]) == currentDate.getYear() && NumberUtils.saveInt(split[1]) == currentDate.getMonth()
                    && NumberUtils.saveInt(split[2]) == currentDate.getDay()) {
                EventBus.getDefault().post(new EventTags.AttendancePunchRefresh());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the title bar back button and consumes the
        // event, so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewId() {
        // Layout that holds the calendar, the totals and the punch detail views bound above.
        return R.layout.activity_attendance_punch_calendar;
    }

    @Override
    protected int setStatusBarColor() {
        // The status bar uses the same colour as the normal-day decorator.
        return R.color.attendance_theme_color;
    }
}
