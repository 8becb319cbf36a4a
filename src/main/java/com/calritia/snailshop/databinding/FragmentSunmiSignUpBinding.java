/*
 * Exposes the views of the sign-up layout as public final fields, together with one bindable click
 * listener whose setter the subclass implements. The views are phone and code inputs, an agreement
 * checkbox, text views and containers. The inflate overloads build the hierarchy from the layout
 * resource, and bind attaches to one that already exists. In both cases the subclass constructor
 * fills the fields. In the implementation for this layout, the listener is installed on seven of
 * these views on the next binding pass, so a single handler has to tell them apart by the clicked
 * view.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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

public abstract class FragmentSunmiSignUpBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  /**
   * This is an inner ConstraintLayout, not the root view. The binding's root is a separate
   * ConstraintLayout held by the subclass in slot 0.
   */
  @NonNull
  public final ConstraintLayout clSignUpRoot;

  @NonNull
  public final AppCompatEditText edSignUpCode;

  @NonNull
  public final AppCompatEditText edSignUpPhone;

  /**
   * One of the seven views the subclass wires to mOnClick. The others are tvSignUpAgreement,
   * tvSignUpBack, tvSignUpCodeTime, tvSignUpGetCode, tvSignUpService and tvSignUpSign.
   */
  @NonNull
  public final LinearLayout llSignUpSpeechVerification;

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
   * Null until setOnClick is called. The subclass installs this value on the clickable views
   * during the next binding pass.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views arrive by position from the subclass constructor, which casts each bindings slot. The
   * order here must match its argument list.
   */
  protected FragmentSunmiSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree, ConstraintLayout clSignUpRoot, AppCompatEditText edSignUpCode,
      AppCompatEditText edSignUpPhone, LinearLayout llSignUpSpeechVerification,
      RelativeLayout rlSignUpCode, TextView tvSignUpAgreement, TextView tvSignUpBack,
      TextView tvSignUpCodeTime, TextView tvSignUpCodeTip, TextView tvSignUpGetCode,
      TextView tvSignUpPhoneTip, TextView tvSignUpService, TextView tvSignUpSign,
      TextView tvSignUpTitle, TextView tvSignUpVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.clSignUpRoot = clSignUpRoot;
    this.edSignUpCode = edSignUpCode;
    this.edSignUpPhone = edSignUpPhone;
    this.llSignUpSpeechVerification = llSignUpSpeechVerification;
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
    // Returns the stored field only. It does not read back which listener any view currently
    // holds.
    return mOnClick;
  }

  @NonNull
  public static FragmentSunmiSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSunmiSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root, but the binding still refers
    // to the layout's own root view.
    return ViewDataBinding.<FragmentSunmiSignUpBinding>inflateInternal(inflater, R.layout.fragment_sunmi_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSunmiSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSunmiSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentSunmiSignUpBinding>inflateInternal(inflater, R.layout.fragment_sunmi_sign_up, null, false, component);
  }

  public static FragmentSunmiSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSunmiSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already-inflated view of this layout and casts it to this type.
    return (FragmentSunmiSignUpBinding)bind(component, view, R.layout.fragment_sunmi_sign_up);
  }
}
