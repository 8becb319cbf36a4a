/*
 * Gives typed access to the views of the operating log screen layout: two nested layout bindings
 * (a title and a refresh-and-list block), a radio group holding a delete option button, and the
 * begin and end time text views. Callers get an instance in one of two ways: the static inflate
 * overloads inflate R.layout.activity_operating_log through ViewDataBinding.inflateInternal, or
 * bind wraps a view that is already inflated. ActivityOperatingLogBindingImpl extends this class
 * and passes the found views to the protected constructor, which keeps them in final fields.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivityOperatingLogBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included title layout, not a plain view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RadioButton rbOptLogDel;

  /**
   * Binding of the included list layout; ActivityOperatingLogBindingImpl observes it as local
   * field 0 and the title as local field 1.
   */
  @NonNull
  public final IncludeSimpleSrlRecyclerLayoutBinding recyclerLayout;

  @NonNull
  public final RadioGroup rgOptLog;

  @NonNull
  public final TextView tvOptLogBeginTime;

  @NonNull
  public final TextView tvOptLogEndTime;

  /**
   * _localFieldCount tells the base class how many observed local fields to track; the subclass
   * passes 2, one for each included binding.
   */
  protected ActivityOperatingLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, RadioButton rbOptLogDel,
      IncludeSimpleSrlRecyclerLayoutBinding recyclerLayout, RadioGroup rgOptLog,
      TextView tvOptLogBeginTime, TextView tvOptLogEndTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rbOptLogDel = rbOptLogDel;
    this.recyclerLayout = recyclerLayout;
    this.rgOptLog = rgOptLog;
    this.tvOptLogBeginTime = tvOptLogBeginTime;
    this.tvOptLogEndTime = tvOptLogEndTime;
  }

  @NonNull
  public static ActivityOperatingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and delegates, so every inflate path ends in
    // the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOperatingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityOperatingLogBinding>inflateInternal(inflater, R.layout.activity_operating_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOperatingLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOperatingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the new view detached, so the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivityOperatingLogBinding>inflateInternal(inflater, R.layout.activity_operating_log, null, false, component);
  }

  public static ActivityOperatingLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOperatingLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_operating_log layout, because the result of the
    // base bind call is cast to this type.
    return (ActivityOperatingLogBinding)bind(component, view, R.layout.activity_operating_log);
  }
}
