/*
 * Exposes the views of fragment_wx_mall_analysis_visitor as final fields: the included
 * layout_rg_time binding, a LineChart and three TextViews. The inflate overloads create the view
 * tree, and the bind overloads wrap one that already exists. The overloads without a component
 * fill in DataBindingUtil's default and delegate, so each path reaches ViewDataBinding with the
 * same layout id.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.github.mikephil.charting.charts.LineChart;

public abstract class FragmentWxMallAnalysisVisitorBinding extends ViewDataBinding {
  @NonNull
  public final LayoutRgTimeBinding includeTitle;

  @NonNull
  public final LineChart lcWxMallAnalysis;

  /**
   * The constructor takes the TextViews in the order order-person, pay-person, visitor. The
   * implementation passes slots 4, 5 and 3 to match.
   */
  @NonNull
  public final TextView tvOrderPersonCount;

  @NonNull
  public final TextView tvPayPersonCount;

  @NonNull
  public final TextView tvVisitorCount;

  /**
   * _localFieldCount is 1 from the implementation, covering includeTitle.
   */
  protected FragmentWxMallAnalysisVisitorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutRgTimeBinding includeTitle, LineChart lcWxMallAnalysis,
      TextView tvOrderPersonCount, TextView tvPayPersonCount, TextView tvVisitorCount) {
    // Base setup runs before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.lcWxMallAnalysis = lcWxMallAnalysis;
    this.tvOrderPersonCount = tvOrderPersonCount;
    this.tvPayPersonCount = tvPayPersonCount;
    this.tvVisitorCount = tvVisitorCount;
  }

  @NonNull
  public static FragmentWxMallAnalysisVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static FragmentWxMallAnalysisVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the root is added to parent or only given its layout
    // parameters.
    return ViewDataBinding.<FragmentWxMallAnalysisVisitorBinding>inflateInternal(inflater, R.layout.fragment_wx_mall_analysis_visitor, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWxMallAnalysisVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static FragmentWxMallAnalysisVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWxMallAnalysisVisitorBinding>inflateInternal(inflater, R.layout.fragment_wx_mall_analysis_visitor, null, false, component);
  }

  public static FragmentWxMallAnalysisVisitorBinding bind(@NonNull View view) {
    // Binds an existing view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  public static FragmentWxMallAnalysisVisitorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base result is cast to this type; the layout id selects the implementation.
    return (FragmentWxMallAnalysisVisitorBinding)bind(component, view, R.layout.fragment_wx_mall_analysis_visitor);
  }
}
