/*
 * A phone-number sign-up screen. Typing in the phone and code fields re-checks both lengths to
 * enable the sign-up button. Getting a text or voice code starts a countdown on the code button,
 * and signing up needs the agreement box ticked, either directly or through a confirm dialog. The
 * sign-up result is stored in CustomApp; then ChooseUserIdentityActivity opens and the host
 * activity closes. The countdown timer is shared by both code paths and is cancelled again in
 * onDestroy.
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
import com.calritia.snailshop.databinding.FragmentSunmiSignUpBinding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.RxTimerUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.ProtocolTipDialog;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxFragment;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.mvvm.ui.activity.ChooseUserIdentityActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SunmiSignUpFragment extends AppRxFragment<NullViewModel, FragmentSunmiSignUpBinding> implements
    CommonDialog.CommonDialogCallBack {

  /**
   * One watcher instance is attached to both the code field and the phone field, so an edit in
   * either one re-runs checkInput on the current text of both.
   */
  private final TextWatcher mTextWatcher = new CustomTextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      checkInput();
    }
  };

  /**
   * The Bundle is empty, so nothing is passed in; the fragment reads all its input from its own
   * views.
   */
  public static SunmiSignUpFragment newInstance() {
    Bundle args = new Bundle();
    SunmiSignUpFragment fragment = new SunmiSignUpFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_sunmi_sign_up;
  }

  @Override
  protected void createViewModel() {

  }

  @Override
  public void onLazyInitView(Bundle savedInstanceState) {
    // Click wiring and the initial disabled button state are set up here rather than in a
    // constructor, because the binding views are needed.
    super.onLazyInitView(savedInstanceState);
    initEvent();
  }


  /**
   * 初始化View的点击事件
   */
  private void initEvent() {
    mBinding.tvSignUpGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    mBinding.tvSignUpVersion.setText(String.format("蜗牛小店 %s", CustomApp.AppVersion));
    // The button starts disabled; only checkInput can enable it, once both fields are filled.
    mBinding.tvSignUpSign.setEnabled(false);
    mBinding.edSignUpCode.addTextChangedListener(mTextWatcher);
    mBinding.edSignUpPhone.addTextChangedListener(mTextWatcher);
    // The fragment itself is the click handler for the layout, and onClick routes each view by
    // identity.
    mBinding.setOnClick(this);
  }

  private void checkInput() {
    String code = mBinding.edSignUpCode.getText().toString();
    String phone = mBinding.edSignUpPhone.getText().toString();
    // Exact lengths are required here: a 6-character code and an 11-character phone. For example,
    // a 12-digit phone keeps the button disabled even though signUpOrGetPasswordReal would accept
    // it.
    boolean codeValid = !TextUtils.isEmpty(code) && code.length() == 6;
    boolean phoneValid = !TextUtils.isEmpty(phone) && phone.length() == 11;
    boolean enable = codeValid && phoneValid;
    // Selected and enabled are kept equal so the button's look matches whether it can be pressed.
    mBinding.tvSignUpSign.setSelected(enable);
    mBinding.tvSignUpSign.setEnabled(enable);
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
    }
  }

  private void signUpOrGetPassword() {
    // If the agreement box is unticked, nothing is sent yet. Confirming the tip dialog ticks the
    // box and then continues with the same sign-up path.
    if (!mBinding.cbAgree.isChecked()) {
      ProtocolTipDialog.newInstance().addConFirmClickListener(v -> {
        mBinding.cbAgree.setChecked(true);
        signUpOrGetPasswordReal();
      }).show(getChildFragmentManager(), "register");
    } else {
      signUpOrGetPasswordReal();
    }
  }

  private void signUpOrGetPasswordReal() {
    String phone = mBinding.edSignUpPhone.getText().toString();
    // This is a second check made at click time. It accepts a phone of 11 or more characters and
    // rejects any code shorter than 6, each with its own message.
    if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
      String code = mBinding.edSignUpCode.getText().toString();
      if (code.length() < 6) {
        showMessage("请输入接受到的验证码");
        return;
      }
      signUp(phone, code);
    } else {
      showMessage("请输入正确的11位电话号码");
    }
  }

  private void signUp(String phone, String smsCode) {
    // Only the phone, the SMS code and the literal 1 carry data; the other arguments are empty
    // strings or null. The call runs on the io scheduler, and its result is delivered on the main
    // thread.
    NetApi.getInstance().registerOnlyUser(phone, "", smsCode
        , null,
        null, 1, "", null, null, null,
        null, null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<LoginInfoBean>>(_mActivity) {
          @Override
          public void onNextWithCatchError(BaseEntity<LoginInfoBean> loginInfoBean) {
            super.onNextWithCatchError(loginInfoBean);
            dealSignUp(loginInfoBean);
          }
        });
  }

  private void dealSignUp(BaseEntity<LoginInfoBean> infoBaseEntity) {
    // Both branches restore the content view. On error, the server message is shown, or the
    // fallback text if it is empty.
    if (infoBaseEntity.isError()) {
      showContentView();
      showMessage(DefaultUtil.getString(infoBaseEntity.getMessage(), "注册失败"));
    } else {
      showContentView();
      LoginInfoBean entity = infoBaseEntity.getData();
      // If saving the login data or the push setup throws, a failure message is shown and the
      // screen stays open, so no navigation happens.
      try {
        CustomApp.saveLoginUserMsg(entity);//保存实体类参数
        setJPushAlias();
      } catch (Exception e) {
        e.printStackTrace();
        showMessage("注册失败");
        return;
      }

      Intent intent = new Intent(_mActivity, ChooseUserIdentityActivity.class);
      // The identity-choice screen is started with a true "BOOLEAN" extra, and this host activity
      // is then finished so back navigation does not return to sign-up.
      intent.putExtra("BOOLEAN", true);
      startActivity(intent);
      _mActivity.finish();
    }
  }

  private void setJPushAlias() {
    // With no user id stored, crash reporting, analytics sign-in and the push refresh are all
    // skipped.
    if (TextUtils.isEmpty(CustomApp.userId)) return;
    CrashReport.setUserId(CustomApp.userId);
    MobclickAgent.onProfileSignIn(CustomApp.userId);
    //设置接收推送信息
    UserHelper.INSTANCE.refreshPushInfo(true);
  }


  private void getMessageCode() {
    String phone = mBinding.edSignUpPhone.getText().toString();
    // This uses the same 11-or-more rule as sign-up. The code field's content is not checked
    // before a text code is requested.
    if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
      sendRegisterCode(phone);
    } else {
      showMessage("请输入正确的11位手机号码");
    }
  }

  private void sendRegisterCode(String phone) {
    NetApi.getInstance().moduleTwo()
        .getCode(phone, 1, 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
          @Override
          public void onNextWithCatchError(BaseEntity baseEntity) {
            super.onNextWithCatchError(baseEntity);
            // The countdown starts only when the response reports success; otherwise the screen
            // stays as it is.
            if (baseEntity.isSuccess()) {
              startCountdown();
              showMessage("验证码发送成功！");
            }
          }
        });
  }


  private void showCommonDialog(int therCommonDialogStyle) {
    CommonDialog commonDialog = new CommonDialog(_mActivity);
    // Only style 1 is requested in this file. Its title string is also the tag that entryCallBack
    // matches, so the two literals must stay the same.
    switch (therCommonDialogStyle) {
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

  @Override
  public void entryCallBack(String objectTag, String remarkStr) {
    // Only the confirm button of the voice-code dialog does anything; other tags and the cancel
    // button are ignored.
    if ("语音验证码".equals(objectTag)) {
      getSpeechVerification();
    }
  }

  @Override
  public void cancelCallBack(String objectTag, String remarkStr) {

  }

  /**
   * 获取语音验证码
   */
  private void getSpeechVerification() {
    String userPhone = mBinding.edSignUpPhone.getText().toString();
    if (userPhone.length() < 11) {
      showMessage("请输入11位手机号");
      return;
    }
    // This is the same code request as sendRegisterCode except for the last argument. Success here
    // is checked by a response code of 0 instead of isSuccess.
    NetApi.getInstance().moduleTwo().getCode(userPhone, 1, 1)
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
            if (baseEntity.getCode() != 0) return;
            showMessage("验证码发送成功！");
            startCountdown();
          }
        });
  }

  /**
   * 开始计时器
   */
  private void startCountdown() {
    //开启语音验证码
    mBinding.llSignUpSpeechVerification.setVisibility(View.VISIBLE);
    //获取验证码按钮消失
    mBinding.edSignUpCode.setVisibility(View.VISIBLE);
    // The "get code" link is hidden and the countdown view takes its place, so later requests go
    // through the countdown view once it is enabled again.
    mBinding.tvSignUpGetCode.setVisibility(View.GONE);
    mBinding.tvSignUpCodeTime.setVisibility(View.VISIBLE);
    //获取验证码控件计时开始
    mBinding.tvSignUpCodeTime.setEnabled(false);
    mBinding.tvSignUpCodeTime.setText("60s");
    // Any countdown started earlier for this fragment is cancelled first, so a second code request
    // restarts from 60 instead of running two timers.
    RxTimerUtil.cancel(this);
    RxTimerUtil.interval(this, 1000L, aLong -> {
      long time;
      // Trace with tick values: at 0 the text is "60s", and at 58 it is "2s". At 59, 60 minus 59
      // equals 1, so the timer is cancelled and the view is re-enabled with the retry text instead
      // of showing "1s".
      if (60 - aLong != 1) {
        time = 60 - aLong;
        mBinding.tvSignUpCodeTime.setText(time + "s");
      } else {
        RxTimerUtil.cancel(this);
        mBinding.tvSignUpCodeTime.setText("再次获取");
        mBinding.tvSignUpCodeTime.setEnabled(true);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling here stops the interval callback from writing to the binding views after the
    // fragment is destroyed.
    RxTimerUtil.cancel(this);
  }
}
