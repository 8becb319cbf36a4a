/*
 * Declares the view handles for the medical-detail layout and one bindable click listener, and
 * leaves setOnClick to a subclass that writes the listener into the views. The constructor only
 * stores the references the subclass passes in after locating them in the inflated tree. Every
 * static inflate and bind method resolves to R.layout.act_medical_detail. The overloads without a
 * component pass the default component from DataBindingUtil, and the deprecated ones take it
 * explicitly.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActMedicalDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMedicalDetailsChoose;

  @NonNull
  public final AppCompatEditText edMedicalDetailsMark;

  @NonNull
  public final FrameLayout flMedicalDetailsOptTime;

  /**
   * Nested binding for the included title layout; the title's own views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final ImageView ivMedicalDetailsAvatar;

  @NonNull
  public final RecyclerView rvMedicalDetailsOptTime;

  @NonNull
  public final TextView tvMedicalDetailsClerk;

  @NonNull
  public final TextView tvMedicalDetailsDrug;

  @NonNull
  public final TextView tvMedicalDetailsExecute;

  @NonNull
  public final TextView tvMedicalDetailsName;

  @NonNull
  public final TextView tvMedicalDetailsPetName;

  @NonNull
  public final TextView tvMedicalDetailsPhone;

  @NonNull
  public final TextView tvMedicalDetailsTime;

  @NonNull
  public final TextView tvMedicalDetailsType;

  /**
   * Listener shared by the clickable views the subclass wires. It stays null until setOnClick is
   * called, and the Bindable mark lets its changes be reported through notifyPropertyChanged.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount is the number of observed fields the subclass reserves, and the view
   * arguments must arrive in exactly this order to land in the right fields.
   */
  protected ActMedicalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMedicalDetailsChoose, AppCompatEditText edMedicalDetailsMark,
      FrameLayout flMedicalDetailsOptTime, IncludeTitleNewBinding includeTitle,
      ImageView ivMedicalDetailsAvatar, RecyclerView rvMedicalDetailsOptTime,
      TextView tvMedicalDetailsClerk, TextView tvMedicalDetailsDrug,
      TextView tvMedicalDetailsExecute, TextView tvMedicalDetailsName,
      TextView tvMedicalDetailsPetName, TextView tvMedicalDetailsPhone,
      TextView tvMedicalDetailsTime, TextView tvMedicalDetailsType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMedicalDetailsChoose = clMedicalDetailsChoose;
    this.edMedicalDetailsMark = edMedicalDetailsMark;
    this.flMedicalDetailsOptTime = flMedicalDetailsOptTime;
    this.includeTitle = includeTitle;
    this.ivMedicalDetailsAvatar = ivMedicalDetailsAvatar;
    this.rvMedicalDetailsOptTime = rvMedicalDetailsOptTime;
    this.tvMedicalDetailsClerk = tvMedicalDetailsClerk;
    this.tvMedicalDetailsDrug = tvMedicalDetailsDrug;
    this.tvMedicalDetailsExecute = tvMedicalDetailsExecute;
    this.tvMedicalDetailsName = tvMedicalDetailsName;
    this.tvMedicalDetailsPetName = tvMedicalDetailsPetName;
    this.tvMedicalDetailsPhone = tvMedicalDetailsPhone;
    this.tvMedicalDetailsTime = tvMedicalDetailsTime;
    this.tvMedicalDetailsType = tvMedicalDetailsType;
  }

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind, so the views receive
   * it only when the bindings next run.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * Returns the last value passed to setOnClick, which can differ from what the views hold while a
   * rebind is still pending.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActMedicalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMedicalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMedicalDetailBinding>inflateInternal(inflater, R.layout.act_medical_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActMedicalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMedicalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMedicalDetailBinding>inflateInternal(inflater, R.layout.act_medical_detail, null, false, component);
  }

  /**
   * Binds a view that was already inflated from act_medical_detail and casts the result to this
   * type.
   */
  @NonNull
  public static ActMedicalDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMedicalDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMedicalDetailBinding)bind(component, view, R.layout.act_medical_detail);
  }
}
