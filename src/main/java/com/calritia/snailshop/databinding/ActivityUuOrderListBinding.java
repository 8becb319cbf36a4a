/*
 * Exposes the two included layouts of the activity_uu_order_list screen, a title and a recycler
 * layout, as child bindings rather than views. Static inflate overloads either inflate the layout
 * through ViewDataBinding.inflateInternal or forward to a sibling with DataBindingUtil's default
 * component. bind wraps an existing root view.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivityUuOrderListBinding extends ViewDataBinding {
  /**
   * Child binding of the included recycler layout; its views are reached through it, not through
   * this class.
   */
  @NonNull
  public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * Called by the subclass with both child bindings already resolved.
   */
  protected ActivityUuOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, IncludeTitleBinding includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecycler = includeRecycler;
    this.includeTitle = includeTitle;
  }

  @NonNull
  public static ActivityUuOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUuOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUuOrderListBinding>inflateInternal(inflater, R.layout.activity_uu_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUuOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUuOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return ViewDataBinding.<ActivityUuOrderListBinding>inflateInternal(inflater, R.layout.activity_uu_order_list, null, false, component);
  }

  public static ActivityUuOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUuOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_uu_order_list for the cast to hold.
    return (ActivityUuOrderListBinding)bind(component, view, R.layout.activity_uu_order_list);
  }
}
