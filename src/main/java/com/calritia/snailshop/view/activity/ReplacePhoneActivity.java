/*
 * Lets the user change the phone number used to log in. On start it fetches how many number
 * changes remain: with none left it shows a dialog that closes the page, otherwise it asks for
 * confirmation. The user then requests an SMS code for the new number, which starts a 60-second
 * countdown on the resend label, and submits the number with the code. A successful submit writes
 * the new number into CustomApp.userPhone, refreshes user info, shows a success dialog and
 * notifies Flutter before closing. Every network call runs on the io scheduler, delivers on the
 * main thread and is bound to the activity lifecycle.
 */
package com.calritia.snailshop.view.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.idlefish.flutterboost.FlutterBoost;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.bean.TransferTimesEntity;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 更换手机号
 */
public class ReplacePhoneActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.tv_replace_phone_tip)
    TextView tvReplacePhoneTip;
    @BindView(R.id.ed_replace_phone_phone)
    EditText edReplacePhonePhone;
    @BindView(R.id.tv_replace_phone_code)
    TextView tvReplacePhoneCode;
    @BindView(R.id.ed_replace_phone_code)
    EditText edReplacePhoneCode;
    @BindView(R.id.tv_replace_phone_time)
    TextView tvReplacePhoneTime;

    /**
     * Countdown length in seconds; the timer emits CODE_TIME + 1 values, counting from 60 down to
     * 0.
     */
    private final int CODE_TIME = 60;
    /**
     * Success dialog, created on the first successful submit and reused after that;
     * onBackPressedSupport checks it to decide whether Flutter must still be notified.
     */
    private CommonDialog mCommonDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // Runs once per creation; its result decides whether the page stays open at all.
        getTransferTimes();
    }

    private void initView() {
        titleName.setText("更换手机号");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        // Reads the shared static phone, which submitReplace overwrites after a successful change.
        tvReplacePhoneTip.setText("更换后下次登录可使用新手机号登录\n当前手机号：" + CustomApp.userPhone);
        // The resend label starts disabled; only the countdown's final value enables it.
        tvReplacePhoneTime.setEnabled(false);
        // 下划线
        tvReplacePhoneCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Shared by getCode and submitReplace, so it must exist before either click handler can
        // run.
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * 获取更换手机号次数
     */
    private void getTransferTimes() {
        showLoading();
        NetApi.getInstance().moduleTwo().getTransferTimes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<TransferTimesEntity>>(this) {

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // The progress shown by showLoading is closed on the error path here and
                        // on the success path below.
                        disProgress();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<TransferTimesEntity> entity) {
                        super.onNextWithCatchError(entity);
                        disProgress();
                        // An error response or missing data leaves the page open with no dialog.
                        if (entity.isError())
                            return;
                        TransferTimesEntity mData = entity.getData();
                        if (mData == null)
                            return;
                        // With no changes left, the dialog's only button dismisses it and the
                        // dismissal closes the page; e.g. total 3 and current 0 reads as 3
                        // available, 0 left.
                        if (mData.getCurrent_times() == 0) {
                            CommonTipDialog.builder()
                                    .title("温馨提示")
                                    .content(String.format("店长转移或店长手机号修改可用次数为%s次，您目前还剩0次，无法操作！", mData.getTotal_times()))
                                    .btnList("我知道了")
                                    .dismissCallback(() -> {
                                        finish();
                                    })
                                    .build()
                                    .show(getSupportFragmentManager(), "tip");
                        } else {
                            // Changes remain, so a confirm dialog shows both counts, e.g. total 3
                            // and current 2.
                            CommonTipDialog.builder()
                                    .title("温馨提示")
                                    .content(String.format("店长转移或店长手机号修改可用次数为%s次，您目前还剩%s次，是否确认操作？", mData.getTotal_times(), mData.getCurrent_times()))
                                    .btnList("取消", "确定")
                                    .btnClick((index, content) -> {
                                        // Index 0 is the first button (cancel) and closes the
                                        // page; any other index leaves the form open for the
                                        // change.
                                        if (index == 0) {
                                            finish();
                                        }
                                    })
                                    .build()
                                    .show(getSupportFragmentManager(), "tip");
                        }
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_replace_phone;
    }

    @OnClick({R.id.title_left, R.id.tv_replace_phone_code, R.id.tv_replace_phone_submit, R.id.tv_replace_phone_time})
    public void onViewClicked(View view) {
        // Hides the keyboard before any action, using the clicked view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            // The first get-code link and the resend label below both request a code for whatever
            // is currently typed.
            case R.id.tv_replace_phone_code:
                String phoneNum = edReplacePhonePhone.getText().toString();
                getCode(phoneNum);
                break;
            case R.id.tv_replace_phone_submit:
                String phone = edReplacePhonePhone.getText().toString();
                String smsCode = edReplacePhoneCode.getText().toString();
                submitReplace(phone, smsCode);
                break;
            case R.id.tv_replace_phone_time:
                String phoneNumber = edReplacePhonePhone.getText().toString();
                getCode(phoneNumber);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     */
    private void getCode(String phoneNum) {
        // Validation order: empty input first, then the format check in StringUtils.isMobileNO;
        // the first failure toasts and stops without a request.
        if (TextUtils.isEmpty(phoneNum)) {
            ToasUtils.toastShort(this, "请输入手机号码");
            return;
        }
        if (!StringUtils.isMobileNO(phoneNum)) {
            ToasUtils.toastShort(this, "请输入正确的手机号");
            return;
        }
        mLoadingDialog.showLoading("正在发送...");
        NetApi.getInstance().moduleTwo().getCode(phoneNum, 4, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Code 0 means the server accepted the send, and only then does the
                        // countdown start; otherwise the server message is toasted, and the + ""
                        // turns a null message into the text null.
                        if (entity.getCode() == 0) {
                            ToasUtils.toastShort(ReplacePhoneActivity.this, "验证码发送成功!");
                            startTimer();
                        } else {
                            ToasUtils.toastShort(ReplacePhoneActivity.this, entity.getMessage() + "");
                        }
                    }
                });
    }

    private void startTimer() {
        // Stays disabled for the whole countdown, so the resend label cannot start another request
        // while it runs.
        tvReplacePhoneTime.setEnabled(false);
        // interval ticks 0, 1, 2, ... one second apart, the first after one second; map turns tick
        // n into 60 - n, so the label shows 60s, 59s, ... 1s, and take(61) completes right after
        // the value 0.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return CODE_TIME - aLong.intValue();
                    }
                })
                .take(CODE_TIME + 1)
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<Integer>(this) {
                    @Override
                    public void onNextWithCatchError(Integer integer) {
                        super.onNextWithCatchError(integer);
                        // Positive values show the remaining seconds and swap the get-code link
                        // for the timer label and code field; 0 ends the countdown and re-enables
                        // resend.
                        if (integer > 0) {
                            tvReplacePhoneTime.setText(integer + "s");
                            tvReplacePhoneTime.setVisibility(View.VISIBLE);
                            edReplacePhoneCode.setVisibility(View.VISIBLE);
                            tvReplacePhoneCode.setVisibility(View.GONE);
                        } else {
                            tvReplacePhoneTime.setEnabled(true);
                            tvReplacePhoneTime.setText("再次获取");
                        }
                    }
                });
    }


    private void submitReplace(String phone, String code) {
        // Checks run in order: empty phone, bad phone format, empty code; the first failure toasts
        // and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            ToasUtils.toastShort(ReplacePhoneActivity.this, "请输入手机号码");
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            ToasUtils.toastShort(ReplacePhoneActivity.this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToasUtils.toastShort(ReplacePhoneActivity.this, "验证码格式错误");
            return;
        }
        mLoadingDialog.showLoading("正在提交...");
        // Integer.parseInt throws NumberFormatException if CustomApp.shopId is null or not a
        // decimal integer.
        NetApi.getInstance().updateUserPhone(Integer.parseInt(CustomApp.shopId), phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (entity.getCode() == 0) {
                            // Updates the shared phone so any screen reading CustomApp.userPhone
                            // afterwards sees the new number.
                            CustomApp.userPhone = phone;
                            UserHelper.INSTANCE.refreshUserInfo();
                            showSuccessDialog();
                        } else {
                            ToasUtils.toastShort(ReplacePhoneActivity.this, entity.getMessage() + "");
                        }
                    }
                });
    }

    private void showSuccessDialog() {
        // Built only once; later successes reuse the same dialog.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(this, "success")
                    .setDialogMode(4)
                    .setTitle("温馨提示")
                    .setContent("登录手机号修改成功，\n下次登录请使用新号码")
                    .setDialogCallBack(new CommonDialog.CommonDialogCallBack() {

                        @Override
                        public void entryCallBack(String value1, String value2) {
                            // Confirming notifies Flutter and closes the page; cancelling does
                            // nothing.
                            finishSuccess();
                        }

                        @Override
                        public void cancelCallBack(String value1, String value2) {
                        }
                    });
        }
        mCommonDialog.showDialog();
    }

    @Override
    public void onBackPressedSupport() {
        // Pressing back while the success dialog is open counts as confirming it, so Flutter is
        // still notified before the normal back handling.
        if (null != mCommonDialog && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
            finishSuccess();
        }
        super.onBackPressedSupport();
    }

    // 通知 Flutter 手机号已更换并关闭页面
    private void finishSuccess() {
        // The event carries an empty map, so only its name tells Flutter that the number changed.
        FlutterBoost.instance().sendEventToFlutter("snail_replace_phone_notice", new HashMap<>());
        finish();
    }
}
