/*
 * Signs a user in by phone, with either an SMS code or a password, or through WeChat, and then
 * routes the user onward. The phone path sends a code and runs a 60-second countdown, validates
 * the input, and shows the agreement dialog when the box is not ticked. The WeChat path starts
 * through LoginHelper and resumes when a WXEntryResultEvent arrives on EventBus. Both paths end in
 * dealLogin, which saves the login and then either opens AddShopActivity for a user with no shops
 * or fetches the default shop and opens AppHomeActivity. Sign-up and forget-password return a
 * phone number that is filled in for password login.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.AddShopActivity;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.event.WXEntryResultEvent;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.RxTimerUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.ProtocolTipDialog;
import com.google.gson.Gson;
import com.snail.shop.common.util.LoginHelper;
import com.snail.shop.common.util.UserHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录界面：手机号 + 验证码 或 手机号 + 密码，微信登录，注册，忘记密码
 */
@Route(path = "/USER/SignInActivity")
public class SignInActivity extends BaseNewActivity {

    /** SMS code type for sign-in (1 register, 3 forget password, 4 new phone). */
    private static final int CODE_TYPE_SIGN_IN = 2;
    /**
     * mLoginType holds one of these two values, and the value is also passed to NetApi's signIn as
     * the login type. LOGIN_BY_CODE shows the code and speech-verification rows; LOGIN_BY_PASSWORD
     * shows the password row.
     */
    private static final int LOGIN_BY_CODE = 1;
    private static final int LOGIN_BY_PASSWORD = 0;
    /**
     * Shared by the sign-up and forget-password screens; either may return a phone number under
     * it.
     */
    private static final int REQUEST_SIGN_UP = 1001;

    @BindView(R.id.tv_sign_in_type)
    TextView tvSignInType;
    @BindView(R.id.ed_sign_in_phone)
    EditText edSignInPhone;
    @BindView(R.id.ed_sign_in_code)
    EditText edSignInCode;
    @BindView(R.id.tv_sign_in_getCode)
    TextView tvSignInGetCode;
    @BindView(R.id.tv_sign_in_codeTime)
    TextView tvSignInCodeTime;
    @BindView(R.id.rl_sign_in_byCode)
    RelativeLayout rlSignInByCode;
    @BindView(R.id.ed_sign_in_password)
    EditText edSignInPassword;
    @BindView(R.id.tv_sign_in_forget)
    TextView tvSignInForget;
    @BindView(R.id.ll_sign_in_byPassword)
    LinearLayout llSignInByPassword;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.ll_sign_in_speech_verification)
    LinearLayout llSignInSpeechVerification;
    @BindView(R.id.tv_sign_in_sign_up)
    TextView tvSignInSignUp;
    @BindView(R.id.tv_sign_in_version)
    TextView tvSignInVersion;
    @BindView(R.id.rl_sign_in)
    RelativeLayout rlSignIn;
    @BindView(R.id.ll_sign_in_by_wx)
    LinearLayout llSignInByWX;
    @BindView(R.id.tv_sign_in_service)
    TextView tvSignInService;
    @BindView(R.id.tv_sign_in_agreement)
    TextView tvSignInAgreement;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * Starts on password login; the type toggle and a returning sign-up screen change it.
     */
    private int mLoginType = LOGIN_BY_PASSWORD;
    private LoginHelper mLoginHelper;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onWXEntryResult only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);
        mLoginHelper = new LoginHelper(this);
        tvSignInVersion.setText("V" + DefaultUtil.getString(CustomApp.AppVersion, ""));
        // A phone number handed in by the caller is prefilled; an empty or missing one leaves the
        // field as it is.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            edSignInPhone.setText(phone);
        }
        showLoginType();
    }

    /**
     * Shows only the rows of the current type; the toggle text names the other type, so in code
     * mode it reads 密码登录.
     */
    private void showLoginType() {
        rlSignInByCode.setVisibility(mLoginType == LOGIN_BY_CODE ? View.VISIBLE : View.GONE);
        llSignInSpeechVerification.setVisibility(mLoginType == LOGIN_BY_CODE ? View.VISIBLE : View.GONE);
        llSignInByPassword.setVisibility(mLoginType == LOGIN_BY_CODE ? View.GONE : View.VISIBLE);
        tvSignInType.setText(mLoginType == LOGIN_BY_CODE ? "密码登录" : "验证码登录");
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_sign_in_type) {
            // Flips between the two types; input already typed stays in the hidden fields.
            mLoginType = mLoginType == LOGIN_BY_CODE ? LOGIN_BY_PASSWORD : LOGIN_BY_CODE;
            showLoginType();
        } else if (id == R.id.tv_sign_in_getCode || id == R.id.tv_sign_in_codeTime) {
            // The countdown text is a tap target too; it is disabled while counting, so it only
            // resends after the countdown ends.
            sendCode(0);
        } else if (id == R.id.ll_sign_in_speech_verification) {
            sendCode(1);
        } else if (id == R.id.tv_sign_in) {
            signIn();
        } else if (id == R.id.tv_sign_in_forget) {
            startActivityForResult(new Intent(this, SignUpActivity.class).putExtra("type", 2), REQUEST_SIGN_UP);
        } else if (id == R.id.tv_sign_in_sign_up) {
            startActivityForResult(new Intent(this, SignUpActivity.class).putExtra("type", 1), REQUEST_SIGN_UP);
        } else if (id == R.id.ll_sign_in_by_wx) {
            // When the box is ticked, loginByWx runs here. Otherwise checkAgreement returns false
            // and the dialog makes the same call on confirm, so it runs once either way.
            if (checkAgreement(() -> mLoginHelper.loginByWx())) {
                mLoginHelper.loginByWx();
            }
        } else if (id == R.id.tv_sign_in_service) {
            ActivityJump.jumpUrl(this, Constant.URL_USER_SERVICE, true);
        } else if (id == R.id.tv_sign_in_agreement) {
            ActivityJump.jumpUrl(this, Constant.URL_PRIVACY, true);
        } else if (id == R.id.iv_sign_in_open_super) {
            // Only sets the static flag; nothing in this class reads it.
            CustomApp.isOpenSuper = true;
        }
    }

    /**
     * The agreement box must be ticked: the tip dialog ticks it on confirm and goes on with the action.
     */
    private boolean checkAgreement(Runnable next) {
        if (cbAgree.isChecked()) {
            return true;
        }
        ProtocolTipDialog.newInstance().addConFirmClickListener(v -> {
            cbAgree.setChecked(true);
            next.run();
        }).show(getSupportFragmentManager(), "code");
        // False tells the caller to stop now; the action then resumes only through the dialog's
        // confirm.
        return false;
    }

    private void sendCode(int sendMethod) {
        String phone = edSignInPhone.getText().toString();
        // Only emptiness and a minimum length of 11 characters are checked before the request.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showMsg("请输入正确的11位手机号码");
            return;
        }
        // sendMethod is 0 from the code text and 1 from the speech-verification row; the code type
        // is always CODE_TYPE_SIGN_IN.
        NetApi.getInstance().moduleTwo()
                .getCode(phone, CODE_TYPE_SIGN_IN, sendMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            showMsg("验证码发送成功！");
                            // The countdown starts only after the server accepts the request, so a
                            // failed send leaves the get-code text usable.
                            startCountdown();
                        } else {
                            showMsg(DefaultUtil.getString(baseEntity.getMessage(), "验证码发送失败"));
                        }
                    }
                });
    }

    private void startCountdown() {
        // The get-code text stays hidden from here on; later sends go through the countdown text
        // once it is re-enabled.
        tvSignInGetCode.setVisibility(View.GONE);
        tvSignInCodeTime.setVisibility(View.VISIBLE);
        tvSignInCodeTime.setEnabled(false);
        tvSignInCodeTime.setText("60s");
        // Cancels any timer keyed to this activity first, so a resend never leaves two countdowns
        // writing to the same text.
        RxTimerUtil.cancel(this);
        RxTimerUtil.interval(this, 1000, number -> {
            // The tick value counts up: a value of 10 shows 50s. At 59 (60 − 59 = 1) the timer
            // stops and the text becomes a re-enabled 再次获取 prompt.
            if (60 - number == 1) {
                RxTimerUtil.cancel(SignInActivity.this);
                tvSignInCodeTime.setText("再次获取");
                tvSignInCodeTime.setEnabled(true);
            } else {
                tvSignInCodeTime.setText(String.format("%ss", 60 - number));
            }
        });
    }

    private void signIn() {
        String phone = edSignInPhone.getText().toString();
        String code = edSignInCode.getText().toString();
        String password = edSignInPassword.getText().toString();
        // Checks run in order: the phone, then the field the current type needs, then the
        // agreement. The first failure shows its message and stops.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showMsg("请输入正确的11位手机号码");
            return;
        }
        if (mLoginType == LOGIN_BY_CODE && TextUtils.isEmpty(code)) {
            showMsg("请输入验证码");
            return;
        }
        if (mLoginType == LOGIN_BY_PASSWORD && TextUtils.isEmpty(password)) {
            showMsg("请输入密码");
            return;
        }
        // On confirm the dialog calls signIn again, so every check is redone with whatever the
        // fields hold at that time.
        if (!checkAgreement(this::signIn)) {
            return;
        }
        // The loading dialog stays up until dealLogin or getDefaultShop dismisses it.
        showLoading("登录中～");
        // type 1 sends the second argument as the code, else the third as the password
        NetApi.getInstance().signIn(phone, code, password, mLoginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<LoginInfoBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<LoginInfoBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        dealLogin(baseEntity);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryResult(WXEntryResultEvent event) {
        // Only a SendAuth.Resp carries the code used for login; any other response is ignored.
        if (!(event.resp instanceof SendAuth.Resp)) {
            return;
        }
        showLoading("登录中～");
        NetApi.getInstance().loginByWeiXin(((SendAuth.Resp) event.resp).code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<LoginInfoBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<LoginInfoBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        dealLogin(baseEntity);
                    }
                });
    }

    private void dealLogin(BaseEntity<LoginInfoBean> baseEntity) {
        // An error response dismisses the loading and shows the server's message, or 登录失败 when it
        // has none.
        if (baseEntity.isError()) {
            loadingDismiss("");
            showMsg(DefaultUtil.getString(baseEntity.getMessage(), "登录失败"));
            return;
        }
        LoginInfoBean info = baseEntity.getData();
        try {
            // Saving the login must succeed before anything else; an exception here is reported
            // the same way as a failed response.
            CustomApp.saveLoginUserMsg(info);
            // Crash reporting, analytics and push info are linked to the user only when saving
            // produced a non-empty userId.
            if (!TextUtils.isEmpty(CustomApp.userId)) {
                CrashReport.setUserId(CustomApp.userId);
                MobclickAgent.onProfileSignIn(CustomApp.userId);
                UserHelper.INSTANCE.refreshPushInfo(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingDismiss("");
            showMsg(DefaultUtil.getString(baseEntity.getMessage(), "登录失败"));
            return;
        }
        List<ShopsBean> shops = info.getUser().getShops();
        // A user with no shops, whether the list is null or empty, is sent to create one and never
        // reaches the default-shop request.
        if (shops == null || shops.size() == 0) {
            loadingDismiss("");
            ActivityJump.toActivity(this, AddShopActivity.class);
            finish();
        } else {
            getDefaultShop();
        }
    }

    private void getDefaultShop() {
        NetApi.getInstance().getDefaultShop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        loadingDismiss("");
                        Gson gson = new Gson();
                        // Any non-zero code yields null. For code 0, the data is written to JSON
                        // and read back as a ShopsBean; null data comes back as null from Gson and
                        // also ends in the failure message.
                        ShopsBean bean = baseBean.getCode() == 0
                                ? gson.fromJson(gson.toJson(baseBean.getData()), ShopsBean.class) : null;
                        if (bean == null) {
                            showMsg(DefaultUtil.getString(baseBean.getMessage(), "登录失败"));
                            return;
                        }
                        // The default shop is stored before AppHomeActivity opens, and this screen
                        // then closes so back does not return to sign-in.
                        CustomApp.setDefaultShop(bean);
                        ActivityJump.toActivity(mContext, AppHomeActivity.class);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning sign-up or forget-password screen hands back the phone, and the screen
        // switches to password login for it.
        if (requestCode == REQUEST_SIGN_UP && resultCode == RESULT_OK && data != null) {
            edSignInPhone.setText(data.getStringExtra("phone"));
            mLoginType = LOGIN_BY_PASSWORD;
            showLoginType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, leaves EventBus and releases LoginHelper, undoing what init and
        // startCountdown set up.
        RxTimerUtil.cancel(this);
        EventBus.getDefault().unregister(this);
        mLoginHelper.release();
    }
}
