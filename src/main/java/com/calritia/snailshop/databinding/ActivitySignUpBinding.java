/*
 * Exposes the sign-up screen's inputs, choices and labels as non-null view fields, plus a bindable
 * click listener. It creates the binding either by inflating the layout or by wrapping an inflated
 * root. Inflate overloads without a component forward with the default component, and the
 * component overloads pass R.layout.activity_sign_up to the data binding library. The constructor
 * only stores the views handed to it; the listener is set afterwards through setOnClick, which
 * subclasses implement.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText edSignUpCode;

  @NonNull
  public final EditText edSignUpNickname;

  @NonNull
  public final EditText edSignUpPassword;

  @NonNull
  public final EditText edSignUpPhone;

  /**
   * Binding of include_title_new rather than a plain view, so the title's views are reached
   * through it.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final ImageView ivSignUpAvatar;

  @NonNull
  public final LinearLayout llSignUpAgreement;

  @NonNull
  public final LinearLayout llSignUpAvatar;

  @NonNull
  public final LinearLayout llSignUpInfo;

  @NonNull
  public final LinearLayout llSignUpSpeechVerification;

  /**
   * The two sex choices are exposed both as buttons and through rgSignUpSex, so the checked state
   * can be read from either.
   */
  @NonNull
  public final RadioButton rbSignUpBoy;

  @NonNull
  public final RadioButton rbSignUpGirl;

  @NonNull
  public final RadioGroup rgSignUpSex;

  @NonNull
  public final RelativeLayout rlSignUpByCode;

  @NonNull
  public final TextView tvSignUpAgreement;

  @NonNull
  public final TextView tvSignUpCodeTime;

  @NonNull
  public final TextView tvSignUpGetCode;

  @NonNull
  public final TextView tvSignUpService;

  @NonNull
  public final TextView tvSignUpSign;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount comes from the implementing subclass, sized to the observables it tracks.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree, EditText edSignUpCode, EditText edSignUpNickname, EditText edSignUpPassword,
      EditText edSignUpPhone, IncludeTitleNewBinding includeTitle, ImageView ivSignUpAvatar,
      LinearLayout llSignUpAgreement, LinearLayout llSignUpAvatar, LinearLayout llSignUpInfo,
      LinearLayout llSignUpSpeechVerification, RadioButton rbSignUpBoy, RadioButton rbSignUpGirl,
      RadioGroup rgSignUpSex, RelativeLayout rlSignUpByCode, TextView tvSignUpAgreement,
      TextView tvSignUpCodeTime, TextView tvSignUpGetCode, TextView tvSignUpService,
      TextView tvSignUpSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.edSignUpCode = edSignUpCode;
    this.edSignUpNickname = edSignUpNickname;
    this.edSignUpPassword = edSignUpPassword;
    this.edSignUpPhone = edSignUpPhone;
    this.includeTitle = includeTitle;
    this.ivSignUpAvatar = ivSignUpAvatar;
    this.llSignUpAgreement = llSignUpAgreement;
    this.llSignUpAvatar = llSignUpAvatar;
    this.llSignUpInfo = llSignUpInfo;
    this.llSignUpSpeechVerification = llSignUpSpeechVerification;
    this.rbSignUpBoy = rbSignUpBoy;
    this.rbSignUpGirl = rbSignUpGirl;
    this.rgSignUpSex = rgSignUpSex;
    this.rlSignUpByCode = rlSignUpByCode;
    this.tvSignUpAgreement = tvSignUpAgreement;
    this.tvSignUpCodeTime = tvSignUpCodeTime;
    this.tvSignUpGetCode = tvSignUpGetCode;
    this.tvSignUpService = tvSignUpService;
    this.tvSignUpSign = tvSignUpSign;
  }

  /**
   * Abstract, so the concrete binding decides how a new listener reaches the views; null is
   * accepted.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns null while no listener has been stored in mOnClick.
    return mOnClick;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot true adds the inflated view to root, false uses root only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_sign_up and returns the binding created for it, typed as this class.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_sign_up instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against this layout id, then casts it to this type.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
