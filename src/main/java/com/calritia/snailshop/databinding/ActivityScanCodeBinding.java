/*
 * Gives typed access to the activity_scan_code layout: the root ConstraintLayout, a search field
 * with its icon, a scan frame and rectangle, a row container, and the bindings of two included
 * layouts, title and bottom control. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that already exists. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts. A subclass hands the mapped views to the protected constructor, and the final
 * fields keep them from then on.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

/**
 * Abstract so that a subclass maps the inflated tree onto these fields and supplies the rebinding
 * steps ViewDataBinding requires.
 */
public abstract class ActivityScanCodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScanRoot;

  @NonNull
  public final ClearEditText edScanCodeSearch;

  @NonNull
  public final FrameLayout flScan;

  /**
   * Holds the binding object of an included layout, not a plain view, so its own views are reached
   * through it.
   */
  @NonNull
  public final ViewControlBinding includeBottom;

  @NonNull
  public final TitleScanCodeBinding includeTitle;

  @NonNull
  public final ImageView ivScanCodeSearch;

  @NonNull
  public final ImageView ivScanRect;

  @NonNull
  public final LinearLayout llScanCodeT1;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve;
   * ActivityScanCodeBindingImpl passes 2, one for each included binding.
   */
  protected ActivityScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clScanRoot, ClearEditText edScanCodeSearch, FrameLayout flScan,
      ViewControlBinding includeBottom, TitleScanCodeBinding includeTitle,
      ImageView ivScanCodeSearch, ImageView ivScanRect, LinearLayout llScanCodeT1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScanRoot = clScanRoot;
    this.edScanCodeSearch = edScanCodeSearch;
    this.flScan = flScan;
    this.includeBottom = includeBottom;
    this.includeTitle = includeTitle;
    this.ivScanCodeSearch = ivScanCodeSearch;
    this.ivScanRect = ivScanRect;
    this.llScanCodeT1 = llScanCodeT1;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityScanCodeBinding>inflateInternal(inflater, R.layout.activity_scan_code, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityScanCodeBinding>inflateInternal(inflater, R.layout.activity_scan_code, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityScanCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated activity_scan_code layout; the result is
    // cast to this type.
    return (ActivityScanCodeBinding)bind(bindingComponent, view, R.layout.activity_scan_code);
  }
}
