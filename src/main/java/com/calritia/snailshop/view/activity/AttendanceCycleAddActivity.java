/*
 * Screen for creating or editing a scheduling cycle. It reads an AttendanceGroupBean from the
 * intent and builds mCycles, a per-day list of WorkTimeBean entries shown through mAdapter. The
 * user can set the name and the planned count by input dialogs, set the day count with a 1–31
 * picker, apply one of two templates, or edit any single day. A change to the day count goes
 * through refreshDays, which cuts or pads mCycles to the new length. Tapping a day stores its
 * index in mPosition, which the later dialog callbacks read. Saving returns the name, day count,
 * plan count and day list to the caller through the result intent.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.adapter.AttendanceCycleAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.TimeIntervalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.snail.common.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 创建排班周期的页面
 */
public class AttendanceCycleAddActivity extends BaseNewActivity implements MaterialDialog.InputCallback
        , TimeIntervalDialog.ConfirmInterface {

    /**
     * Group passed in by the caller. Its setters are called directly as the user edits, and its
     * go/after work times are the defaults for new or reset days.
     */
    private AttendanceGroupBean                    mGroupBean;
    private OptionsPickerView                      mTimePicker;
    /**
     * Picker labels "1" to "31"; picker index i stands for i+1 days.
     */
    private List<String>                           mTimes;
    /**
     * One entry per cycle day, in day order. The same list object is shared with mAdapter, so it
     * is always changed in place and then followed by a notify call.
     */
    private List<AttendanceGroupBean.WorkTimeBean> mCycles;
    private AttendanceCycleAdapter mAdapter;
    /**
     * Index of the day last tapped; read by the dialog callbacks, which run after the tap.
     */
    private int                    mPosition;

    @BindView(R.id.title_name)
    TextView      titleName;
    @BindView(R.id.tv_aca_template1)
    TextView      tvAcaTemplate1;
    @BindView(R.id.tv_aca_template2)
    TextView      tvAcaTemplate2;
    @BindView(R.id.tv_aca_name)
    TextView      tvAcaName;
    @BindView(R.id.tv_aca_days)
    TextView      tvAcaDays;
    @BindView(R.id.rv_aca_days)
    RecyclerView  rvAcaDays;
    @BindView(R.id.tv_aca_count)
    TextView      tvAcaCount;
    @BindView(R.id.tv_aca_save)
    TextView      tvAcaSave;

    /**
     * The caller receives the extras set in confirmSetting through onActivityResult, under the
     * given requestCode.
     */
    public static void startForResult(Activity activity, AttendanceGroupBean groupBean, int requestCode) {
        Intent intent = new Intent(activity, AttendanceCycleAddActivity.class);
        intent.putExtra("group", groupBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance_cycle_add;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initRecycler creates mCycles and mAdapter before initEvent attaches the
        // listener and initData fills the list.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("新增排班周期");
        tvAcaTemplate1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvAcaTemplate2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    private void initPicker() {
        mTimes = new ArrayList<>();
        // i=0 gives "1" and i=30 gives "31".
        for (int i = 0; i < 31; i++) {
            mTimes.add(String.format("%s", i + 1));
        }
        // Example: choosing index 3 shows "4", sets cycle_times to 4, and refreshDays resizes the
        // list to four days.
        mTimePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            tvAcaDays.setText(mTimes.get(options1));
            mGroupBean.setCycle_times(NumberUtils.stringToInt(mTimes.get(options1)));
            refreshDays();
        })
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0, 0, 0)
                .setContentTextSize(20)
                .setTitleText("周期天数")
                .build();
        mTimePicker.setPicker(mTimes);
    }

    private void initRecycler() {
        mCycles = new ArrayList<>();
        mAdapter = new AttendanceCycleAdapter(mCycles);
        rvAcaDays.setNestedScrollingEnabled(false);
        rvAcaDays.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvAcaDays);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showAttendanceDialog(position);
            }
        });
    }

    private void initData() {
        mGroupBean = getIntent().getParcelableExtra("group");
        // Without a group bean the screen keeps an empty list and blank fields.
        if (mGroupBean == null) return;
        mCycles.clear();
        // An empty cycle name means a new cycle: two default days (work, then rest), with
        // cycle_times set to 2 to match. plan_times is left as it was.
        if (TextUtils.isEmpty(mGroupBean.getCycle_name())) {//新建
            tvAcaDays.setText("2");
            mCycles.add(getWorkItem(1));
            mCycles.add(getWorkItem(0));
            mAdapter.notifyDataSetChanged();
            mGroupBean.setCycle_times(2);
        } else {//修改
            tvAcaName.setText(DefaultUtil.getString(mGroupBean.getCycle_name()));
            tvAcaDays.setText(NumberUtils.saveInt(mGroupBean.getCycle_times()));
            tvAcaCount.setText(NumberUtils.saveInt(mGroupBean.getPlan_times()));
            // For an existing cycle, addAll puts the bean's own WorkTimeBean objects in mCycles,
            // so later day edits change those same objects.
            if (mGroupBean.getWork_time() != null) {
                mCycles.addAll(mGroupBean.getWork_time());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示排班弹窗
     */
    private void showAttendanceDialog(int position) {
        // Stored because the item callback and showModifyDialog run only after the dialog is
        // chosen.
        mPosition = position;
        new MaterialDialog.Builder(this)
                .items("默认工作时间", "自定义时间", "休息")
                .itemsCallback(((dialog1, view, which, text) -> {
                    // which is the item index: 0 default time, 1 custom time, 2 rest.
                    if (which == 1) {
                        //自定义时间
                        showModifyDialog();
                    } else {
                        //其他直接设置
                        AttendanceGroupBean.WorkTimeBean workTimeBean = mCycles.get(mPosition);
                        // Default marks the day as working and copies in the group's times. Rest
                        // only clears is_working and leaves the stored times as they are.
                        if (which == 0) {
                            workTimeBean.setIs_working(1);
                            workTimeBean.setActual_go_work(mGroupBean.getGo_work());
                            workTimeBean.setActual_after_work(mGroupBean.getAfter_work());
                        } else {
                            workTimeBean.setIs_working(0);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                })).show();
    }

    private void showModifyDialog() {
        // Skips a stale index if mCycles is shorter than the stored position.
        if (mPosition >= mCycles.size()) return;
        AttendanceGroupBean.WorkTimeBean data = mCycles.get(mPosition);
        TimeIntervalDialog timeDialog;
        // Prefills the dialog for a working day. The times must split into exactly three parts:
        // "09:30:00" gives hour 9 and minute 30. Any other shape opens no dialog at all.
        if (data.getIs_working() == 1) {
            String[] stime = data.getActual_go_work().split(":");
            String[] etime = data.getActual_after_work().split(":");
            if (stime.length != 3 || etime.length != 3) {
                return;
            }
            timeDialog = TimeIntervalDialog.newInstance(0,
                    NumberUtil.convertToInt(stime[0]), NumberUtil.convertToInt(stime[1]),
                    NumberUtil.convertToInt(etime[0]), NumberUtil.convertToInt(etime[1]));
        } else {
            // A rest day opens the dialog with its own defaults.
            timeDialog = TimeIntervalDialog.newInstance();
        }
        timeDialog.addConfirmListener(this).show(getSupportFragmentManager(), "");
    }

    /**
     * 时间设置回调
     */
    @Override
    public void onConfirm(int startHour, int startMinute, int endHour, int endMinute) {
        // Always marks the day as working, even if it was a rest day. It writes hour:minute:00
        // through formatTwoDigits, the three-part shape that showModifyDialog splits.
        if (mPosition < mCycles.size()) {
            AttendanceGroupBean.WorkTimeBean data = mCycles.get(mPosition);
            data.setIs_working(1);
            data.setActual_go_work(String.format("%s:%s:00",
                    NumberUtils.formatTwoDigits(startHour), NumberUtils.formatTwoDigits(startMinute)));
            data.setActual_after_work(String.format("%s:%s:00",
                    NumberUtils.formatTwoDigits(endHour), NumberUtils.formatTwoDigits(endMinute)));
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_aca_name, R.id.ll_aca_days, R.id.ll_aca_count, R.id.tv_aca_template1, R.id.tv_aca_template2,
            R.id.tv_aca_save, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_aca_name:
                showInputDialog("name");
                break;
            case R.id.ll_aca_days:
                // The picker is built in init, so it is normally present by the time of a click.
                if (mTimePicker != null) {
                    mTimePicker.show();
                }
                break;
            case R.id.ll_aca_count:
                showInputDialog("count");
                break;
            case R.id.tv_aca_template1:
                setCycle1();
                break;
            case R.id.tv_aca_template2:
                setCycle2();
                break;
            case R.id.tv_aca_save:
                confirmSetting();
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    private void confirmSetting() {
        // Only the name is required; the day and plan counts are returned unchecked.
        if (TextUtils.isEmpty(mGroupBean.getCycle_name())) {
            showMsg("请设置周期名称");
            return;
        }
        Intent data = new Intent();
        data.putExtra("name", mGroupBean.getCycle_name());
        data.putExtra("day", mGroupBean.getCycle_times());
        data.putExtra("count", mGroupBean.getPlan_times());
        // The cast holds because initRecycler creates mCycles as an ArrayList.
        data.putParcelableArrayListExtra("times", (ArrayList<? extends Parcelable>) mCycles);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Template of one work day and one rest day with plan count 2. It replaces every per-day edit
     * with the group's default times.
     */
    private void setCycle1() {
        mGroupBean.setCycle_name("做一休一");
        mGroupBean.setCycle_times(2);
        mGroupBean.setPlan_times(2);
        tvAcaName.setText("做一休一");
        tvAcaDays.setText("2");
        tvAcaCount.setText("2");
        mCycles.clear();
        mCycles.add(getWorkItem(1));
        mCycles.add(getWorkItem(0));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Template of three work days and one rest day with plan count 2. It also resets every day to
     * the default times.
     */
    private void setCycle2() {
        mGroupBean.setCycle_name("做三休一");
        mGroupBean.setCycle_times(4);
        mGroupBean.setPlan_times(2);
        tvAcaName.setText("做三休一");
        tvAcaDays.setText("4");
        tvAcaCount.setText("2");
        mCycles.clear();
        mCycles.addAll(Arrays.asList(getWorkItem(1), getWorkItem(1), getWorkItem(1), getWorkItem(0)));
        mAdapter.notifyDataSetChanged();
    }

    private void showInputDialog(String type) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (type) {
            case "name":
                builder.title("周期名称")
                        .input("请输入周期名称", "", this);
                break;
            case "day":
                builder.title("周期天数")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入周期天数", "", this);
                break;
            case "count":
                builder.title("自动排班周期数")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入自动排班周期数", "", this);
                break;
        }
        // The type string becomes the dialog tag, which is how onInput knows which field to
        // update.
        builder.tag(type).show();
    }

    /**
     * 输入后的回调
     */
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Empty input is ignored, so an input dialog can never clear a field.
        if (dialog.getTag() == null || TextUtils.isEmpty(input)) {
            return;
        }
        switch ((String) dialog.getTag()) {
            case "name":
                tvAcaName.setText(input);
                mGroupBean.setCycle_name(input.toString());
                break;
            case "day":
                tvAcaDays.setText(input);
                // stringToInt turns the text into the day count, and refreshDays then fits the
                // list to it.
                mGroupBean.setCycle_times(NumberUtils.stringToInt(input.toString()));
                refreshDays();
                break;
            case "count":
                tvAcaCount.setText(input);
                mGroupBean.setPlan_times(NumberUtils.stringToInt(input.toString()));
                break;
        }
    }

    /**
     * 获得每一天的排班内容
     */
    private AttendanceGroupBean.WorkTimeBean getWorkItem(int isWorking) {
        // New days take the group's default go and after work times.
        return new AttendanceGroupBean.WorkTimeBean(mGroupBean.getGo_work(), mGroupBean.getAfter_work(), isWorking);
    }

    /**
     * 设置了周期天数后，刷新每天的排班时间
     */
    private void refreshDays() {
        // Keeps the first cycle_times entries and pads the rest with working days. Example: [work,
        // rest] with 4 becomes [work, rest, work, work]. With 1 it becomes [work], and with 0 or
        // less the list ends up empty.
        List<AttendanceGroupBean.WorkTimeBean> temp = new ArrayList<>();
        for (int i = 0; i < mGroupBean.getCycle_times(); i++) {
            if (i < mCycles.size()) {
                temp.add(mCycles.get(i));
            } else {
                temp.add(getWorkItem(1));
            }
        }
        // Refills the same list object because mAdapter holds that reference.
        mCycles.clear();
        mCycles.addAll(temp);
        mAdapter.notifyDataSetChanged();
    }
}
