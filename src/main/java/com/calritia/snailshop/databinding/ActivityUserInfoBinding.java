/*
 * Gives typed access to the views of the activity_user_info screen: an included title binding, row
 * layouts, text and image views, two radio buttons in a group and a RecyclerView. It also declares
 * one bindable property, a click listener. The listener's storage lives here, while its setter is
 * left to the concrete subclass so that the subclass can schedule a rebind. Static inflate and
 * bind overloads create the binding, either by inflating activity_user_info or by wrapping an
 * already inflated view.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  /**
   * Binding for the included title layout rather than a View, so its child views are reached
   * through it.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final ImageView ivUserInfoAvatar;

  @NonNull
  public final ImageView ivUserInfoBind;

  @NonNull
  public final LinearLayout llUserInfoAvatar;

  @NonNull
  public final LinearLayout llUserInfoBind;

  @NonNull
  public final LinearLayout llUserInfoNickname;

  @NonNull
  public final LinearLayout llUserInfoTruename;

  @NonNull
  public final RadioButton rbUserInfoBoy;

  @NonNull
  public final RadioButton rbUserInfoGirl;

  @NonNull
  public final RadioGroup rgUserInfoSex;

  @NonNull
  public final RecyclerView rvUserInfoBind;

  @NonNull
  public final TextView tvUserInfoBind;

  @NonNull
  public final TextView tvUserInfoNickname;

  @NonNull
  public final TextView tvUserInfoTruename;

  /**
   * Listener that the subclass attaches to its clickable rows when it rebinds; getOnClick returns
   * it unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Views arrive already resolved; _localFieldCount is the number of observed fields the base
   * class reserves listeners for.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleNewBinding includeTitle, ImageView ivUserInfoAvatar, ImageView ivUserInfoBind,
      LinearLayout llUserInfoAvatar, LinearLayout llUserInfoBind, LinearLayout llUserInfoNickname,
      LinearLayout llUserInfoTruename, RadioButton rbUserInfoBoy, RadioButton rbUserInfoGirl,
      RadioGroup rgUserInfoSex, RecyclerView rvUserInfoBind, TextView tvUserInfoBind,
      TextView tvUserInfoNickname, TextView tvUserInfoTruename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivUserInfoAvatar = ivUserInfoAvatar;
    this.ivUserInfoBind = ivUserInfoBind;
    this.llUserInfoAvatar = llUserInfoAvatar;
    this.llUserInfoBind = llUserInfoBind;
    this.llUserInfoNickname = llUserInfoNickname;
    this.llUserInfoTruename = llUserInfoTruename;
    this.rbUserInfoBoy = rbUserInfoBoy;
    this.rbUserInfoGirl = rbUserInfoGirl;
    this.rgUserInfoSex = rgUserInfoSex;
    this.rvUserInfoBind = rvUserInfoBind;
    this.tvUserInfoBind = tvUserInfoBind;
    this.tvUserInfoNickname = tvUserInfoNickname;
    this.tvUserInfoTruename = tvUserInfoTruename;
  }

  /**
   * Implemented by the subclass, which also marks the listener dirty and requests a rebind;
   * assigning mOnClick directly would skip both steps.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is handed on to the binding; the three-argument overload passes DataBindingUtil's
    // default here.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so no container layout params are applied and the root is returned
    // unattached.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of activity_user_info; the cast assumes the binding found for it is of
    // this type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
