/*
 * Exposes the views of a sign-up layout variant as public final fields, along with one bindable
 * click listener. This variant adds a nickname input, an avatar image, an info container, a radio
 * group and two radio buttons. The subclass implements setOnClick and fills the fields through the
 * protected constructor. Instances come from the inflate overloads, which inflate this class's
 * layout resource through ViewDataBinding.inflateInternal, or from bind for a view already
 * inflated from that layout.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * It shares many field names with the other sign-up binding, but both extend ViewDataBinding
 * directly. Code written against one type cannot accept the other.
 */
public abstract class FragmentSunmiSignUpWechatBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clSignUpRoot;

  @NonNull
  public final AppCompatEditText edSignUpCode;

  /**
   * This field, together with ivSignUpAvatar, llSignUpInfo, rbSignUpBoy, rbSignUpGirl and
   * rgSignUpSex, makes up the six views this binding has beyond the plain sign-up binding's
   * fields.
   */
  @NonNull
  public final AppCompatEditText edSignUpNickname;

  @NonNull
  public final AppCompatEditText edSignUpPhone;

  @NonNull
  public final ImageView ivSignUpAvatar;

  @NonNull
  public final LinearLayout llSignUpInfo;

  @NonNull
  public final LinearLayout llSignUpSpeechVerification;

  @NonNull
  public final RadioButton rbSignUpBoy;

  @NonNull
  public final RadioButton rbSignUpGirl;

  /**
   * Exposed separately from the two radio button fields. Reading the selection through it gives
   * the checked child's id, or -1 when none is checked.
   */
  @NonNull
  public final RadioGroup rgSignUpSex;

  @NonNull
  public final RelativeLayout rlSignUpCode;

  @NonNull
  public final TextView tvSignUpAgreement;

  @NonNull
  public final TextView tvSignUpBack;

  @NonNull
  public final TextView tvSignUpCodeTime;

  @NonNull
  public final TextView tvSignUpCodeTip;

  @NonNull
  public final TextView tvSignUpGetCode;

  @NonNull
  public final TextView tvSignUpPhoneTip;

  @NonNull
  public final TextView tvSignUpService;

  @NonNull
  public final TextView tvSignUpSign;

  @NonNull
  public final TextView tvSignUpTitle;

  @NonNull
  public final TextView tvSignUpVersion;

  /**
   * Null until the subclass's setOnClick stores a listener, and getOnClick returns this field.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Twenty-two views arrive by position. This list and the subclass's argument list must stay in
   * the same order, because many neighbouring parameters share a type, so a swap would still
   * compile.
   */
  protected FragmentSunmiSignUpWechatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAgree, ConstraintLayout clSignUpRoot,
      AppCompatEditText edSignUpCode, AppCompatEditText edSignUpNickname,
      AppCompatEditText edSignUpPhone, ImageView ivSignUpAvatar, LinearLayout llSignUpInfo,
      LinearLayout llSignUpSpeechVerification, RadioButton rbSignUpBoy, RadioButton rbSignUpGirl,
      RadioGroup rgSignUpSex, RelativeLayout rlSignUpCode, TextView tvSignUpAgreement,
      TextView tvSignUpBack, TextView tvSignUpCodeTime, TextView tvSignUpCodeTip,
      TextView tvSignUpGetCode, TextView tvSignUpPhoneTip, TextView tvSignUpService,
      TextView tvSignUpSign, TextView tvSignUpTitle, TextView tvSignUpVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.clSignUpRoot = clSignUpRoot;
    this.edSignUpCode = edSignUpCode;
    this.edSignUpNickname = edSignUpNickname;
    this.edSignUpPhone = edSignUpPhone;
    this.ivSignUpAvatar = ivSignUpAvatar;
    this.llSignUpInfo = llSignUpInfo;
    this.llSignUpSpeechVerification = llSignUpSpeechVerification;
    this.rbSignUpBoy = rbSignUpBoy;
    this.rbSignUpGirl = rbSignUpGirl;
    this.rgSignUpSex = rgSignUpSex;
    this.rlSignUpCode = rlSignUpCode;
    this.tvSignUpAgreement = tvSignUpAgreement;
    this.tvSignUpBack = tvSignUpBack;
    this.tvSignUpCodeTime = tvSignUpCodeTime;
    this.tvSignUpCodeTip = tvSignUpCodeTip;
    this.tvSignUpGetCode = tvSignUpGetCode;
    this.tvSignUpPhoneTip = tvSignUpPhoneTip;
    this.tvSignUpService = tvSignUpService;
    this.tvSignUpSign = tvSignUpSign;
    this.tvSignUpTitle = tvSignUpTitle;
    this.tvSignUpVersion = tvSignUpVersion;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentSunmiSignUpWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set for the whole
    // app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSunmiSignUpWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, yet the returned binding still
    // refers to the layout's own root.
    return ViewDataBinding.<FragmentSunmiSignUpWechatBinding>inflateInternal(inflater, R.layout.fragment_sunmi_sign_up_wechat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSunmiSignUpWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSunmiSignUpWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentSunmiSignUpWechatBinding>inflateInternal(inflater, R.layout.fragment_sunmi_sign_up_wechat, null, false, component);
  }

  public static FragmentSunmiSignUpWechatBinding bind(@NonNull View view) {
    // Delegates using the default component. The view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSunmiSignUpWechatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the general lookup, so the view has to come from this layout resource.
    return (FragmentSunmiSignUpWechatBinding)bind(component, view, R.layout.fragment_sunmi_sign_up_wechat);
  }
}
