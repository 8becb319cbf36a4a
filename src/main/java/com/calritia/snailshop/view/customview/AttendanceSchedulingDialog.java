/*
 * A full-screen dialog fragment that sets one day's attendance for one employee, either by day
 * (rest, work or leave with a note) or by cycle, and sends the choice to the server. newInstance
 * packs the employee bean and the day bean into the arguments, and initView reads them back while
 * onCreateDialog builds the window. Each click updates the shared fields mWorkType and mDayStatus.
 * Every submit path ends in setAttendanceScheduling, which posts both fields with an optional time
 * range, the day's date and the leave text. On success the listener is notified, a toast shows and
 * the dialog closes; on failure it stays open.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceSchedulingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.SchdulingInterface;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.FragmentLifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class AttendanceSchedulingDialog extends DialogFragment implements View.OnClickListener,FragmentLifecycleable {
    @Override
    public Subject provideLifecycleSubject() {
        return mLifecycleSubject;
    }
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Set in onAttach, which runs before onCreateDialog, so initView and showWorkDialog can rely
     * on it to build the LoadingDialog and the MaterialDialog.
     */
    private Context mContext;
    /**
     * Optional; when null, a successful save only shows the toast and closes.
     */
    private SchdulingInterface mListener;
    private LoadingDialog mLoadingDialog;


    /**
     * Both beans go into the arguments under the keys "user" and "scheduling", which initView
     * reads back by the same keys, so the arguments must be set before the dialog is shown.
     */
    public static AttendanceSchedulingDialog newInstance(AttendanceSchedulingBean user,
                                                         AttendanceSchedulingBean.AttendanceBean scheduling) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        bundle.putParcelable("scheduling", scheduling);
        AttendanceSchedulingDialog dialog = new AttendanceSchedulingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 设置成功监听
     */
    public AttendanceSchedulingDialog addSchdulingListener(SchdulingInterface listener) {
        // Stores the callback fired after a successful save and returns this so the call can chain
        // onto newInstance.
        mListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initView runs before the view is set as content, so all fields and listeners are ready
        // when the dialog appears.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_attendance_scheduling, null);
        initView(view);
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);

            // With the decor padding removed and both dimensions set to MATCH_PARENT, the root
            // layout cl_dialog_as covers the whole screen and acts as the mask that dismisses on
            // click.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
        }
        return dialog;
    }


    /**
     * llScheduling and llLeave are alternate panels, one visible at a time; llDay and llCycle
     * switch with the day and cycle type tabs.
     */
    private ConstraintLayout clRoot;
    private LinearLayout llScheduling;
    private LinearLayout llLeave;
    private LinearLayout llDay;
    private LinearLayout llCycle;
    private TextView tvDayType;
    private TextView tvCycleType;
    private TextView tvRest;
    private TextView tvWork;
    private TextView tvLeave;
    private TextView tvCycle;
    private EditText edLeave;
    private TextView tvLeaveCancel;
    private TextView tvLeaveConfirm;

    /**
     * Assumes getArguments() was filled by newInstance, then opens on the scheduling panel with
     * the day tab selected, matching the default mWorkType of 1.
     */
    private void initView(View view) {
        mLoadingDialog = new LoadingDialog(mContext);
        mUser = getArguments().getParcelable("user");
        mScheduling = getArguments().getParcelable("scheduling");
        clRoot = view.findViewById(R.id.cl_dialog_as);
        llScheduling = view.findViewById(R.id.ll_dialog_as_scheduling);
        llLeave = view.findViewById(R.id.ll_dialog_as_leave);
        llDay = view.findViewById(R.id.ll_dialog_as_day);
        llCycle = view.findViewById(R.id.ll_dialog_as_cycle);
        tvDayType = view.findViewById(R.id.tv_dialog_as_day_type);
        tvCycleType = view.findViewById(R.id.tv_dialog_as_cycle_type);
        tvRest = view.findViewById(R.id.tv_dialog_as_rest);
        tvWork = view.findViewById(R.id.tv_dialog_as_work);
        tvLeave = view.findViewById(R.id.tv_dialog_as_leave);
        tvCycle = view.findViewById(R.id.tv_dialog_as_cycle);
        edLeave = view.findViewById(R.id.ed_dialog_as_leave);
        tvLeaveCancel = view.findViewById(R.id.tv_dialog_as_leave_cancel);
        tvLeaveConfirm = view.findViewById(R.id.tv_dialog_as_leave_confirm);

        llScheduling.setVisibility(View.VISIBLE);
        tvDayType.setSelected(true);
        llDay.setVisibility(View.VISIBLE);
        // Without a user the labels keep their layout text; every submit path also returns early
        // in that case.
        if(mUser!=null){
            tvWork.setText("上班");
            tvCycle.setText(DefaultUtil.getString(mUser.getCycle_name()));
        }

        initTimePicker();
        initEvent();
    }

    /**
     * Created once per initView and shown from showTimeChooseDialog; its confirm callback submits
     * the custom range.
     */
    private TimeIntervalDialog mIntervalDialog;
    private void initTimePicker() {
        mIntervalDialog = TimeIntervalDialog.newInstance().addConfirmListener(new TimeIntervalDialog.ConfirmInterface() {
            @Override
            public void onConfirm(int startHour, int startMinute, int endHour, int endMinute) {
                // Builds "HH:MM:00" strings with the format "%s:%s:00"; if formatTwoDigits turns 9
                // and 5 into "09" and "05", a 9:05 to 18:30 pick sends "09:05:00" and "18:30:00".
                // mDayStatus is already 1 because this path starts from the work button.
                setAttendanceScheduling(String.format("%s:%s:00",NumberUtils.formatTwoDigits(startHour),NumberUtils.formatTwoDigits(startMinute)),
                                        String.format("%s:%s:00",NumberUtils.formatTwoDigits(endHour),NumberUtils.formatTwoDigits(endMinute)));
            }
        });
    }

    private void initEvent() {
        // Every clickable view shares this fragment's onClick, which branches on the view id.
        clRoot.setOnClickListener(this);
        tvDayType.setOnClickListener(this);
        tvCycleType.setOnClickListener(this);
        tvRest.setOnClickListener(this);
        tvWork.setOnClickListener(this);
        tvLeave.setOnClickListener(this);
        tvCycle.setOnClickListener(this);
        tvLeaveCancel.setOnClickListener(this);
        tvLeaveConfirm.setOnClickListener(this);
    }

    private AttendanceSchedulingBean mUser;
    private AttendanceSchedulingBean.AttendanceBean mScheduling;
    // 排班类型：1=按天 2=按周期
    private int mWorkType = 1;
    // 1上班 2请假 0休息
    private int mDayStatus;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_dialog_as:
                // 点击蒙层
                dismiss();
                break;
            case R.id.tv_dialog_as_day_type:
                // 点击按天类型
                mWorkType = 1;
                tvDayType.setSelected(true);
                llDay.setVisibility(View.VISIBLE);
                tvCycleType.setSelected(false);
                llCycle.setVisibility(View.GONE);
                break;
            case R.id.tv_dialog_as_cycle_type:
                // 点击按周期类型
                if(mUser==null||mUser.getGroup_type()!=1){
                    mWorkType = 2;
                    tvDayType.setSelected(false);
                    llDay.setVisibility(View.GONE);
                    tvCycleType.setSelected(true);
                    llCycle.setVisibility(View.VISIBLE);
                    break;
                }else{
                    ToastUtils.showSingleToast("固定制不支持按周期排班");
                    break;
                }
            // Rest submits at once with no time range.
            case R.id.tv_dialog_as_rest:
                // 休息
                mDayStatus = 0;
                setAttendanceScheduling();
                break;
            // The status is set before the menu opens; the request is sent only from the menu
            // choice.
            case R.id.tv_dialog_as_work:
                // 上班
                mDayStatus = 1;
                showWorkDialog();
                break;
            // Switches to the leave panel; the request waits for the confirm button.
            case R.id.tv_dialog_as_leave:
                // 请假
                mDayStatus = 2;
                llScheduling.setVisibility(View.GONE);
                llLeave.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_dialog_as_leave_cancel:
                // 取消
                llScheduling.setVisibility(View.VISIBLE);
                llLeave.setVisibility(View.GONE);
                break;
            case R.id.tv_dialog_as_leave_confirm:
                // 确定
                setAttendanceScheduling();
                break;
            // Submits with mWorkType 2 and whatever mDayStatus holds, which is 0 unless a status
            // button was pressed earlier.
            case R.id.tv_dialog_as_cycle:
                // 按周期排班
                setAttendanceScheduling();
                break;
            default:
                break;
        }
    }

    /**
     * 上班操作
     * */
    private void showWorkDialog() {
        // The first menu item shows the user's default time range, so the menu needs mUser.
        if(mUser==null){
            return;
        }
        new MaterialDialog.Builder(mContext)
                .items(String.format("默认时间(%s)",mUser.getTime_range()),"自定义时间")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 submits with null start and end to use the default range;
                        // position 1 opens the custom range picker.
                        if(position==0){
                            // 默认时间
                            setAttendanceScheduling();
                        }else if(position==1){
                            // 自定义时间
                            showTimeChooseDialog();
                        }
                    }
                }).show();
    }

    private void showTimeChooseDialog() {
        if(mIntervalDialog==null){
            return;
        }
        // The isAdded check stops a second tap from adding the same fragment instance again.
        if(!mIntervalDialog.isAdded()){
            mIntervalDialog.show(getChildFragmentManager(),"");
        }
    }

    /**
     * 设置排班
     * */
    private void setAttendanceScheduling(){
        // Null start and end mean no custom time range is sent.
        setAttendanceScheduling(null,null);
    }
    /**
     * 设置排班
     * */
    private void setAttendanceScheduling(String work_range_start,String work_range_end) {
        // Without a user nothing is sent and no loading indicator appears.
        if(mUser==null){
            return;
        }
        mLoadingDialog.showLoading("请稍等～");
        // Arguments, in order: user id, work type, day status, start, end, the scheduled day's
        // date and the leave text; the leave text is sent on every request, not just for leave.
        NetApi.getInstance().moduleOne().setAttendanceScheduling(mUser.getUser_id(),
                                                                         mWorkType,
                                                                         mDayStatus,
                                                                         work_range_start,
                                                                         work_range_end,
                                                                         mScheduling.getDate(),
                                         edLeave.getText().toString())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AttendanceSchedulingDialog.this.mLoadingDialog.dismissLoadingSoon("");
                        ToastUtils.showSingleToast("设置失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        AttendanceSchedulingDialog.this.mLoadingDialog.dismissLoadingSoon("");
                        // An error result leaves the dialog open and skips the listener and the
                        // success toast.
                        if(baseEntity.isError()){
                            return;
                        }
                        if(AttendanceSchedulingDialog.this.mListener!=null){
                            AttendanceSchedulingDialog.this.mListener.successSetting();
                        }
                        ToastUtils.showSingleToast("设置成功");
                        AttendanceSchedulingDialog.this.dismiss();
                    }
                });
    }

}
