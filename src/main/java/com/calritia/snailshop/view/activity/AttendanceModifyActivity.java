/*
 * Lets a user change one attendance record's check-in or check-out result and submit it to the
 * server. Callers start it for a result with a direction flag and an AttendanceBean. init then
 * builds the views, the 1 to 360 minute picker and the radio listener, and last reads the extras
 * and fills the summary text. The radio group and the picker write mStatus, mWorkStatus and
 * mChangeTime, which mobifyStatus sends once the user confirms a dialog. On a successful reply it
 * posts AttendanceGroupRefresh on EventBus, sets RESULT_OK and closes.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.contrarywind.view.WheelView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改考勤状态
 */
public class AttendanceModifyActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_am_tip)
    TextView tvAmTip;
    @BindView(R.id.rg_am_status)
    RadioGroup rgAmStatus;
    @BindView(R.id.rb_am_status_two)
    RadioButton rbAmStatusTwo;
    @BindView(R.id.tv_am_status_tip)
    TextView tvAmStatusTip;
    @BindView(R.id.tv_am_status)
    TextView tvAmStatus;
    @BindView(R.id.ll_am_status)
    LinearLayout llAmStatus;
    @BindView(R.id.ed_am_mark)
    EditText edAmMark;
    @BindView(R.id.tv_am_save)
    TextView tvAmSave;
    /**
     * True when the check-in side is being edited, false for check-out. It is read from the intent
     * in initData and used by setAttendance and by the radio listener when it picks status 3 or 4.
     */
    private boolean mIsGoWork;
    private AttendanceBean mAttendance;
    private OptionsPickerView mTimePicker;
    private List<String> mTimes;
    /**
     * Status code sent to the server. It starts at 1 to match the first radio option, and the
     * radio listener resets it to -1 whenever option three or four is picked.
     */
    private int mStatus = 1;
    /**
     * Second code sent with mStatus. It stays -1 unless option three (2) or option four (0) is
     * checked.
     */
    private int mWorkStatus = -1;
    /**
     * Duration in minutes sent with the request. It starts at 10 in initView and is replaced by
     * the picker's index plus one.
     */
    private long mChangeTime;

    /**
     * Both overloads pack the same two extras, isGoWork and attendance, which initData reads back.
     * This one launches from a Fragment, so that Fragment receives the result.
     */
    public static void startForResult(Fragment activity, boolean isgowork, AttendanceBean bean, int requestCode) {
        Intent intent = new Intent(activity.getActivity(), AttendanceModifyActivity.class);
        intent.putExtra("isGoWork", isgowork);
        intent.putExtra("attendance", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, boolean isgowork, AttendanceBean bean, int requestCode) {
        Intent intent = new Intent(activity, AttendanceModifyActivity.class);
        intent.putExtra("isGoWork", isgowork);
        intent.putExtra("attendance", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initData must run last, because the summary text needs mIsGoWork and mAttendance and
        // only initData reads them. The listener from initEvent reads mIsGoWork only when a button
        // is checked, so registering it earlier is fine.
        initView();
        initPicker();
        initEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance_modify;
    }

    private void initView() {
        titleName.setText("修改考勤结果");
        mLoadingDialog = new LoadingDialog(this);
        // The label and mChangeTime start at 10 minutes on their own. The picker still opens on
        // its first entry until the user selects something.
        tvAmStatus.setText(String.format("%s分钟", 10));
        mChangeTime = 10;
    }

    private void initPicker() {
        mTimes = new ArrayList<>();
        // Builds 360 labels, from 1 to 360 minutes, so list index i stands for i + 1 minutes.
        for (int i = 0; i < 360; i++) {
            mTimes.add(String.format("%s分钟", i + 1));
        }
        mTimePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvAmStatus.setText(mTimes.get(options1));
                // Index to minutes: choosing the tenth row gives options1 = 9 and stores 10.
                mChangeTime = options1 + 1;
            }
        })
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0, 0, 0)
                .setContentTextSize(20)
                .setTitleText("选择时间")
                .build();
        mTimePicker.setPicker(mTimes);
    }

    private void initEvent() {
        rgAmStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change first resets both codes and hides the duration row, so only the
                // branch for the checked button sets values. Picking option three, for example,
                // leaves mStatus at -1 and mWorkStatus at 2.
                mStatus = -1;
                mWorkStatus = -1;
                llAmStatus.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_am_status_one:
                        mStatus = 1;
                        break;
                    case R.id.rb_am_status_two:
                        // This button maps to 3 for a check-in record and 4 for a check-out
                        // record, and it is the only one that shows the duration row.
                        if (mIsGoWork) {
                            mStatus = 3;
                        } else {
                            mStatus = 4;
                        }
                        llAmStatus.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_am_status_three:
                        mWorkStatus = 2;
                        break;
                    case R.id.rb_am_status_four:
                        mWorkStatus = 0;
                        break;
                }
            }
        });
    }

    private void initData() {
        mIsGoWork = getIntent().getBooleanExtra("isGoWork", false);
        mAttendance = getIntent().getParcelableExtra("attendance");
        setAttendance();
    }

    private void setAttendance() {
        // Without a record the summary stays empty and the radio labels keep their layout text.
        if (mAttendance == null)
            return;
        if (mIsGoWork) {
            // Status 2 is the case the summary calls a missing punch, and only then is the second
            // option shown. Otherwise the option is hidden and the text quotes the actual punch
            // time and the gap.
            if (mAttendance.getGo_work_status() == 2) {
                rbAmStatusTwo.setVisibility(View.VISIBLE);
                tvAmTip.setText(String.format("%s%s上班时间%s，考勤结果缺卡",
                        DefaultUtil.getString(mAttendance.getUser_name())
                        , DataUtils.stampToDate("yyyy.MM.dd", mAttendance.getGo_work_time())
                        , DataUtils.stampToDate("HH:mm", mAttendance.getGo_work_time())));
            } else {
                rbAmStatusTwo.setVisibility(View.GONE);
                tvAmTip.setText(String.format("%s%s上班时间%s，打卡时间%s，考勤结果迟到%s",
                        DefaultUtil.getString(mAttendance.getUser_name())
                        , DataUtils.stampToDate("yyyy.MM.dd", mAttendance.getGo_work_time())
                        , DataUtils.stampToDate("HH:mm", mAttendance.getGo_work_time())
                        , DataUtils.stampToDate("HH:mm", mAttendance.getActual_go_work_time())
                        , DataUtils.getAttendanceTime(mAttendance.getActual_go_work_time() - mAttendance.getGo_work_time())));
            }
            rbAmStatusTwo.setText("迟到");
            tvAmStatusTip.setText("迟到时长");
        } else {
            if (mAttendance.getAfter_work_status() == 2) {
                rbAmStatusTwo.setVisibility(View.VISIBLE);
                tvAmTip.setText(String.format("%s%s下班时间%s，考勤结果缺卡",
                        DefaultUtil.getString(mAttendance.getUser_name())
                        , DataUtils.stampToDate("yyyy.MM.dd", mAttendance.getAfter_work_time())
                        , DataUtils.stampToDate("HH:mm", mAttendance.getAfter_work_time())));
            } else {
                rbAmStatusTwo.setVisibility(View.GONE);
                tvAmTip.setText(String.format("%s%s下班时间%s，打卡时间%s，考勤结果早退%s",
                        DefaultUtil.getString(mAttendance.getUser_name())
                        , DataUtils.stampToDate("yyyy.MM.dd", mAttendance.getAfter_work_time())
                        , DataUtils.stampToDate("HH:mm", mAttendance.getAfter_work_time())
                        , DataUtils.stampToDate("HH:mm", mAttendance.getActual_after_work_time())
                        , DataUtils.getAttendanceTime(mAttendance.getAfter_work_time() - mAttendance.getActual_after_work_time())));
            }
            rbAmStatusTwo.setText("早退");
            tvAmStatusTip.setText("早退时长");
        }
    }

    @OnClick({R.id.title_left, R.id.ll_am_status, R.id.tv_am_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_am_status:
                if (mTimePicker != null)
                    mTimePicker.show();
                break;
            case R.id.tv_am_save:
                // Saving always goes through a confirmation dialog, and only its positive button
                // calls mobifyStatus.
                mobifyDialog();
                break;
            default:
        }
    }

    private void mobifyDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认修改考勤状态？")
                .negativeText("取消")
                .positiveText("修改")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mobifyStatus();
                    }
                }).show();
    }

    //修改考勤状态
    private void mobifyStatus() {
        if (mAttendance == null)
            return;
        // The save button stays disabled until a reply or an error arrives, so repeated taps
        // cannot submit the record twice. Both callbacks enable it again.
        tvAmSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance()
                .moduleOne()
                .mobifyAttendanceStatus(mAttendance.getId()
                        , mIsGoWork ? 1 : 0
                        , mStatus
                        , mWorkStatus
                        , mChangeTime
                        , edAmMark.getText().toString()
                , edAmMark.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("修改失败");
                        tvAmSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        tvAmSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error reply keeps the screen open with the button usable again. Only
                        // a clean reply posts the refresh event that AttendanceMyGroupActivity
                        // listens for, sets RESULT_OK for the caller and finishes.
                        if (data.isError())
                            return;
                        EventBus.getDefault().post(new EventTags.AttendanceGroupRefresh());
                        showMsg("修改成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
