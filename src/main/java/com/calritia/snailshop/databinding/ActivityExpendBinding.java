/*
 * Declares typed references to every view of the activity_expend layout, including a nested title
 * binding, a refresh container and an expandable sticky-header list, plus a click listener
 * variable. A concrete subclass supplies setOnClick, which stores the listener in mOnClick and
 * triggers a rebind that attaches it to views, while getOnClick reads the same field. The static
 * inflate and bind methods resolve the concrete class for the layout resource and return it as
 * this type.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public abstract class ActivityExpendBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableStickyListHeadersListView expandListExpend;

  @NonNull
  public final LinearLayout expendItem;

  /**
   * Binding object of the included title layout, held separately from the plain views.
   */
  @NonNull
  public final LayoutTitleBinding expendTitle;

  /**
   * Typed only as View, so no widget-specific methods are available on line1 and line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llExpendTime;

  /**
   * Refresh container from the scwang SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout refreshExpend;

  @NonNull
  public final TextView tvExpendAdd;

  @NonNull
  public final TextView tvExpendAmount;

  @NonNull
  public final TextView tvExpendEnd;

  @NonNull
  public final TextView tvExpendStart;

  /**
   * Listener shared by several views; writing this field alone does not attach it, only the
   * subclass's rebind does.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActivityExpendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableStickyListHeadersListView expandListExpend, LinearLayout expendItem,
      LayoutTitleBinding expendTitle, View line1, View line2, LinearLayout llExpendTime,
      SmartRefreshLayout refreshExpend, TextView tvExpendAdd, TextView tvExpendAmount,
      TextView tvExpendEnd, TextView tvExpendStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandListExpend = expandListExpend;
    this.expendItem = expendItem;
    this.expendTitle = expendTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.llExpendTime = llExpendTime;
    this.refreshExpend = refreshExpend;
    this.tvExpendAdd = tvExpendAdd;
    this.tvExpendAmount = tvExpendAmount;
    this.tvExpendEnd = tvExpendEnd;
    this.tvExpendStart = tvExpendStart;
  }

  /**
   * Implementations store the listener and request a rebind; views pick it up when bindings
   * execute.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates under the default binding component; with attachToRoot false the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExpendBinding>inflateInternal(inflater, R.layout.activity_expend, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityExpendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExpendBinding>inflateInternal(inflater, R.layout.activity_expend, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_expend instead of inflating a new one.
   */
  public static ActivityExpendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExpendBinding)bind(component, view, R.layout.activity_expend);
  }
}
