/*
 * Gives typed, final references to the views of the fragment_wx_mall_analysis_bussiness layout:
 * the included layout_rg_time binding, a LineChart, four LinearLayout rows and six TextViews.
 * Callers get an instance in one of two ways. The inflate overloads build a new view tree, and
 * bind wraps a root that has already been inflated. Every overload ends in ViewDataBinding with
 * this layout id, and the concrete subclass it creates hands the found views to the protected
 * constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.github.mikephil.charting.charts.LineChart;

public abstract class FragmentWxMallAnalysisBussinessBinding extends ViewDataBinding {
  /**
   * This is the binding of the included layout_rg_time layout, not a plain view. The
   * implementation registers it as a contained binding, so its pending work runs when this binding
   * rebinds.
   */
  @NonNull
  public final LayoutRgTimeBinding includeTitle;

  @NonNull
  public final LineChart lcWxMallAnalysis;

  /**
   * The four LinearLayout fields are separate views from the TextViews with similar names. Each
   * one is located by its own id.
   */
  @NonNull
  public final LinearLayout llCustomerPrice;

  @NonNull
  public final LinearLayout llOrderConversionRate;

  @NonNull
  public final LinearLayout llPayConversionRate;

  @NonNull
  public final LinearLayout llStoreWideConversionRate;

  @NonNull
  public final TextView tvActualSale;

  @NonNull
  public final TextView tvCustomerPrice;

  @NonNull
  public final TextView tvDealOrderCount;

  @NonNull
  public final TextView tvOrderConversionRate;

  @NonNull
  public final TextView tvPayConversionRate;

  @NonNull
  public final TextView tvStoreWideConversionRate;

  /**
   * Only the implementation class calls this, passing views it has already found. _localFieldCount
   * is the number of observed fields the subclass tracks, and the implementation passes 1, for
   * includeTitle.
   */
  protected FragmentWxMallAnalysisBussinessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutRgTimeBinding includeTitle, LineChart lcWxMallAnalysis,
      LinearLayout llCustomerPrice, LinearLayout llOrderConversionRate,
      LinearLayout llPayConversionRate, LinearLayout llStoreWideConversionRate,
      TextView tvActualSale, TextView tvCustomerPrice, TextView tvDealOrderCount,
      TextView tvOrderConversionRate, TextView tvPayConversionRate,
      TextView tvStoreWideConversionRate) {
    // The base constructor must run first. Each view is then stored in a final field, so the
    // references stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.lcWxMallAnalysis = lcWxMallAnalysis;
    this.llCustomerPrice = llCustomerPrice;
    this.llOrderConversionRate = llOrderConversionRate;
    this.llPayConversionRate = llPayConversionRate;
    this.llStoreWideConversionRate = llStoreWideConversionRate;
    this.tvActualSale = tvActualSale;
    this.tvCustomerPrice = tvCustomerPrice;
    this.tvDealOrderCount = tvDealOrderCount;
    this.tvOrderConversionRate = tvOrderConversionRate;
    this.tvPayConversionRate = tvPayConversionRate;
    this.tvStoreWideConversionRate = tvStoreWideConversionRate;
  }

  /**
   * Passes the app-wide default DataBindingComponent, which is null unless one has been set
   * through DataBindingUtil.
   */
  @NonNull
  public static FragmentWxMallAnalysisBussinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static FragmentWxMallAnalysisBussinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // (if given) only supplies layout parameters for the root.
    return ViewDataBinding.<FragmentWxMallAnalysisBussinessBinding>inflateInternal(inflater, R.layout.fragment_wx_mall_analysis_bussiness, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentWxMallAnalysisBussinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static FragmentWxMallAnalysisBussinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWxMallAnalysisBussinessBinding>inflateInternal(inflater, R.layout.fragment_wx_mall_analysis_bussiness, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The general
   * ViewDataBinding result is cast to this type.
   */
  public static FragmentWxMallAnalysisBussinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  public static FragmentWxMallAnalysisBussinessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWxMallAnalysisBussinessBinding)bind(component, view, R.layout.fragment_wx_mall_analysis_bussiness);
  }
}
