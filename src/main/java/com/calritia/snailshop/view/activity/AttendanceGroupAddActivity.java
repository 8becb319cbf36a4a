/*
 * Edits or creates one attendance group held in a single AttendanceGroupBean, then validates it
 * and sends it to the server. Every row tap opens a picker, dialog or child screen, and each
 * result is written into that bean and echoed into a TextView. Results come back through
 * onTimeSelect, onConfirm, onInput, the list callbacks and onActivityResult. The mTimeType field
 * is set just before the time picker or interval dialog opens and read again in their callbacks,
 * so it decides whether a value counts as start or end of work. Saving either opens the scheduling
 * screen (scheduled type) or posts a refresh event, then closes with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.TimeIntervalDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own callback for the interval dialog and for both text-input dialogs, so
 * onConfirm and onInput must use mTimeType or the dialog tag to tell which field the result
 * belongs to.
 */
public class AttendanceGroupAddActivity extends BaseNewActivity implements TimeIntervalDialog.ConfirmInterface, MaterialDialog.InputCallback {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_aga_save)
    TextView tvAgaSave;
    @BindView(R.id.tv_aga_name)
    TextView tvAgaName;
    @BindView(R.id.tv_aga_person)
    TextView tvAgaPerson;
    @BindView(R.id.tv_aga_type)
    TextView tvAgaType;
    @BindView(R.id.tv_aga_up_time)
    TextView tvAgaUpTime;
    @BindView(R.id.tv_aga_up_interval)
    TextView tvAgaUpInterval;
    @BindView(R.id.tv_aga_down_time)
    TextView tvAgaDownTime;
    @BindView(R.id.tv_aga_down_interval)
    TextView tvAgaDownInterval;
    @BindView(R.id.tv_aga_wifi)
    TextView tvAgaWifi;
    @BindView(R.id.tv_aga_cycle)
    TextView tvAgaCycle;
    @BindView(R.id.tv_aga_date)
    TextView tvAgaDate;
    @BindView(R.id.tv_aga_location)
    TextView tvAgaLocation;
    @BindView(R.id.tv_aga_distance)
    TextView tvAgaDistance;
    @BindView(R.id.ll_aga_scheduling)
    LinearLayout llAgaScheduling;
    @BindView(R.id.ll_aga_cycle)
    LinearLayout llAgaCycle;
    @BindView(R.id.ll_aga_date)
    LinearLayout llAgaDate;

    /**
     * Created once in initPicker and reused for both the start and end interval, so isAdded is
     * checked before each show.
     */
    private TimeIntervalDialog mIntervalDialog;
    // 0上班时间 1下班时间
    private int mTimeType;
    /**
     * Built once and shown for both start and end time; mTimeType picks which bean field receives
     * the selection.
     */
    private TimePickerView mTimePicker;
    /**
     * The one model this screen edits: taken from the "group" extra when editing, or a fresh
     * instance when adding; saveGroup validates it and saveAttendanceGroup sends it as-is.
     */
    private AttendanceGroupBean mGroupBean;

    /**
     * Request codes passed to child screens and matched in onActivityResult to route each result
     * to its setter.
     */
    private final int REQ_CLERK = 0;
    private final int REQ_WIFI = 1;
    private final int REQ_CYCLE = 2;
    private final int REQ_MAP = 3;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
    }

    // 时间选择器
    private void initPicker() {
        mTimePicker = new TimePickerBuilder(this, getTimeListener())
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();

        mIntervalDialog = TimeIntervalDialog.newInstance().addConfirmListener(this);
    }

    private void initData() {
        // A missing extra means add mode; a present one means edit mode, and its values are copied
        // into the views.
        mGroupBean = getIntent().getParcelableExtra("group");

        if (mGroupBean == null) {
            titleName.setText("新增考勤组");
            mGroupBean = new AttendanceGroupBean();
            // Only the label is set here; group_type is left at whatever the new bean holds until
            // the user picks a type.
            tvAgaType.setText("弹性制");
        } else {
            titleName.setText("编辑考勤组");
            initGroup();
        }
    }

    private void initGroup() {
        // Applied first so the rows for the stored type are shown or hidden before their texts are
        // filled.
        changeType(mGroupBean.getGroup_type());
        tvAgaName.setText(mGroupBean.getName());

        tvAgaUpTime.setText(mGroupBean.getGo_work());
        tvAgaDownTime.setText(mGroupBean.getAfter_work());

        if (mGroupBean.getAttendance_user() != null && mGroupBean.getAttendance_user().size() > 0) {
            // Each name is prefixed with the one-character separator and the leading one is cut
            // off, so users "A" and "B" give "、A、B" and then "A、B"; a length above 1 means at
            // least one name was added.
            StringBuilder userBuilder = new StringBuilder();
            for (AttendanceGroupBean.AttendanceUserBean user : mGroupBean.getAttendance_user()) {
                userBuilder.append("、").append(user.getUser_name());
            }
            if (userBuilder.length() > 1) {
                tvAgaPerson.setText(userBuilder.substring(1));
            }
        }

        // wifi
        if (mGroupBean.getWifi_data() != null && mGroupBean.getWifi_data().size() > 0) {
            StringBuilder userBuilder = new StringBuilder();
            for (AttendanceGroupBean.WifiDataBean user : mGroupBean.getWifi_data()) {
                userBuilder.append("、").append(user.getWifi_name());
            }
            if (userBuilder.length() > 1) {
                tvAgaWifi.setText(userBuilder.substring(1));
            }
        }
        // 周期
        if (!TextUtils.isEmpty(mGroupBean.getCycle_name())) {
            tvAgaCycle.setText(mGroupBean.getCycle_name());
        }

        // 日期
        if (mGroupBean.getFixed_work_time() != null && mGroupBean.getFixed_work_time().size() > 0) {
            StringBuilder userBuilder = new StringBuilder();
            for (int i = 0; i < mGroupBean.getFixed_work_time().size(); i++) {
                if (mGroupBean.getFixed_work_time().get(i) == 1) {
                    switch (i) {
                        case 0:
                            userBuilder.append("、").append("星期天");
                            break;
                        case 1:
                            userBuilder.append("、").append("星期一");
                            break;
                        case 2:
                            userBuilder.append("、").append("星期二");
                            break;
                        case 3:
                            userBuilder.append("、").append("星期三");
                            break;
                        case 4:
                            userBuilder.append("、").append("星期四");
                            break;
                        case 5:
                            userBuilder.append("、").append("星期五");
                            break;
                        case 6:
                            userBuilder.append("、").append("星期六");
                            break;
                    }
                }
            }
            // Stays empty when no flag is 1, and then the date text is left untouched.
            if (!TextUtils.isEmpty(userBuilder)) {
                tvAgaDate.setText(userBuilder.substring(1));
            }
        }

        // 定位
        if (!TextUtils.isEmpty(mGroupBean.getAddress())) {
            tvAgaLocation.setText(mGroupBean.getAddress());
        }

        // A distance of zero or below is treated as not set and leaves the field blank.
        if (mGroupBean.getEffective_distance() > 0) {
            tvAgaDistance.setText(String.valueOf(mGroupBean.getEffective_distance()));
        }
    }

    private OnTimeSelectListener getTimeListener() {
        // One listener serves both rows; mTimeType, set by the row that opened the picker, picks
        // the field to write.
        return new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed because the picker only offers hour and minute; the
                // millisecond time is divided by 1000 before being formatted with the HH:mm:ss
                // pattern, so 9:30 is stored with ":00" seconds.
                if (mTimeType == 0) {
                    date.setSeconds(0);
                    mGroupBean.setGo_work(DataUtils.stampToDate("HH:mm:ss", date.getTime() / 1000));
                    tvAgaUpTime.setText(mGroupBean.getGo_work());
                } else if (mTimeType == 1) {
                    date.setSeconds(0);
                    mGroupBean.setAfter_work(DataUtils.stampToDate("HH:mm:ss", date.getTime() / 1000));
                    tvAgaDownTime.setText(mGroupBean.getAfter_work());
                }
            }
        };
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance_group_add;
    }

    @OnClick({R.id.title_left, R.id.ll_aga_name, R.id.ll_aga_person, R.id.ll_aga_type_tip,
            R.id.ll_aga_up_time, R.id.ll_aga_down_time, R.id.ll_aga_up_interval,
            R.id.ll_aga_down_interval, R.id.ll_aga_wifi, R.id.ll_aga_cycle,
            R.id.ll_aga_date, R.id.ll_aga_location, R.id.ll_aga_distance,
            R.id.tv_aga_save, R.id.tv_aga_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_aga_name:
                showInputDialog("name");
                break;
            case R.id.ll_aga_person:
                // The current user list is passed along so the choosing screen can open with it;
                // the reply comes back under REQ_CLERK.
                AttendanceChooseClerkActivity.startForResult(this, mGroupBean.getAttendance_user(), REQ_CLERK);
                break;
            case R.id.ll_aga_type_tip:
                showTypeTip();
                break;
            case R.id.ll_aga_up_time:
                // mTimeType must be set before show, since the shared picker callback reads it to
                // choose start or end time.
                mTimeType = 0;
                mTimePicker.show();
                break;
            case R.id.ll_aga_down_time:
                mTimeType = 1;
                mTimePicker.show();
                break;
            case R.id.ll_aga_up_interval:
                mTimeType = 0;
                // Showing a DialogFragment that is already added throws an IllegalStateException,
                // so a fast second tap is ignored.
                if (!mIntervalDialog.isAdded()) {
                    mIntervalDialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.ll_aga_down_interval:
                mTimeType = 1;
                if (!mIntervalDialog.isAdded()) {
                    mIntervalDialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.ll_aga_wifi:
                AttendanceWifiActivity.startForResult(this, mGroupBean.getWifi_data(), REQ_WIFI);
                break;
            case R.id.ll_aga_cycle:
                toSetCycle();
                break;
            case R.id.ll_aga_date:
                showDateChooseDialog();
                break;
            case R.id.ll_aga_location:
                toSetMap();
                break;
            case R.id.ll_aga_distance:
                showInputDialog("distance");
                break;
            case R.id.tv_aga_save:
                saveGroup();
                break;
            case R.id.tv_aga_type:
                showTypeDialog();
                break;
        }
    }

    private void showTypeTip() {
        // Explains the three types: scheduled needs shift planning, fixed suits set working hours,
        // and flexible allows punching at any time with no late or early detection.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("排班制需要排班，可设置白晚班上下班时间\n固定制适合一般宠物店，有固定上下班时间\n弹性制上下班时间不固定，随意打卡，此模式不能识别迟到早退哦。")
                .positiveText("确定")
                .show();
    }

    // 选择考勤类型
    private void showTypeDialog() {
        new MaterialDialog.Builder(this)
                .items("弹性制", "排班制", "固定制")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // List positions are shifted down by one to match the stored type codes:
                        // position 0 (flexible) gives -1, 1 (scheduled) gives 0 and 2 (fixed)
                        // gives 1.
                        changeType(which - 1);
                    }
                }).show();
    }

    // 改变type
    private void changeType(int type) {
        // Flexible has no working hours, so the scheduling block is hidden; the date and cycle
        // rows are left as they are.
        if (type == -1) {
            tvAgaType.setText("弹性制");
            llAgaScheduling.setVisibility(View.GONE);
            mGroupBean.setGroup_type(-1);
        } else if (type == 0) {
            tvAgaType.setText("排班制");
            llAgaDate.setVisibility(View.GONE);
            llAgaCycle.setVisibility(View.VISIBLE);
            llAgaScheduling.setVisibility(View.VISIBLE);
            mGroupBean.setGroup_type(0);
        } else if (type == 1) {
            tvAgaType.setText("固定制");
            llAgaDate.setVisibility(View.VISIBLE);
            llAgaCycle.setVisibility(View.GONE);
            llAgaScheduling.setVisibility(View.VISIBLE);
            mGroupBean.setGroup_type(1);
        }
    }

    // 日期选择dialog
    private void showDateChooseDialog() {
        // Turns the stored flags into the selected positions the dialog expects; for
        // [1,0,0,0,0,0,1] the preselection is {0, 6}, Sunday and Saturday.
        List<Integer> temp = new ArrayList<>();
        if (mGroupBean.getFixed_work_time() != null) {
            for (int i = 0; i < mGroupBean.getFixed_work_time().size(); i++) {
                if (mGroupBean.getFixed_work_time().get(i) == 1) {
                    temp.add(i);
                }
            }
        }

        Integer[] chooseIds = new Integer[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            chooseIds[i] = temp.get(i);
        }

        new MaterialDialog.Builder(this)
                .title("选择上班日期")
                .negativeText("取消")
                .positiveText("确定")
                .items("星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
                .itemsCallbackMultiChoice(chooseIds, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Rebuilds all seven flags from the chosen positions, so unticked days
                        // become 0 and the list always ends up with seven entries.
                        List<Integer> choose = Arrays.asList(which);

                        List<Integer> result = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            if (choose.contains(i)) {
                                result.add(1);
                            } else {
                                result.add(0);
                            }
                        }

                        StringBuilder builder = new StringBuilder();
                        // Labels are joined in the order the dialog returns them, with the same
                        // separator trick used elsewhere.
                        for (CharSequence c : text) {
                            builder.append("、").append(c);
                        }

                        if (!TextUtils.isEmpty(builder)) {
                            tvAgaDate.setText(builder.substring(1));
                        } else {
                            tvAgaDate.setText("");
                        }

                        mGroupBean.setFixed_work_time(result);
                        // The return value belongs to the library's multi-choice callback; this
                        // code does its work regardless of it.
                        return false;
                    }
                }).show();
    }

    // 输入文字
    private void showInputDialog(String tag) {
        // The tag is stored on the dialog so the shared onInput can tell which field the text
        // belongs to.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).tag(tag);
        switch (tag) {
            case "name":
                builder.title("考勤名称")
                        .input("请输入考勤名称", "", this);
                break;
            case "distance":
                builder.title("考勤距离")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入大于50米考勤距离(单位：米)", "", this);
                break;
        }
        builder.show();
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence text) {
        // A dialog without a tag is not one built by showInputDialog and is skipped.
        if (dialog.getTag() == null) {
            return;
        }

        // Empty input leaves the previous name or distance unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        switch ((String) dialog.getTag()) {
            case "name":
                tvAgaName.setText(text);
                mGroupBean.setName(text.toString());
                break;
            case "distance":
                tvAgaDistance.setText(text);
                // The text is stored as a long through NumberUtils.stringToLong; saveGroup checks
                // this number, not the shown text.
                mGroupBean.setEffective_distance(NumberUtils.stringToLong(text.toString()));
                break;
        }
    }

    // 保存
    private void saveGroup() {
        // Checks run in a fixed order and stop at the first failure with a message.
        if (TextUtils.isEmpty(mGroupBean.getName())) {
            showMsg("请设置考勤名称");
            return;
        }
        // Only a null list is rejected here; an empty list passes.
        if (mGroupBean.getAttendance_user() == null) {
            showMsg("请选择考勤组员");
            return;
        }
        // At least one punch method is needed: a Wi-Fi list or an address.
        if (mGroupBean.getWifi_data() == null && TextUtils.isEmpty(mGroupBean.getAddress())) {
            showMsg("请选择考勤wifi或考勤地点至少一种");
            return;
        }
        // A distance applies only when an address is set; values below 50 are rejected and 50
        // itself passes.
        if (!TextUtils.isEmpty(mGroupBean.getAddress()) && mGroupBean.getEffective_distance() < 50) {
            showMsg("请设置大于50米的考勤距离");
            return;
        }
        // Flexible groups have no set hours, so they skip the time, cycle and date checks below.
        if (mGroupBean.getGroup_type() == -1) {
            saveAttendanceGroup();
            return;
        }
        if (TextUtils.isEmpty(mGroupBean.getGo_work())) {
            showMsg("请设置上班时间");
            return;
        }
        if (TextUtils.isEmpty(mGroupBean.getAfter_work())) {
            showMsg("请设置下班时间");
            return;
        }
        // Scheduled groups need the shift times filled in by the cycle screen through setCycle.
        if (mGroupBean.getGroup_type() == 0 && mGroupBean.getWork_time() == null) {
            showMsg("请设置排班周期");
            return;
        }
        if (mGroupBean.getGroup_type() == 1) {
            // Fixed groups need all seven weekday flags and at least one work day; a list from
            // showDateChooseDialog always has seven entries.
            if (mGroupBean.getFixed_work_time() == null || mGroupBean.getFixed_work_time().size() != 7) {
                showMsg("请设置上班日期");
                return;
            }
            if (!mGroupBean.getFixed_work_time().contains(1)) {
                showMsg("请至少选择一天上班");
                return;
            }
        }

        saveAttendanceGroup();
    }

    private void saveAttendanceGroup() {
        // Disabling save before the request blocks repeat taps from sending the group twice; both
        // callbacks enable it again.
        tvAgaSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne()
                .setAttendanceGroup(mGroupBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvAgaSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvAgaSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error reply keeps the screen open with the form as it is, after the
                        // button and loading dialog are restored.
                        if (baseEntity.isError()) {
                            return;
                        }
                        showMsg("设置成功");
                        // A scheduled group still needs shifts planned, so the scheduling screen
                        // opens with the id read from the response data; other types only tell
                        // listeners to refresh.
                        if (mGroupBean.getGroup_type() == 0) {
                            Intent schedulingIntent = new Intent(mContext, AttendanceSchedulingActivity.class);
                            schedulingIntent.putExtra("id", NumberUtils.stringToInt(baseEntity.getData().toString()));
                            startActivity(schedulingIntent);
                        } else {
                            EventBus.getDefault().post(new EventTags.AttendancePunchRefresh());
                        }
                        // Both paths report success to the caller and close this screen.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onConfirm(int startHour, int startMinute, int endHour, int endMinute) {
        // mTimeType was set by the interval row that opened the dialog; the range is stored as
        // text in the "%s:%s:00-%s:%s:00" pattern, with each part passed through
        // NumberUtils.formatTwoDigits.
        if (mTimeType == 0) {
            mGroupBean.setGo_work_effective(String.format("%s:%s:00-%s:%s:00",
                    NumberUtils.formatTwoDigits(startHour), NumberUtils.formatTwoDigits(startMinute),
                    NumberUtils.formatTwoDigits(endHour), NumberUtils.formatTwoDigits(endMinute)));
            tvAgaUpInterval.setText(mGroupBean.getGo_work_effective());
        } else if (mTimeType == 1) {
            mGroupBean.setAfter_work_effective(String.format("%s:%s:00-%s:%s:00",
                    NumberUtils.formatTwoDigits(startHour), NumberUtils.formatTwoDigits(startMinute),
                    NumberUtils.formatTwoDigits(endHour), NumberUtils.formatTwoDigits(endMinute)));
            tvAgaDownInterval.setText(mGroupBean.getAfter_work_effective());
        }
    }

    // 跳转设置排班周期
    private void toSetCycle() {
        // Both times must be set first because the cycle screen receives the whole bean, times
        // included.
        if (TextUtils.isEmpty(mGroupBean.getGo_work()) || TextUtils.isEmpty(mGroupBean.getAfter_work())) {
            showMsg("请设置上、下班时间后设置排班周期");
            return;
        }
        AttendanceCycleAddActivity.startForResult(this, mGroupBean, REQ_CYCLE);
    }

    // 跳转地图
    private void toSetMap() {
        Intent intent = new Intent(this, AttendanceMapChooseActivity.class);
        startActivityForResult(intent, REQ_MAP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_CLERK:
                setUsers(data);
                break;
            case REQ_WIFI:
                setWifi(data);
                break;
            case REQ_CYCLE:
                setCycle(data);
                break;
            case REQ_MAP:
                setLocation(data);
                break;
        }
    }

    /**
     * 添加考勤用户
     */
    private void setUsers(Intent data) {
        // The chosen users replace the old list entirely; each becomes an entry built from user id
        // and true name.
        ArrayList<ShopsBean> users = data.getParcelableArrayListExtra("users");

        List<AttendanceGroupBean.AttendanceUserBean> beans = new ArrayList<>();
        StringBuilder userBuilder = new StringBuilder();
        for (ShopsBean user : users) {
            userBuilder.append("、").append(user.getUser().getTruename());
            beans.add(new AttendanceGroupBean.AttendanceUserBean(user.getUser_id(), user.getUser().getTruename()));
        }
        // The label is only updated when at least one user was returned.
        if (userBuilder.length() > 1) {
            tvAgaPerson.setText(userBuilder.substring(1));
        }
        mGroupBean.setAttendance_user(beans);
    }

    /**
     * 添加wifi
     */
    private void setWifi(Intent data) {
        List<AttendanceGroupBean.WifiDataBean> beans = new ArrayList<>();
        // Entries come from a set, so their order, and so the order of the shown names, is not
        // fixed.
        HashSet<String> wifis = (HashSet<String>) data.getSerializableExtra("wifi");
        StringBuilder wifiBuilder = new StringBuilder();
        // 每项以"/-="分隔，第一段为wifi名称
        for (String wifi : wifis) {
            String[] attr = wifi.split("/-=");
            // Entries that do not split into exactly two parts are skipped; "X/-=Y" becomes a bean
            // built from ("Y", "X") and shows "X".
            if (attr != null && attr.length == 2) {
                wifiBuilder.append("、").append(attr[0]);
                beans.add(new AttendanceGroupBean.WifiDataBean(attr[1], attr[0]));
            }
        }
        if (wifiBuilder.length() > 1) {
            tvAgaWifi.setText(wifiBuilder.substring(1));
        }
        // The Wi-Fi list is replaced as a whole, even by an empty one.
        mGroupBean.setWifi_data(beans);
    }

    /**
     * 设置周期
     */
    private void setCycle(Intent data) {
        mGroupBean.setCycle_name(data.getStringExtra("name"));
        // Missing "day" or "count" extras become 0.
        mGroupBean.setCycle_times(data.getIntExtra("day", 0));
        mGroupBean.setPlan_times(data.getIntExtra("count", 0));
        ArrayList time = data.getParcelableArrayListExtra("times");
        // The shift times go into work_time, which saveGroup needs to be non-null for scheduled
        // groups.
        mGroupBean.setWork_time(time);

        tvAgaCycle.setText(DefaultUtil.getString(mGroupBean.getCycle_name()));
    }

    /**
     * 设置考勤地点
     */
    private void setLocation(Intent data) {
        // Both the intent and the poi extra are guarded before use.
        if (data == null) {
            return;
        }
        PoiItem item = data.getParcelableExtra("poi");
        if (item == null) {
            return;
        }
        tvAgaLocation.setText(DefaultUtil.getString(item.getTitle()));
        // Coordinates are copied only when the place has a point; otherwise the bean keeps its old
        // latitude and longitude.
        if (item.getLatLonPoint() != null) {
            mGroupBean.setLatitude(item.getLatLonPoint().getLatitude());
            mGroupBean.setLongitude(item.getLatLonPoint().getLongitude());
        }
        // Setting the address makes saveGroup require a distance of at least 50.
        mGroupBean.setAddress(item.getTitle());
    }
}
