/*
 * Declares the view references for the activity_rest_day_set layout: a title-bar include and a
 * RecyclerView. The inflate and bind overloads pass that layout id to ViewDataBinding, which
 * builds the concrete binding. Overloads without a component use DataBindingUtil's default one.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActivityRestDaySetBinding extends ViewDataBinding {
  /**
   * A nested binding for the included title bar, not a plain view.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitle;

  @NonNull
  public final RecyclerView rvRestDay;

  /**
   * The subclass shown passes a local field count of 1, for the include.
   */
  protected ActivityRestDaySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBarBinding includeTitle, RecyclerView rvRestDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvRestDay = rvRestDay;
  }

  @NonNull
  public static ActivityRestDaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestDaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and receives the layout only when attachToRoot is true.
    return ViewDataBinding.<ActivityRestDaySetBinding>inflateInternal(inflater, R.layout.activity_rest_day_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRestDaySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestDaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean no parent and no attachment.
    return ViewDataBinding.<ActivityRestDaySetBinding>inflateInternal(inflater, R.layout.activity_rest_day_set, null, false, component);
  }

  public static ActivityRestDaySetBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRestDaySetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from activity_rest_day_set; the result is cast to this type.
    return (ActivityRestDaySetBinding)bind(component, view, R.layout.activity_rest_day_set);
  }
}
