/*
 * Holds typed references to the views of the stock record layout: fifteen final fields, one of
 * which is the nested binding of an included title layout, plus one bindable click listener. The
 * inflate and bind methods create an instance for R.layout.activity_stock_record2. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. A
 * concrete subclass implements setOnClick and decides which views receive the listener.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.snail.common.weight.WSTextView;

public abstract class ActivityStockRecord2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStockRecordDate;

  @NonNull
  public final ClearEditText edStockRecordSearch;

  @NonNull
  public final Guideline guideline;

  /**
   * This field is a binding, not a view. The title's own views are reached through it, and the
   * subclass forwards invalidation, lifecycle and binding passes to it.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final ImageView ivStockRecordTimeDarrow;

  @NonNull
  public final LinearLayout llStockRecordScan;

  @NonNull
  public final LinearLayout llStockRecordSearch;

  @NonNull
  public final RecyclerView rvStockRecordList;

  @NonNull
  public final SmartRefreshLayout srlStockRecordRefresh;

  @NonNull
  public final TextView tvStockRecordEndTime;

  @NonNull
  public final TextView tvStockRecordStartTime;

  @NonNull
  public final TextView tvStockRecordTip;

  /**
   * WSTextView and ClearEditText are the project's own view classes. The subclass only casts them
   * from slots and never configures them.
   */
  @NonNull
  public final WSTextView tvStockRecordTotalStock;

  @NonNull
  public final WSTextView tvStockRecordTotalUnshipped;

  @NonNull
  public final View vFilterLine;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActivityStockRecord2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clStockRecordDate,
      ClearEditText edStockRecordSearch, Guideline guideline,
      IncludeTitleNewBinding includeTitle, ImageView ivStockRecordTimeDarrow,
      LinearLayout llStockRecordScan, LinearLayout llStockRecordSearch,
      RecyclerView rvStockRecordList, SmartRefreshLayout srlStockRecordRefresh,
      TextView tvStockRecordEndTime, TextView tvStockRecordStartTime, TextView tvStockRecordTip,
      WSTextView tvStockRecordTotalStock, WSTextView tvStockRecordTotalUnshipped, View vFilterLine) {
    // The subclass passes 1 here, for the single observable field it tracks (the included title
    // binding).
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass supplies every argument positionally from its bindings array. Reordering these
    // parameters means reordering the casts there too, or views land in the wrong fields.
    this.clStockRecordDate = clStockRecordDate;
    this.edStockRecordSearch = edStockRecordSearch;
    this.guideline = guideline;
    this.includeTitle = includeTitle;
    this.ivStockRecordTimeDarrow = ivStockRecordTimeDarrow;
    this.llStockRecordScan = llStockRecordScan;
    this.llStockRecordSearch = llStockRecordSearch;
    this.rvStockRecordList = rvStockRecordList;
    this.srlStockRecordRefresh = srlStockRecordRefresh;
    this.tvStockRecordEndTime = tvStockRecordEndTime;
    this.tvStockRecordStartTime = tvStockRecordStartTime;
    this.tvStockRecordTip = tvStockRecordTip;
    this.tvStockRecordTotalStock = tvStockRecordTotalStock;
    this.tvStockRecordTotalUnshipped = tvStockRecordTotalUnshipped;
    this.vFilterLine = vFilterLine;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityStockRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // The cast holds only when R.layout.activity_stock_record2 is bound to this binding type.
    return (ActivityStockRecord2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stock_record2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // With no parent, the returned root is detached, so the caller must attach it, for example
    // with setContentView(getRoot()).
    return (ActivityStockRecord2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stock_record2, null, false, component);
  }

  public static ActivityStockRecord2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockRecord2Binding bind(@NonNull View view, @NonNull Object component) {
    // The view must be the root of an inflated activity_stock_record2 layout.
    return (ActivityStockRecord2Binding)bind(component, view, R.layout.activity_stock_record2);
  }
}
