/*
 * Runs a screen that emails a spreadsheet export of shop data once the user confirms a
 * verification code requested for CustomApp.userPhone. init sets up the title bar, a date picker
 * and a type picker, reads an optional stocktaking record id from the intent, and prefills the
 * email field from the shop's "email" setting. The fields mType, mStartTime and mEndTime carry the
 * user's choices, with 0 meaning nothing chosen yet. sendExcelCode checks them and hands off to
 * one of four network calls. Each call locks the submit button while it is pending, and a
 * successful response shows a dialog whose dismissal closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.PickerHelper;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.mvp.ui.activity.DataAutoExportActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：数据导出
 */
public class DataExportActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_second)
    TextView titleRightSecond;
    @BindView(R.id.tv_data_export_phone)
    TextView tvDataExportPhone;
    @BindView(R.id.ed_data_export_code)
    AppCompatEditText edDataExportCode;
    @BindView(R.id.tv_data_export_code)
    TextView tvDataExportCode;
    @BindView(R.id.ll_data_export_type)
    LinearLayout llDataExportType;
    @BindView(R.id.tv_data_export_type)
    TextView tvDataExportType;
    @BindView(R.id.tv_data_export_start_time)
    TextView tvDataExportStartTime;
    @BindView(R.id.tv_data_export_end_time)
    TextView tvDataExportEndTime;
    @BindView(R.id.ll_data_export_time)
    LinearLayout llDataExportTime;
    @BindView(R.id.tv_data_export_email)
    TextView tvDataExportEmail;
    @BindView(R.id.tv_data_export_submit)
    TextView tvDataExportSubmit;

    /**
     * Countdown length in seconds. startCountDown shows it at once and then emits CODE_TIME + 1
     * values, counting from CODE_TIME down to 0.
     */
    private final int CODE_TIME = 60; // 验证码等待时间
    private OptionsPickerView mTypePicker;
    private TimePickerView mTimePicker;
    /**
     * Export type as the 1-based position in mTypeStr. 0 means none chosen and blocks submit.
     * initData can force it to 4 without using the picker.
     */
    private int mType;
    /**
     * The array order defines the type numbers: index + 1, so the fourth entry is type 4 and the
     * last is type 6.
     */
    private final String[] mTypeStr = {"会员", "商品", "销售单", "盘点单", "会员余额流水", "店铺报表"};
    /**
     * Date range bounds in seconds since the epoch, 0 meaning unset. The time listener checks each
     * new value against the other bound only when that bound is non-zero.
     */
    private long mStartTime, mEndTime;
    /**
     * Tells the shared mTimePicker which bound its result belongs to. The start or end row click
     * sets it just before calling show.
     */
    private boolean isChooseStart = true;
    /**
     * Record id from the intent extra, 0 by default. When non-zero a single stocktaking record is
     * exported and no date range is needed.
     */
    private int mStocktakingId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_data_export;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initData();
    }

    private void initView() {
        titleName.setText("数据导出");
        titleRightSecond.setVisibility(View.VISIBLE);
        titleRightSecond.setText("自动导出");
        titleRightSecond.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        tvDataExportPhone.setText(CustomApp.userPhone);
    }

    private void initPicker() {
        // Picks dates only: the flags turn on year, month and day and turn off hour, minute and
        // second. One picker serves both bounds, and getListener routes each result by
        // isChooseStart.
        mTimePicker = new TimePickerBuilder(this, getListener())
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(20)
                .setDate(Calendar.getInstance())
                .build();

        List<String> types = new ArrayList<>();
        for (String type : mTypeStr) {
            types.add(type);
        }
        // options1 is the 0-based index into types. Example: the third entry (index 2) gives mType
        // 3 and shows the date row, while the first two entries hide it. Dates already chosen are
        // kept when the row hides and still go into the request.
        mTypePicker = PickerHelper.with(this).getCommonPicker(types, (options1, option2, option3, v) -> {
            mType = options1 + 1;
            if (mType >= 3) {
                llDataExportTime.setVisibility(View.VISIBLE);
            } else {
                llDataExportTime.setVisibility(View.GONE);
            }
            tvDataExportType.setText(mTypeStr[options1]);
        });
    }

    private void initData() {
        // A non-zero id fixes the type at 4 and hides the type row so it cannot be changed.
        // tvDataExportType is not updated here, so the success dialog shows whatever label the
        // layout holds.
        mStocktakingId = getIntent().getIntExtra("stocktaking_id", 0);
        if (mStocktakingId != 0) {
            mType = 4;
            llDataExportType.setVisibility(View.GONE);
        }
        getEmail();
    }

    private void getEmail() {
        // Prefills the email from the shop setting named "email". A response with a non-zero code
        // leaves the field unchanged, and the user can still edit it through showEmailInputDialog.
        NetApi.getInstance()
                .getShopSetting(CustomApp.shopId, "email")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        if (entity.getCode() != 0) {
                            return;
                        }
                        tvDataExportEmail.setText(entity.getData().toString());
                    }
                });
    }

    private OnTimeSelectListener getListener() {
        return new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker's millisecond time is turned into seconds before every DataUtils
                // call. The label shows the chosen day as yyyy-MM-dd.
                String dateStr = DataUtils.stampToDate("yyyy-MM-dd", date.getTime() / 1000);
                if (isChooseStart) {
                    // The start becomes the value DataUtils.getCustomizeDayMorning gives for the
                    // chosen day, in seconds. If it falls after an end already set, a message is
                    // shown and both the previous start and its label stay as they were.
                    long start = DataUtils.getCustomizeDayMorning(0, date.getTime() / 1000).getTime() / 1000;
                    if (mEndTime != 0 && start > mEndTime) {
                        showMsg("开始时间需要小于结束时间");
                        return;
                    }
                    mStartTime = start;
                    tvDataExportStartTime.setText(dateStr);
                } else {
                    // The end comes from DataUtils.getCustomizeDayNight in the same way. It is
                    // refused only when it falls before a start already set, and a refused choice
                    // leaves mEndTime and its label untouched.
                    long end = DataUtils.getCustomizeDayNight(0, date.getTime() / 1000).getTime() / 1000;
                    if (mStartTime != 0 && end < mStartTime) {
                        showMsg("结束时间需要大于开始时间");
                        return;
                    }
                    mEndTime = end;
                    tvDataExportEndTime.setText(dateStr);
                }
            }
        };
    }

    @OnClick({R.id.title_left, R.id.title_right_second, R.id.tv_data_export_code, R.id.ll_data_export_type,
            R.id.ll_data_export_start_time, R.id.ll_data_export_end_time, R.id.tv_data_export_submit,
            R.id.ll_data_export_email})
    public void onViewClicked(View view) {
        // Every listed id reaches this method through the binding class. The start and end rows
        // set isChooseStart before showing the single shared date picker, because the listener
        // reads that flag when a date is picked.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_second:
                ActivityJump.toActivity(this, DataAutoExportActivity.class);
                break;
            case R.id.tv_data_export_code: //获取验证码
                getExcelCode();
                break;
            case R.id.ll_data_export_type:
                showTypeDialog();
                break;
            case R.id.ll_data_export_start_time:
                isChooseStart = true;
                mTimePicker.show();
                break;
            case R.id.ll_data_export_end_time:
                isChooseStart = false;
                mTimePicker.show();
                break;
            case R.id.ll_data_export_email:
                showEmailInputDialog();
                break;
            case R.id.tv_data_export_submit:
                sendExcelCode();
                break;
        }
    }

    /**
     * 显示导出类型弹窗
     */
    private void showTypeDialog() {
        if (mTypePicker != null) {
            mTypePicker.show();
        }
    }

    /**
     * 接收邮箱填写
     */
    private void showEmailInputDialog() {
        new MaterialDialog.Builder(this)
                .title("接收邮箱")
                .input("请输入接收邮箱", tvDataExportEmail.getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input is ignored and the previous address is kept, so the dialog
                        // can change the email but never clear it.
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        tvDataExportEmail.setText(input.toString());
                    }
                })
                .show();
    }

    /**
     * 获取excel验证码
     */
    private void getExcelCode() {
        // Disabled before the request so repeated taps cannot send several codes. A failed
        // request or the countdown's final tick enables it again.
        tvDataExportCode.setEnabled(false);
        // Requests the code with the literal arguments 9 and 0. A success starts the countdown,
        // which then owns the button. A response that arrives but is not isSuccess enables the
        // button again at once.
        NetApi.getInstance()
                .moduleTwo()
                .getCode(CustomApp.userPhone, 9, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnError(throwable -> tvDataExportCode.setEnabled(true))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            DataExportActivity.this.showMsg("获取验证码成功");
                            startCountDown();
                        } else {
                            tvDataExportCode.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 验证码倒计时
     */
    private void startCountDown() {
        // Shows the full count right away because Observable.interval first fires only after one
        // second. Setting only the anti-alias flag removes the underline that the retry label
        // adds. The code input becomes visible once a code has been sent.
        tvDataExportCode.setText(String.format("%ss", CODE_TIME));
        tvDataExportCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        edDataExportCode.setVisibility(View.VISIBLE);
        // Worked example: tick n (0, 1, 2…) maps to 60 − n, so the label shows 60s, 59s and so on.
        // take(61) ends the stream after the value 0, about 61 s in, which restores the underlined
        // retry label and enables the button. The lifecycle binding stops the ticks when the
        // screen goes away.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return CODE_TIME - aLong;
                    }
                })
                .take(CODE_TIME + 1)
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNextWithCatchError(Long aLong) {
                        super.onNextWithCatchError(aLong);
                        if (aLong > 0) {
                            tvDataExportCode.setText(String.format("%ss", aLong));
                        } else {
                            tvDataExportCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
                            tvDataExportCode.setText("再次获取");
                            tvDataExportCode.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 发送邮件
     */
    private void sendExcelCode() {
        // Checks run in order: code, then type, then email. The first one that fails shows its
        // message and stops the submit.
        String code = edDataExportCode.getText().toString();
        String email = tvDataExportEmail.getText().toString();
        if (code.isEmpty()) {
            showMsg("请填写验证码");
            return;
        }

        if (mType == 0) {
            showMsg("请选择导出类型");
            return;
        }

        if (email.isEmpty()) {
            showMsg("请填写邮箱");
            return;
        }

        // Types 3, 4 and 5 each have their own endpoint and return here. Types 1, 2 and 6 fall
        // through to the shared sendExcelEmail call below.
        if (mType == 3) { // 销售单导出
            exportSaleLogs(code, email);
            return;
        } else if (mType == 4) { // 盘点单
            exportStocktaking(code, email);
            return;
        } else if (mType == 5) { // 会员余额流水
            exportBalanceLogs(code, email);
            return;
        } else if (mType == 6) { // 店铺报表
            // Of the types that fall through, only type 6 requires both dates. Types 1 and 2 send
            // whatever mStartTime and mEndTime hold, which is 0 when they are unset.
            if (mStartTime == 0 || mEndTime == 0) {
                showMsg("请选择时间");
                return;
            }
            AnalysisHelper.with(this)
                    .click("btn_click", "报表导出");
        }

        // The type sent to the server is remapped: 6 goes as 4, while 1 and 2 go unchanged.
        NetApi.getInstance()
                .sendExcelEmail(CustomApp.shopId, code, email, mType == 6 ? 4 : mType, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        showProgress();
                        tvDataExportSubmit.setEnabled(false);
                    }
                })
                .doFinally(() -> {
                    disProgress();
                    tvDataExportSubmit.setEnabled(true);
                })
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // Only a successful response opens the dialog that ends the screen. Any
                        // other result leaves the form as it is for another try.
                        if (entity.isSuccess()) {
                            showSuccessDialog();
                        }
                    }
                });
    }

    /**
     * 订单导出
     *
     * @param code  验证码
     * @param email 邮箱
     */
    private void exportSaleLogs(String code, String email) {
        // Sale logs always need both dates. The request uses the same progress and button locking
        // as sendExcelCode and adds the store id and phone.
        if (mStartTime == 0 || mEndTime == 0) {
            showMsg("请选择时间");
            return;
        }
        NetApi.getInstance()
                .moduleOne()
                .sendSaleLogsExcelEmail(CustomApp.userPhone, CustomApp.shopId, CustomApp.storeId, mStartTime, mEndTime, email, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        showProgress();
                        tvDataExportSubmit.setEnabled(false);
                    }
                })
                .doFinally(() -> {
                    disProgress();
                    tvDataExportSubmit.setEnabled(true);
                })
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            showSuccessDialog();
                        }
                    }
                });
    }

    /**
     * 导出盘点单
     *
     * @param code  验证码
     * @param email 邮箱
     */
    private void exportStocktaking(String code, String email) {
        // A date range is required only when no record id was passed. With an id the dates go
        // through as they are, possibly 0.
        if (mStocktakingId == 0 && (mStartTime == 0 || mEndTime == 0)) {
            showMsg("请选择时间");
            return;
        }

        // Mode flag for the server: 0 exports by date range, 1 exports the single record
        // mStocktakingId.
        int type = mStocktakingId == 0 ? 0 : 1;

        NetApi.getInstance()
                .moduleOne()
                .exportStocktaking(type, mStocktakingId, email, CustomApp.userPhone, code, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        showProgress();
                        tvDataExportSubmit.setEnabled(false);
                    }
                })
                .doFinally(() -> {
                    disProgress();
                    tvDataExportSubmit.setEnabled(true);
                })
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            showSuccessDialog();
                        }
                    }
                });
    }

    /**
     * Exports member balance logs. It follows the same rule as exportSaleLogs, with both dates
     * required, and the same progress and button locking.
     */
    private void exportBalanceLogs(String code, String email) {
        if (mStartTime == 0 || mEndTime == 0) {
            showMsg("请选择时间");
            return;
        }
        NetApi.getInstance()
                .moduleOne()
                .exportBalanceWater(CustomApp.userPhone, CustomApp.shopId, CustomApp.storeId, mStartTime, mEndTime, email, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        showProgress();
                        tvDataExportSubmit.setEnabled(false);
                    }
                })
                .doFinally(() -> {
                    disProgress();
                    tvDataExportSubmit.setEnabled(true);
                })
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            showSuccessDialog();
                        }
                    }
                });

    }

    /**
     * 提交成功弹窗
     */
    private void showSuccessDialog() {
        // The message is built from the current type label and email text. Any dismissal, the
        // button included, finishes the activity, so the user leaves the screen after every
        // successful export.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("%s数据导出成功，系统立即发送到邮箱：%s，请注意查收", tvDataExportType.getText().toString(),
                        tvDataExportEmail.getText().toString()))
                .positiveText("知道了")
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
