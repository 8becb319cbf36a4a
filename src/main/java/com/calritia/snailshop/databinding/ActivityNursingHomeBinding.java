/*
 * Typed binding for activity_nursing_home, with final fields for its views and one bindable
 * variable, mOnClick, a click listener. setOnClick is abstract, so the concrete subclass records
 * the change in its dirty flags and schedules a rebind that applies the listener to the views.
 * getOnClick only returns the stored value. The static inflate and bind overloads reach
 * ViewDataBinding with R.layout.activity_nursing_home and use DataBindingUtil's default component
 * unless one is given.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityNursingHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNursingHomeTitle;

  @NonNull
  public final FrameLayout flNursingHomeDate;

  @NonNull
  public final FrameLayout flNursingHomeFilter;

  @NonNull
  public final FrameLayout flNursingHomeLeft;

  @NonNull
  public final RecyclerView rvNursingHomeList;

  @NonNull
  public final SmartRefreshLayout srlNursingHomeRefresh;

  @NonNull
  public final TextView tvNursingHomeTitle;

  /**
   * Bindable property with id 1 in the subclass; it stays null until setOnClick is called. A null
   * value is passed to the views as it is on the next rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes 0 as _localFieldCount because mOnClick is a plain variable, not an
   * observed field.
   */
  protected ActivityNursingHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNursingHomeTitle, FrameLayout flNursingHomeDate,
      FrameLayout flNursingHomeFilter, FrameLayout flNursingHomeLeft,
      RecyclerView rvNursingHomeList, SmartRefreshLayout srlNursingHomeRefresh,
      TextView tvNursingHomeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNursingHomeTitle = clNursingHomeTitle;
    this.flNursingHomeDate = flNursingHomeDate;
    this.flNursingHomeFilter = flNursingHomeFilter;
    this.flNursingHomeLeft = flNursingHomeLeft;
    this.rvNursingHomeList = rvNursingHomeList;
    this.srlNursingHomeRefresh = srlNursingHomeRefresh;
    this.tvNursingHomeTitle = tvNursingHomeTitle;
  }

  /**
   * Implementations must store the listener in mOnClick and schedule a rebind; the views do not
   * change until that rebind runs.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * If root is non-null and attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityNursingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNursingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNursingHomeBinding>inflateInternal(inflater, R.layout.activity_nursing_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNursingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNursingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityNursingHomeBinding>inflateInternal(inflater, R.layout.activity_nursing_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_nursing_home and uses the default component.
   */
  public static ActivityNursingHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNursingHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNursingHomeBinding)bind(component, view, R.layout.activity_nursing_home);
  }
}
