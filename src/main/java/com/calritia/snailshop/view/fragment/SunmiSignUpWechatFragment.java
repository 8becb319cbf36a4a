/*
 * Runs the phone-verification step of signing up with a WeChat profile. newInstance packs the
 * WeChat fields into arguments, and initView copies them into fields and pre-fills the nickname,
 * sex and avatar; the user may swap the avatar for a local image. A text watcher enables the
 * sign-up button only when the phone and code fields have exact lengths, and a successful text or
 * voice code request starts a countdown on the code label. Sign-up sends the phone, code and
 * stored profile fields to the server and saves the returned login data. It then registers the
 * user id with the crash, analytics and push helpers, opens the identity chooser and finishes the
 * host activity.
 */
package com.calritia.snailshop.view.fragment;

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
import com.calritia.snailshop.databinding.FragmentSunmiSignUpWechatBinding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.RxTimerUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.ProtocolTipDialog;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxFragment;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.mvvm.ui.activity.ChooseUserIdentityActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Also acts as the CommonDialog callback, so the voice-code dialog reports its confirm button back
 * here through entryCallBack.
 */
public class SunmiSignUpWechatFragment extends AppRxFragment<NullViewModel, FragmentSunmiSignUpWechatBinding> implements CommonDialog.CommonDialogCallBack {

    /**
     * Read from the arguments in initView and passed unchanged to the register call; they stay
     * null when no arguments were set.
     */
    private String mOpenId, mUid;
    /**
     * Holds only 1 or 2: 1 for the boy radio button, 2 for the girl one.
     */
    private int mSex = 1;
    /**
     * mAvatarUrl starts as the WeChat avatar and is replaced by a local path when the user picks
     * an image.
     */
    private String mAvatarUrl, mProvince, mCountry, mCity;

    /**
     * The argument keys written here must match the ones initView reads back; uid is stored under
     * "unionid".
     */
    public static SunmiSignUpWechatFragment newInstance(String openId, String uid, String avatar, String nickname, int sex, String province, String country, String city) {
        Bundle args = new Bundle();
        args.putString("openid", openId);
        args.putString("unionid", uid);
        args.putString("avatar", avatar);
        args.putString("nickname", nickname);
        args.putInt("sex", sex);
        args.putString("province", province);
        args.putString("country", country);
        args.putString("city", city);
        SunmiSignUpWechatFragment fragment = new SunmiSignUpWechatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_sunmi_sign_up_wechat;
    }

    @Override
    protected void createViewModel() {
    }

    /**
     * Setup runs on lazy init, so the binding exists before views are filled and listeners
     * attached.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initEvent();
    }

    /**
     * The sign-up button starts disabled and stays so until checkInput sees valid lengths.
     */
    private void initView() {
        mBinding.tvSignUpSign.setEnabled(false);
        //设置版本
        mBinding.tvSignUpVersion.setText(String.format("蜗牛小店 %s", CustomApp.AppVersion));
        //设置验证码为按钮样式
        mBinding.tvSignUpGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOpenId = bundle.getString("openid");
            mUid = bundle.getString("unionid");
            mAvatarUrl = bundle.getString("avatar");
            mProvince = bundle.getString("province");
            mCountry = bundle.getString("country");
            mCity = bundle.getString("city");
            String nickeName = bundle.getString("nickname");
            mBinding.edSignUpNickname.setText(nickeName);
            // Any sex value other than 1 maps to 2, so 0 (or a missing key read as 1) still
            // selects one of the two radio buttons; for example 0 gives 2 and checks the girl
            // button.
            mSex = bundle.getInt("sex", 1) == 1 ? 1 : 2;
            mBinding.rgSignUpSex.check(mSex == 1 ? R.id.rb_sign_up_boy : R.id.rb_sign_up_girl);
            showAvatar(mAvatarUrl);
        }

    }

    /**
     * mTextWatcher is a field initializer, so it already exists here even though it is declared at
     * the end of the class.
     */
    private void initEvent() {
        mBinding.edSignUpCode.addTextChangedListener(mTextWatcher);
        mBinding.edSignUpPhone.addTextChangedListener(mTextWatcher);
        // Keeps mSex in step with the radio group, so the register call sends the user's latest
        // choice rather than the WeChat value.
        mBinding.rgSignUpSex.setOnCheckedChangeListener((group, checkedId) -> mSex = checkedId == R.id.rb_sign_up_boy ? 1 : 2);
        // The layout routes clicks to this fragment, and onClick dispatches them by comparing the
        // view with each bound widget.
        mBinding.setOnClick(this);
    }

    /**
     * The same default drawable is shown while loading, on load error and when the url is null, so
     * the avatar view is never left empty.
     */
    private void showAvatar(String url) {
        GlideApp.with(this)
                .asBitmap()
                .load(url)
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate(mBinding.ivSignUpAvatar));
    }

    /**
     * Runs after every edit of the phone or code field.
     */
    private void checkInput() {
        String code = mBinding.edSignUpCode.getText().toString();
        String phone = mBinding.edSignUpPhone.getText().toString();
        // Lengths must match exactly: a 6-digit code and an 11-digit phone enable the button,
        // while 5 or 7 code digits keep it disabled.
        boolean isCodeOk = !TextUtils.isEmpty(code) && code.length() == 6;
        boolean isPhoneOk = !TextUtils.isEmpty(phone) && phone.length() == 11;
        boolean canSignUp = isCodeOk && isPhoneOk;
        mBinding.tvSignUpSign.setSelected(canSignUp);
        mBinding.tvSignUpSign.setEnabled(canSignUp);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvSignUpBack) {
            _mActivity.finish();
        } else if (v == mBinding.tvSignUpGetCode || v == mBinding.tvSignUpCodeTime) {
            getMessageCode();
        } else if (v == mBinding.tvSignUpSign) {
            signUpOrGetPassword();
        } else if (v == mBinding.tvSignUpService) {
            ActivityJump.jumpUrl(_mActivity, Constant.URL_USER_SERVICE, true);
        } else if (v == mBinding.tvSignUpAgreement) {
            ActivityJump.jumpUrl(_mActivity, Constant.URL_PRIVACY, true);
        } else if (v == mBinding.llSignUpSpeechVerification) {
            showCommonDialog(1);
        } else if (v == mBinding.ivSignUpAvatar) {
            //选择头像
            showDialog();
        }
    }

    /**
     * 注册或修改密码
     */
    private void signUpOrGetPassword() {
        // When the agreement box is unchecked, the protocol dialog is shown first; confirming it
        // ticks the box and continues the sign-up.
        if (!mBinding.cbAgree.isChecked()) {
            ProtocolTipDialog.newInstance().addConFirmClickListener(v -> {
                mBinding.cbAgree.setChecked(true);
                signUpOrGetPasswordReal();
            }).show(getChildFragmentManager(), "register");
        } else {
            signUpOrGetPasswordReal();
        }
    }

    /**
     * These checks repeat the length rules because this path can run from the protocol dialog.
     */
    private void signUpOrGetPasswordReal() {
        String phone = mBinding.edSignUpPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showMessage("请输入正确的11位电话号码");
            return;
        }
        String code = mBinding.edSignUpCode.getText().toString();
        // Only a code shorter than 6 is rejected here; exactness is already enforced by the
        // button's enabled state.
        if (code.length() < 6) {
            showMessage("请输入接受到的验证码");
            return;
        }
        signUp(phone, code);
    }

    private void signUp(String phone, String code) {
        // Empty strings are sent for the two blank parameters; the nickname is read from the edit
        // text at call time, so user edits to the WeChat nickname are used.
        NetApi.getInstance().registerOnlyUser(phone, "", code, mAvatarUrl,
                mBinding.edSignUpNickname.getText().toString(),
                mSex, "", mOpenId, mUid, mProvince, mCountry, mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<LoginInfoBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<LoginInfoBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        dealSignUp(baseEntity);
                    }
                });
    }

    /**
     * Both branches restore the content view before reporting the result.
     */
    private void dealSignUp(BaseEntity<LoginInfoBean> baseEntity) {
        if (baseEntity.isError()) {
            showContentView();
            // Falls back to a fixed failure text when the server message is empty.
            showMessage(DefaultUtil.getString(baseEntity.getMessage(), "注册失败"));
            return;
        }

        showContentView();
        LoginInfoBean infoBean = baseEntity.getData();
        // If saving the login data or registering the id throws, the user stays on this page with
        // a failure message and no navigation happens.
        try {
            CustomApp.saveLoginUserMsg(infoBean);
            setJPushAlias();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("注册失败");
            return;
        }

        // Finishing the host activity after starting the chooser keeps back navigation from
        // returning to sign-up.
        Intent intent = new Intent(_mActivity, ChooseUserIdentityActivity.class);
        intent.putExtra("BOOLEAN", true);
        startActivity(intent);
        _mActivity.finish();
    }

    /**
     * Reads the user id saved by the preceding saveLoginUserMsg call and passes it to the crash
     * reporter, analytics and push refresh.
     */
    private void setJPushAlias() {
        // With no user id, none of the three registrations run.
        if (TextUtils.isEmpty(CustomApp.userId)) return;
        CrashReport.setUserId(CustomApp.userId);
        MobclickAgent.onProfileSignIn(CustomApp.userId);
        UserHelper.INSTANCE.refreshPushInfo(true);
    }

    /**
     * A phone shorter than 11 characters stops here before any request is sent.
     */
    private void getMessageCode() {
        String phone = mBinding.edSignUpPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showMessage("请输入正确的11位手机号码");
            return;
        }

        sendRegisterCode(phone);
    }

    /**
     * 发送注册验证码
     */
    private void sendRegisterCode(String phone) {
        // The countdown starts only when the response reports success; failures just end the call.
        NetApi.getInstance().moduleTwo().getCode(phone, 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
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
     * 通过type1: 语音验证码 type2：密码修改成功
     */
    private void showCommonDialog(int type) {
        // Type 1 builds the voice-code prompt, whose title is the tag entryCallBack matches on;
        // type 2 builds a password-changed prompt.
        CommonDialog mCommonDialog = new CommonDialog(_mActivity);
        switch (type) {

            case 1:
                mCommonDialog.setTitleAndTag("语音验证码");
                mCommonDialog.setContent("我们将以电话形式告知您验证码，您可能会接到1259等开头的来电，请放心接听。");
                mCommonDialog.setLeftButton(0, R.drawable.bg_dialog_button_black);
                mCommonDialog.setRightButtonText("现在接听");
                break;

            case 2:
                mCommonDialog.setTitleAndTag("修改成功");
                mCommonDialog.setContent("尊贵的用户本次密码修改成功！是否前往登录？");
                mCommonDialog.setDialogMode(4);
                break;
        }
        mCommonDialog.setDialogCallBack(this);
        mCommonDialog.showDialog();
    }

    /**
     * 获取语音验证码
     */
    private void getSpeechVerification() {
        // Requested only after the user confirms the voice-code dialog.
        final String phone = mBinding.edSignUpPhone.getText().toString();
        if (phone.length() < 11) {
            showMessage("请输入11位手机号");
            return;
        }
        // Same code request as sendRegisterCode except for its last argument; success here is
        // judged by a result code of 0.
        NetApi.getInstance().moduleTwo().getCode(phone, 1, 1)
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
                            showMessage("验证码发送成功！");
                            startCountdown();
                        }
                    }
                });

    }

    /**
     * Hides the get-code label and shows a disabled countdown label, which onClick also treats as
     * a code request once it is enabled again.
     */
    private void startCountdown() {
        mBinding.llSignUpSpeechVerification.setVisibility(View.VISIBLE);
        mBinding.edSignUpCode.setVisibility(View.VISIBLE);
        mBinding.tvSignUpGetCode.setVisibility(View.GONE);
        mBinding.tvSignUpCodeTime.setVisibility(View.VISIBLE);
        mBinding.tvSignUpCodeTime.setEnabled(false);
        mBinding.tvSignUpCodeTime.setText("60s");
        // Cancelling first means a second request restarts the countdown instead of running two
        // timers that write to the same label.
        RxTimerUtil.cancel(this);
        RxTimerUtil.interval(this, 1000L, number -> {
            // A tick may arrive after the view is gone, so it returns when the binding is null.
            if (mBinding == null) return;

            // Tick number n shows 60 - n seconds; for example tick 1 shows "59s".
            long count = 60L - number;
            // At tick 59 the count is 1, so the timer stops and the label turns into an enabled
            // retry button instead of showing "1s".
            if (count == 1) {
                RxTimerUtil.cancel(this);
                mBinding.tvSignUpCodeTime.setText("再次获取");
                mBinding.tvSignUpCodeTime.setEnabled(true);
            } else {
                mBinding.tvSignUpCodeTime.setText(count + "s");
            }
        });
    }

    /**
     * 选择头像
     */
    private void showDialog() {
        // Opens a single-image picker; only the first returned path is used.
        PictureSelectorUtil.getInstance()
                .chooseSingleImage(_mActivity, true,true)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> bitmaps) {
                        // An empty or null result keeps the current avatar.
                        if (ArrayUtil.isNotNullAndEmpty(bitmaps)) {
                            mAvatarUrl = bitmaps.get(0);
                            showAvatar(mAvatarUrl);
                        }
                    }
                });
    }

    /**
     * Only the voice-code dialog's confirm leads to a request; other tags are ignored.
     */
    @Override
    public void entryCallBack(String tag, String entry) {
        if ("语音验证码".equals(tag)) {
            getSpeechVerification();
        }
    }

    @Override
    public void cancelCallBack(String tag, String cancel) {
    }

    /**
     * Stops the countdown, which is keyed by this fragment, when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxTimerUtil.cancel(this);
    }

    /**
     * Attached to both the phone and code fields so either edit re-checks the button state.
     */
    private final TextWatcher mTextWatcher = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };
}
