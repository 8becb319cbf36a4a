/*
 * Runs the password-recovery screen: the user enters an 11-digit phone number, asks for a code by
 * text or by voice call, types the 6-digit code and a new password, and submits. An edit to any of
 * the three inputs re-runs checkInput, which enables the submit button only when all three fields
 * qualify. Network calls go through NetApi on the io scheduler and report back on the main thread.
 * A successful send starts the countdown, and a successful reset shows a dialog whose confirm
 * returns the phone number to the calling activity. Dialog confirmations come back through
 * entryCallBack, matched by the dialog's title text.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.RxTimerUtil;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.ProtocolTipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sunmi 找回密码
 */
public class SunmiSignUpModifyFragment extends BaseFragment implements CommonDialog.CommonDialogCallBack {

    @BindView(R.id.ed_sign_up_phone)
    AppCompatEditText edSignUpPhone;
    @BindView(R.id.ed_sign_up_password)
    AppCompatEditText edSignUpPassword;
    @BindView(R.id.ed_sign_up_code)
    AppCompatEditText edSignUpCode;
    @BindView(R.id.tv_sign_up_getCode)
    TextView tvSignUpGetCode;
    @BindView(R.id.tv_sign_up_codeTime)
    TextView tvSignUpCodeTime;
    @BindView(R.id.ll_sign_up_speech_verification)
    LinearLayout llSignUpSpeechVerification;
    @BindView(R.id.tv_sign_up_sign)
    TextView tvSignUpSign;
    @BindView(R.id.tv_sign_up_version)
    TextView tvSignUpVersion;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * One watcher is shared by all three inputs, so an edit to any one field re-checks the whole
     * form, not just that field.
     */
    private TextWatcher mTextWatcher = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            checkInput();
        }
    };

    /**
     * The arguments bundle is empty; nothing in the shown code reads arguments.
     */
    public static SunmiSignUpModifyFragment newInstance() {
        Bundle args = new Bundle();
        SunmiSignUpModifyFragment fragment = new SunmiSignUpModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_sunmi_sign_up_modify;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initEvent uses the bound views, so it must run only after binding has filled the fields.
        initEvent();
    }

    private void initEvent() {
        tvSignUpGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvSignUpVersion.setText(String.format("蜗牛小店 %s", CustomApp.AppVersion));
        // The button starts disabled because every field is empty, and checkInput is the only
        // place that enables it again.
        tvSignUpSign.setEnabled(false);
        edSignUpPassword.addTextChangedListener(mTextWatcher);
        edSignUpCode.addTextChangedListener(mTextWatcher);
        edSignUpPhone.addTextChangedListener(mTextWatcher);
    }

    private void checkInput() {
        String password = edSignUpPassword.getText().toString();
        String verificationCode = edSignUpCode.getText().toString();
        String phone = edSignUpPhone.getText().toString();
        // Code and phone must match their lengths exactly, so a 12-digit phone or a 7-digit code
        // keeps the button disabled. The password only has to be non-empty.
        boolean systemCondition = !TextUtils.isEmpty(verificationCode) && verificationCode.length() == 6;
        boolean phoneCondition = !TextUtils.isEmpty(phone) && phone.length() == 11;
        boolean passwordCondition = !TextUtils.isEmpty(password);
        // Selected and enabled are set from the same result, so the button's look and whether it
        // can be clicked always agree.
        tvSignUpSign.setSelected(systemCondition && phoneCondition && passwordCondition);
        tvSignUpSign.setEnabled(systemCondition && phoneCondition && passwordCondition);
    }

    @OnClick({R.id.tv_sign_up_service, R.id.tv_sign_up_agreement, R.id.tv_sign_up_back,
            R.id.tv_sign_up_getCode, R.id.tv_sign_up_codeTime, R.id.tv_sign_up_sign,
            R.id.ll_sign_up_speech_verification})
    public void onViewClicked(View view) {
        // The get-code link and the countdown label both send a text code. The label is disabled
        // while it counts, so it only reaches here once it shows the retry text.
        switch (view.getId()) {
            case R.id.tv_sign_up_back:
                _mActivity.finish();
                break;
            case R.id.tv_sign_up_getCode:
            case R.id.tv_sign_up_codeTime:
                getMessageCode();
                break;
            case R.id.tv_sign_up_sign:
                signUpOrGetPassword();
                break;
            case R.id.tv_sign_up_service:
                ActivityJump.jumpUrl(_mActivity, Constant.URL_USER_SERVICE, true);
                break;
            case R.id.tv_sign_up_agreement:
                ActivityJump.jumpUrl(_mActivity, Constant.URL_PRIVACY, true);
                break;
            // A voice code is not requested here. A confirmation dialog opens first, and
            // entryCallBack sends the request when the user confirms.
            case R.id.ll_sign_up_speech_verification:
                showCommonDialog(1);
                break;
            default:
                break;
        }
    }

    /**
     * 未勾选协议时先弹出协议提示，确认后再提交
     */
    private void signUpOrGetPassword() {
        if (!cbAgree.isChecked()) {
            ProtocolTipDialog.newInstance()
                    .addConFirmClickListener(view -> {
                        // Confirming also ticks the box, so a later submit skips this dialog.
                        cbAgree.setChecked(true);
                        signUpOrGetPasswordReal();
                    })
                    .show(getChildFragmentManager(), "modify");
        } else {
            signUpOrGetPasswordReal();
        }
    }

    private void signUpOrGetPasswordReal() {
        String phone = edSignUpPhone.getText().toString();
        String verificationCode = edSignUpCode.getText().toString();
        String password = edSignUpPassword.getText().toString();

        // Checks run in the order phone, code, password, and stop at the first field that fails,
        // showing one message for it.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showMsg("请输入正确的11位电话号码");
            return;
        }
        if (verificationCode.length() < 6) {
            showMsg("请输入接受到的验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMsg("请输入密码");
            return;
        }

        getBakPassword(phone, verificationCode, password);
    }

    private void getBakPassword(String phone, String verificationCode, String password) {
        NetApi.getInstance().moduleTwo().getBakPassword(phone, verificationCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Only a successful reset shows the success dialog; this method itself
                        // shows nothing on failure.
                        if (baseEntity.isSuccess()) {
                            SunmiSignUpModifyFragment.this.showCommonDialog(2);
                        }
                    }
                });
    }

    private void getMessageCode() {
        String phone = edSignUpPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showMsg("请输入正确的11位手机号码");
            return;
        }
        sendForgetPasswordCode(phone);
    }

    /**
     * Requests a text code. The third argument is 0 here and 1 in getSpeechVerification, which is
     * the only difference between the two requests. The countdown starts only when the server
     * reports success, so a failed send leaves the get-code link in place.
     */
    private void sendForgetPasswordCode(String phone) {
        NetApi.getInstance().moduleTwo().getCode(phone, 3, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            SunmiSignUpModifyFragment.this.startCountdown();
                            SunmiSignUpModifyFragment.this.showMsg("验证码发送成功！");
                        }
                    }
                });
    }

    /**
     * Mode 1 builds the voice-call prompt and mode 2 builds the success prompt; any other value
     * shows a dialog with none of these settings. The title strings double as the tags that
     * entryCallBack matches, so changing a title here means changing it there too.
     */
    private void showCommonDialog(int mode) {
        CommonDialog commonDialog = new CommonDialog(_mActivity);
        switch (mode) {
            case 1:
                commonDialog.setTitleAndTag("语音验证码");
                commonDialog.setContent("我们将以电话形式告知您验证码，您可能会接到1259等开头的来电，请放心接听。");
                commonDialog.setLeftButton(0, R.drawable.bg_dialog_button_black);
                commonDialog.setRightButtonText("现在接听");
                break;
            case 2:
                commonDialog.setTitleAndTag("修改成功");
                commonDialog.setContent("尊贵的用户本次密码修改成功！是否前往登录？");
                commonDialog.setDialogMode(4);
                break;
            default:
                break;
        }
        commonDialog.setDialogCallBack(this);
        commonDialog.showDialog();
    }

    private void getSpeechVerification() {
        String phone = edSignUpPhone.getText().toString();
        // Unlike the text path, this checks only the length, and it judges success by getCode() ==
        // 0 rather than isSuccess().
        if (phone.length() < 11) {
            showMsg("请输入11位手机号");
            return;
        }
        NetApi.getInstance().moduleTwo().getCode(phone, 3, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            SunmiSignUpModifyFragment.this.showMsg("验证码发送成功！");
                            SunmiSignUpModifyFragment.this.startCountdown();
                        }
                    }
                });
    }

    /**
     * Both send paths call this. It reveals the code input and the voice option, and swaps the
     * get-code link for a disabled label reading 60s.
     */
    private void startCountdown() {
        llSignUpSpeechVerification.setVisibility(View.VISIBLE);
        edSignUpCode.setVisibility(View.VISIBLE);
        tvSignUpGetCode.setVisibility(View.GONE);
        tvSignUpCodeTime.setVisibility(View.VISIBLE);
        tvSignUpCodeTime.setEnabled(false);
        tvSignUpCodeTime.setText("60s");

        // Any timer already registered for this fragment is cancelled before a new one starts, so
        // a second successful send restarts the count.
        RxTimerUtil.cancel(this);
        RxTimerUtil.interval(this, 1000L, elapsed -> {
            // A tick can arrive after unbind has nulled the view fields; returning here avoids
            // touching those views.
            if (tvSignUpCodeTime == null) return;
            // The label counts down from 60. When elapsed reaches 59, second is 1, so the timer is
            // cancelled and the label becomes the enabled retry text; "1s" is never shown.
            long second = 60L - elapsed;
            if (second == 1L) {
                RxTimerUtil.cancel(this);
                tvSignUpCodeTime.setText("再次获取");
                tvSignUpCodeTime.setEnabled(true);
            } else {
                tvSignUpCodeTime.setText(second + "s");
            }
        });
    }

    @Override
    public void entryCallBack(String tag, String content) {
        // The tags are the titles set in showCommonDialog. Only the confirm button does anything
        // here, because cancelCallBack is empty for both dialogs.
        switch (tag) {
            case "语音验证码":
                getSpeechVerification();
                break;
            case "修改成功":
                successFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void cancelCallBack(String tag, String content) {
    }

    private void successFinish() {
        // 找回密码成功，带上手机号返回上一页面
        Intent intent = new Intent();
        // Only the phone number is passed back; the password goes back as an empty string, and
        // type is 2 for the caller to read.
        intent.putExtra("password", "");
        intent.putExtra("phone", edSignUpPhone.getText().toString());
        intent.putExtra("type", 2);
        _mActivity.setResult(Activity.RESULT_OK, intent);
        _mActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the fragment is destroyed.
        RxTimerUtil.cancel(this);
    }
}
