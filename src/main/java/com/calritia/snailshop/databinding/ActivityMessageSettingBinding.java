/*
 * Typed binding for activity_message_setting, with final fields for the views that carry ids. One
 * of these, includeTitle, is a nested IncludeTitleNewBinding for an included title layout rather
 * than a plain view. The protected constructor stores what ActivityMessageSettingBindingImpl
 * resolves from the inflated tree. The static inflate and bind overloads go through
 * DataBindingUtil's default component to ViewDataBinding with R.layout.activity_message_setting.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActivityMessageSettingBinding extends ViewDataBinding {
  /**
   * Binding of the included include_title_new layout, and its own views are reached through it.
   * The subclass keeps this binding's invalidation, pending state and lifecycle owner in step with
   * the parent.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final ImageView ivMessageSettingArrow;

  @NonNull
  public final LinearLayout llMessageSettingStatus;

  @NonNull
  public final RecyclerView rvMessageSettingStatus;

  @NonNull
  public final TextView tvItemText;

  @NonNull
  public final TextView tvMessageSettingStatus;

  @NonNull
  public final TextView tvMessageSettingStatusTip;

  /**
   * Plain View with no widget type, so only generic View methods apply.
   */
  @NonNull
  public final View vMessageSettingStatusTip;

  /**
   * The subclass passes 1 as _localFieldCount; that one tracked field is includeTitle.
   */
  protected ActivityMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleNewBinding includeTitle, ImageView ivMessageSettingArrow,
      LinearLayout llMessageSettingStatus, RecyclerView rvMessageSettingStatus,
      TextView tvItemText, TextView tvMessageSettingStatus, TextView tvMessageSettingStatusTip,
      View vMessageSettingStatusTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivMessageSettingArrow = ivMessageSettingArrow;
    this.llMessageSettingStatus = llMessageSettingStatus;
    this.rvMessageSettingStatus = rvMessageSettingStatus;
    this.tvItemText = tvItemText;
    this.tvMessageSettingStatus = tvMessageSettingStatus;
    this.tvMessageSettingStatusTip = tvMessageSettingStatusTip;
    this.vMessageSettingStatusTip = vMessageSettingStatusTip;
  }

  /**
   * If root is non-null and attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageSettingBinding>inflateInternal(inflater, R.layout.activity_message_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, which suits setContentView.
    return ViewDataBinding.<ActivityMessageSettingBinding>inflateInternal(inflater, R.layout.activity_message_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_message_setting and uses the default component.
   */
  public static ActivityMessageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageSettingBinding)bind(component, view, R.layout.activity_message_setting);
  }
}
