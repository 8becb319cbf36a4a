/*
 * Holds typed handles for the activity_scan_storage layout: a search field and its icon, the scan
 * frame, a rectangle container, an add-new row, a product list, a product count text, a submit
 * text, and the included title binding. It also carries one layout variable, a click listener,
 * which is held in mOnClick and read through getOnClick. setOnClick is abstract, so a subclass
 * decides how a new listener reaches the views. The inflate and bind overloads work through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with R.layout.activity_scan_storage,
 * using the default component when none is given.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

public abstract class ActivityScanStorageBinding extends ViewDataBinding {

    @NonNull
  public final ClearEditText edScanStorageSearch;

    @NonNull
  public final FrameLayout flScan;

    @NonNull
  public final IncludeTitleBinding includeTitle;

    @NonNull
  public final ImageView ivScanStorageSearch;

    /**
     * A LinearLayout here, whereas the other scan layouts expose their rectangle as the ImageView
     * ivScanRect.
     */
    @NonNull
  public final LinearLayout llScanRect;

    @NonNull
  public final LinearLayout llScanStorageAddNew;

    /**
     * The product list's adapter and layout manager are not set here; the binding only holds the
     * view reference.
     */
    @NonNull
  public final RecyclerView rvScanStorageProducts;

    @NonNull
  public final TextView tvScanStorageProductNum;

    @NonNull
  public final TextView tvScanStorageSubmit;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActivityScanStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText edScanStorageSearch, FrameLayout flScan, IncludeTitleBinding includeTitle,
      ImageView ivScanStorageSearch, LinearLayout llScanRect, LinearLayout llScanStorageAddNew,
      RecyclerView rvScanStorageProducts, TextView tvScanStorageProductNum,
      TextView tvScanStorageSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edScanStorageSearch = edScanStorageSearch;
    this.flScan = flScan;
    this.includeTitle = includeTitle;
    this.ivScanStorageSearch = ivScanStorageSearch;
    this.llScanRect = llScanRect;
    this.llScanStorageAddNew = llScanStorageAddNew;
    this.rvScanStorageProducts = rvScanStorageProducts;
    this.tvScanStorageProductNum = tvScanStorageProductNum;
    this.tvScanStorageSubmit = tvScanStorageSubmit;
  }

  /**
   * Abstract, so a subclass decides how a new listener is stored and applied.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns whatever mOnClick holds, which is null until something assigns it.
    return mOnClick;
  }

  @NonNull
  public static ActivityScanStorageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityScanStorageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityScanStorageBinding>inflateInternal(inflater, R.layout.activity_scan_storage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityScanStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityScanStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root view gets no container layout params and is not attached.
    return ViewDataBinding.<ActivityScanStorageBinding>inflateInternal(inflater, R.layout.activity_scan_storage, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityScanStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityScanStorageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated activity_scan_storage layout; the result
    // is cast to this type.
    return (ActivityScanStorageBinding)bind(bindingComponent, view, R.layout.activity_scan_storage);
  }
}
