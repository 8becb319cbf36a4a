/*
 * Runs one screen in two modes, chosen by the "type" intent extra: registering a new account by
 * phone and verification code, or changing a password with phone, code and new password. The user
 * first requests a code by text message, or by voice through a confirmation dialog; a successful
 * request starts a shared 60-second countdown on the resend label. A text watcher on the inputs
 * enables the submit button only while the phone, code and, in change mode, password are valid.
 * Registration saves the returned login data and opens identity selection; a password change shows
 * a success dialog whose confirm button returns the phone to the caller as a result. In register
 * mode, every code request and the submit step first require the agreement checkbox, offering a
 * dialog that ticks it and continues.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.databinding.ActivitySignUpBinding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.RxTimerUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.ProtocolTipDialog;
import com.snail.common.utils.GlideApp;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.mvvm.ui.activity.ChooseUserIdentityActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignUpActivity extends AppRxActivity<NullViewModel, ActivitySignUpBinding> implements CommonDialog.CommonDialogCallBack {

    /**
     * Dialog kinds passed to showCommonDialog; each selects the title, text and buttons of that
     * dialog.
     */
    private static final int VERIFICATION_CODE = 1;
    private static final int SUCCESS_MODIFY = 3;

    /**
     * Screen modes read from the "type" extra; any caller that omits the extra gets registration.
     */
    private final int TYPE_REGISTER = 1;
    private final int TYPE_MODIFY = 2;
    /**
     * Read once in initView and then consulted by the labels, the input check, the agreement
     * gating, the submit branch and the code-request type.
     */
    private int mActivityType;
    private boolean mIsFromWx;
    /**
     * 1 when the boy button is checked and 2 otherwise; the WeChat extras and the radio group
     * listener both write this field, and the latest write wins.
     */
    private int mSex = 1;
    /**
     * These stay null unless the screen is opened with is_from_wx set; they are passed unchanged
     * to registerOnlyUser either way.
     */
    private String mOpenId;
    private String mUid;
    private String mAvatarUrl;

    private String mProvince, mCountry, mCity;

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    private void initView() {
        // The mode must be read before anything below, since every label and visibility choice
        // branches on it.
        mActivityType = getIntent().getIntExtra("type", TYPE_REGISTER);

        mBinding.includeTitle.rlIncludeTitle.setBackgroundResource(R.color.white);
        mBinding.includeTitle.titleName.setText(mActivityType == TYPE_REGISTER ? "注册" : "修改密码");
        mBinding.edSignUpPassword.setHint(mActivityType == TYPE_REGISTER ? "密码（不少于8位且包含数字、字符、字母）" : "新密码（不少于8位且包含数字、字符、字母）");
        mBinding.tvSignUpSign.setText(mActivityType == TYPE_REGISTER ? "注册" : "修改密码");

        // The password field is hidden when registering, so signUpOrGetPasswordReal passes an
        // empty password in that mode.
        mBinding.edSignUpPassword.setVisibility(mActivityType == TYPE_REGISTER ? View.GONE : View.VISIBLE);
        // The agreement row is shown only when registering, matching the checkbox gating in the
        // three request paths.
        mBinding.llSignUpAgreement.setVisibility(mActivityType == TYPE_REGISTER ? View.VISIBLE : View.GONE);
        mBinding.tvSignUpGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        mBinding.tvSignUpService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mBinding.tvSignUpAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        mIsFromWx = getIntent().getBooleanExtra("is_from_wx", false);
        if (mIsFromWx) {
            mOpenId = getIntent().getStringExtra("openid");
            mUid = getIntent().getStringExtra("unionid");
            mAvatarUrl = getIntent().getStringExtra("avatar");
            mProvince = getIntent().getStringExtra("province");
            mCountry = getIntent().getStringExtra("country");
            mCity = getIntent().getStringExtra("city");
            String nickName = getIntent().getStringExtra("nickname");
            mBinding.edSignUpNickname.setText(nickName);
            // Only an extra equal to 1 maps to 1; any other value maps to 2, and a missing extra
            // defaults to 1.
            mSex = getIntent().getIntExtra("sex", 1) == 1 ? 1 : 2;
            mBinding.rgSignUpSex.check(mSex == 1 ? R.id.rb_sign_up_boy : R.id.rb_sign_up_girl);
            mBinding.llSignUpInfo.setVisibility(View.VISIBLE);
        }
        // Runs in both modes; with no WeChat avatar the URL is null, and Glide then shows the
        // fallback drawable.
        showAvatar(mAvatarUrl);
    }

    private void showAvatar(String avatarUrl) {
        GlideApp.with(this)
                .asBitmap()
                .load(avatarUrl)
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate(mBinding.ivSignUpAvatar));
    }

    private void initEvent() {
        // Starts disabled because the watcher below runs only after text changes, so the state is
        // not checked until the user types.
        mBinding.tvSignUpSign.setEnabled(false);

        mBinding.edSignUpPassword.addTextChangedListener(mTextWatcher);
        mBinding.edSignUpCode.addTextChangedListener(mTextWatcher);
        mBinding.edSignUpPhone.addTextChangedListener(mTextWatcher);
        // All four fields share one watcher so any edit re-runs the full validity check.
        mBinding.edSignUpNickname.addTextChangedListener(mTextWatcher);

        mBinding.rgSignUpSex.setOnCheckedChangeListener((radioGroup, checkedId) -> mSex = checkedId == R.id.rb_sign_up_boy ? 1 : 2);

        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
    }

    private final TextWatcher mTextWatcher = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            checkInput();
        }
    };

    /**
     * Example: an 11-character phone with a 6-character code enables the button in register mode;
     * in change mode it also needs a non-empty password. A 10-character phone or a 5-character
     * code disables it. Selected state is set with enabled, keeping the button's look in step with
     * whether it can be pressed.
     */
    private void checkInput() {
        String password = mBinding.edSignUpPassword.getText().toString();
        String code = mBinding.edSignUpCode.getText().toString();
        String phone = mBinding.edSignUpPhone.getText().toString();

        boolean isCodeAvailable = !TextUtils.isEmpty(code) && code.length() == 6;
        boolean isPhoneAvailable = !TextUtils.isEmpty(phone) && phone.length() == 11;
        boolean isTypeAvailable = mActivityType == TYPE_REGISTER || (mActivityType == TYPE_MODIFY && !TextUtils.isEmpty(password));

        boolean enabled = isCodeAvailable && isPhoneAvailable && isTypeAvailable;
        mBinding.tvSignUpSign.setSelected(enabled);
        mBinding.tvSignUpSign.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish();
        } else if (v == mBinding.tvSignUpGetCode || v == mBinding.tvSignUpCodeTime) {
            getMessageCode();
        } else if (v == mBinding.tvSignUpSign) {
            signUpOrGetPassword();
        } else if (v == mBinding.tvSignUpService) {
            ActivityJump.jumpUrl(this, Constant.URL_USER_SERVICE, true);
        } else if (v == mBinding.tvSignUpAgreement) {
            ActivityJump.jumpUrl(this, Constant.URL_PRIVACY, true);
        } else if (v == mBinding.llSignUpSpeechVerification) {
            getVerificationCode();
        }
    }

    /**
     * In register mode an unticked agreement defers the submit to the dialog's confirm button,
     * which ticks the box before continuing; change mode skips the check.
     */
    private void signUpOrGetPassword() {
        if (mActivityType == TYPE_REGISTER && !mBinding.cbAgree.isChecked()) {
            ProtocolTipDialog.newInstance().addConFirmClickListener(v -> {
                mBinding.cbAgree.setChecked(true);
                signUpOrGetPasswordReal();
            }).show(getSupportFragmentManager(), "code");
            return;
        }
        signUpOrGetPasswordReal();
    }

    private void signUpOrGetPasswordReal() {
        String phone = mBinding.edSignUpPhone.getText().toString();
        String code = mBinding.edSignUpCode.getText().toString();
        String password = mBinding.edSignUpPassword.getText().toString();

        // Checks only minimum lengths, unlike checkInput which requires exact lengths for the
        // button to be enabled.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showMessage("请输入正确的11位电话号码");
            return;
        }
        if (code.length() < 6) {
            showMessage("请输入接受到的验证码");
            return;
        }
        if (mActivityType == TYPE_MODIFY && TextUtils.isEmpty(password)) {
            showMessage("请输入密码");
            return;
        }

        if (mActivityType == TYPE_REGISTER) {
            signUp(phone, code, "");
        } else {
            getBakPassword(phone, code, password);
        }
    }

    /**
     * Applies the same agreement gating as signUpOrGetPassword before offering the voice-code
     * dialog.
     */
    private void getVerificationCode() {
        if (mActivityType == TYPE_REGISTER && !mBinding.cbAgree.isChecked()) {
            ProtocolTipDialog.newInstance().addConFirmClickListener(v -> {
                mBinding.cbAgree.setChecked(true);
                showCommonDialog(VERIFICATION_CODE);
            }).show(getSupportFragmentManager(), "code");
            return;
        }
        showCommonDialog(VERIFICATION_CODE);
    }

    private void signUp(String phone, String code, String password) {
        // The loading view set here is cleared by showContentView in dealSignUp, on both the error
        // and the success branch.
        showLoadingView();
        NetApi.getInstance()
                .registerOnlyUser(phone, password, code, mAvatarUrl,
                        mBinding.edSignUpNickname.getText().toString(), mSex, "", mOpenId, mUid,
                        mProvince, mCountry, mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(SignUpActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity<LoginInfoBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<LoginInfoBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        dealSignUp(baseEntity);
                    }
                });
    }

    /**
     * A server error leaves the user on this screen with the server message, or a default text
     * when it is missing. On success, a failure while saving login data or refreshing identity
     * shows the error and returns before the new-user flag is set or navigation happens.
     */
    private void dealSignUp(BaseEntity<LoginInfoBean> baseEntity) {
        if (baseEntity.isError()) {
            showContentView();
            showMessage(DefaultUtil.getString(baseEntity.getMessage(), "注册失败"));
        } else {
            showContentView();
            LoginInfoBean loginBean = baseEntity.getData();
            try {
                CustomApp.saveLoginUserMsg(loginBean);
                setJPushAlias();
            } catch (Exception e) {
                e.printStackTrace();
                showMessage("注册失败");
                return;
            }
            // Set before leaving so later screens can tell this login came from a fresh
            // registration.
            CustomApp.isNewRegister = true;
            Intent intent = new Intent(this, ChooseUserIdentityActivity.class);
            intent.putExtra("BOOLEAN", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Skips everything when no user id was stored by saveLoginUserMsg; otherwise tags crash
     * reports and analytics with that id and refreshes push info.
     */
    private void setJPushAlias() {
        if (TextUtils.isEmpty(CustomApp.userId)) {
            return;
        }
        CrashReport.setUserId(CustomApp.userId);
        MobclickAgent.onProfileSignIn(CustomApp.userId);

        UserHelper.INSTANCE.refreshPushInfo(true);
    }

    /**
     * No loading view here; on success the SUCCESS_MODIFY dialog's confirm leads through
     * entryCallBack to successFinish.
     */
    private void getBakPassword(String phone, String code, String password) {
        NetApi.getInstance().moduleTwo()
                .getBakPassword(phone, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            showCommonDialog(SUCCESS_MODIFY);
                        }
                    }
                });
    }

    /**
     * This activity is the callback for both dialog kinds; entryCallBack tells them apart by the
     * title string set here.
     */
    private void showCommonDialog(int type) {
        CommonDialog commonDialog = new CommonDialog(this);
        switch (type) {
            case VERIFICATION_CODE:
                commonDialog.setTitleAndTag("语音验证码");
                commonDialog.setContent("我们将以电话形式告知您验证码，您可能会接到1259等开头的来电，请放心接听。");
                commonDialog.setLeftButton(0, R.drawable.bg_dialog_button_black);
                commonDialog.setRightButtonText("现在接听");
                break;
            case SUCCESS_MODIFY:
                commonDialog.setTitleAndTag("修改成功");
                commonDialog.setContent("尊贵的用户本次密码修改成功！是否前往登录？");
                // Only the success dialog sets a dialog mode; the voice-code dialog instead
                // customises its left button and right button text.
                commonDialog.setDialogMode(4);
                break;
        }
        commonDialog.setDialogCallBack(this);
        commonDialog.showDialog();
    }

    private void getMessageCode() {
        if (mActivityType == TYPE_REGISTER && !mBinding.cbAgree.isChecked()) {
            ProtocolTipDialog.newInstance().addConFirmClickListener(
                    v -> {
                        mBinding.cbAgree.setChecked(true);
                        getMessageCodeReal();
                    }
            ).show(getSupportFragmentManager(), "code");
            return;
        }
        getMessageCodeReal();
    }

    /**
     * The request type sent depends on mode: 1 for registration, 3 for password change; the same
     * mapping is reused by getSpeechVerification.
     */
    private void getMessageCodeReal() {
        String phone = mBinding.edSignUpPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showMessage("请输入正确的11位手机号码");
            return;
        }

        if (mActivityType == TYPE_REGISTER) {
            sendRegisterCode(phone);
        } else {
            sendForgetPasswordCode(phone);
        }
    }

    private void sendForgetPasswordCode(String phone) {
        NetApi.getInstance().moduleTwo()
                .getCode(phone, 3, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            // The countdown starts only on success, so a failed request leaves the
                            // get-code label shown and clickable.
                            startCountdown();
                            showMessage("验证码发送成功！");
                        }
                    }
                });
    }

    private void sendRegisterCode(String phone) {
        NetApi.getInstance().moduleTwo()
                .getCode(phone, 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            startCountdown();
                            showMessage("验证码发送成功！");
                        }
                    }
                });
    }

    /**
     * Swaps the get-code label for a disabled countdown label, shows the code field and voice
     * option, then ticks every 1000 ms. Each tick shows 60 minus the tick number, for example
     * "45s" at tick 15; when the result reaches 1 the timer stops and the label reads "再次获取" and
     * is clickable again.
     */
    private void startCountdown() {
                        mBinding.llSignUpSpeechVerification.setVisibility(View.VISIBLE);
                        mBinding.edSignUpCode.setVisibility(View.VISIBLE);
                        mBinding.tvSignUpGetCode.setVisibility(View.GONE);
                        mBinding.tvSignUpCodeTime.setVisibility(View.VISIBLE);
                        mBinding.tvSignUpCodeTime.setEnabled(false);
                        mBinding.tvSignUpCodeTime.setText("60s");
        // Cancels any running timer first, so a voice request after a text request restarts the
        // countdown instead of running two timers on the same label.
        RxTimerUtil.cancel(SignUpActivity.this);
        RxTimerUtil.interval(SignUpActivity.this, 1000, (number) -> {
                            if (60 - number == 1) {
                RxTimerUtil.cancel(SignUpActivity.this);
                                mBinding.tvSignUpCodeTime.setText("再次获取");
                                mBinding.tvSignUpCodeTime.setEnabled(true);
                            } else {
                                mBinding.tvSignUpCodeTime.setText(String.format("%ss", 60 - number));
                            }
                        });
                }

    @Override
    public void entryCallBack(String entryName, String extra) {
        // The case labels must stay equal to the titles passed to setTitleAndTag in
        // showCommonDialog; an unmatched name does nothing.
        switch (entryName) {
            case "语音验证码":
                getSpeechVerification();
                break;
            case "修改成功":
                successFinish();
                break;
            default:
        }
    }

    /**
     * The intent is only returned as result data holding the phone and mode; it is not started,
     * and the caller reads it in its result handling.
     */
    private void successFinish() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("phone", mBinding.edSignUpPhone.getText().toString());
        intent.putExtra("type", mActivityType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 语音验证码
     */
    private void getSpeechVerification() {
        String phone = mBinding.edSignUpPhone.getText().toString();
        // Unlike getMessageCodeReal, this path checks length only and does not check the agreement
        // again, since getVerificationCode already gated the dialog that leads here.
        if (phone.length() < 11) {
            showMessage("请输入11位手机号");
            return;
        }

        NetApi.getInstance().moduleTwo()
                .getCode(phone, mActivityType == TYPE_REGISTER ? 1 : 3, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Success is judged by a code of 0 rather than isSuccess; any other code
                        // returns early without starting the countdown.
                        if (baseEntity.getCode() == 0) {
                            showMessage("验证码发送成功！");
                        } else {
                            return;
                        }
                        startCountdown();
                    }
                });
    }

    /**
     * The dialogs' cancel action needs no handling, so this callback is left empty.
     */
    @Override
    public void cancelCallBack(String entryName, String extra) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further tick updates views of a destroyed activity.
        RxTimerUtil.cancel(SignUpActivity.this);
    }
}
