/*
 * Holds typed references to the views of fragment_wx_mall_analysis_product: the included
 * layout_rg_time binding, a LineChart, a RadioGroup with two RadioButtons, a RecyclerView and two
 * TextViews. Instances come from the inflate overloads, which create a new view tree, or from
 * bind, which wraps an existing one. Both routes hand off to ViewDataBinding and return the
 * concrete subclass typed as this class.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.github.mikephil.charting.charts.LineChart;

public abstract class FragmentWxMallAnalysisProductBinding extends ViewDataBinding {
  @NonNull
  public final LayoutRgTimeBinding includeTitle;

  @NonNull
  public final LineChart lcWxMallAnalysis;

  /**
   * The constructor takes the look-sort button before the sale-sort button. The implementation
   * supplies them from slots 7 and 6, in that order.
   */
  @NonNull
  public final RadioButton rbWxMallAnalysisProductLookSort;

  @NonNull
  public final RadioButton rbWxMallAnalysisProductSaleSort;

  /**
   * The group and its two buttons are found by separate ids, so each is a field of its own.
   */
  @NonNull
  public final RadioGroup rgWxMallAnalysisProduct;

  @NonNull
  public final RecyclerView rvWxMallAnalysisProductSort;

  @NonNull
  public final TextView tvRefundProductCount;

  @NonNull
  public final TextView tvSaleCount;

  /**
   * Only the implementation calls this, with views already located. The class declares no variable
   * setters, only view references.
   */
  protected FragmentWxMallAnalysisProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutRgTimeBinding includeTitle, LineChart lcWxMallAnalysis,
      RadioButton rbWxMallAnalysisProductLookSort, RadioButton rbWxMallAnalysisProductSaleSort,
      RadioGroup rgWxMallAnalysisProduct, RecyclerView rvWxMallAnalysisProductSort,
      TextView tvRefundProductCount, TextView tvSaleCount) {
    // The base class is set up before any field is assigned, and each reference is then fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.lcWxMallAnalysis = lcWxMallAnalysis;
    this.rbWxMallAnalysisProductLookSort = rbWxMallAnalysisProductLookSort;
    this.rbWxMallAnalysisProductSaleSort = rbWxMallAnalysisProductSaleSort;
    this.rgWxMallAnalysisProduct = rgWxMallAnalysisProduct;
    this.rvWxMallAnalysisProductSort = rvWxMallAnalysisProductSort;
    this.tvRefundProductCount = tvRefundProductCount;
    this.tvSaleCount = tvSaleCount;
  }

  @NonNull
  public static FragmentWxMallAnalysisProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument overload fills in the default component and delegates to the
    // four-argument one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static FragmentWxMallAnalysisProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent (if given) only shapes the root's layout parameters.
    // The caller must add the root itself.
    return ViewDataBinding.<FragmentWxMallAnalysisProductBinding>inflateInternal(inflater, R.layout.fragment_wx_mall_analysis_product, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWxMallAnalysisProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the overload with a component, which passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static FragmentWxMallAnalysisProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWxMallAnalysisProductBinding>inflateInternal(inflater, R.layout.fragment_wx_mall_analysis_product, null, false, component);
  }

  public static FragmentWxMallAnalysisProductBinding bind(@NonNull View view) {
    // The same default component is used as for inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  public static FragmentWxMallAnalysisProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here is how the base class picks the matching implementation for this
    // view.
    return (FragmentWxMallAnalysisProductBinding)bind(component, view, R.layout.fragment_wx_mall_analysis_product);
  }
}
