/*
 * Gives typed access to the activity_scan_confirm layout: the root ConstraintLayout, a search
 * field, a scan frame and rectangle, a row container, and the binding of the included title. The
 * inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts, and every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_scan_confirm. A subclass passes the mapped views to
 * the protected constructor, which stores them in final fields.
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

public abstract class ActivityScanConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScanRoot;

  @NonNull
  public final ClearEditText edPayScanCodeSearch;

  @NonNull
  public final FrameLayout flScan;

  /**
   * An IncludeTitleBinding, the same title type the qrcode screen uses, while the scan code screen
   * uses TitleScanCodeBinding.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivScanRect;

  @NonNull
  public final LinearLayout llPayScanCodeT1;

  /**
   * ActivityScanConfirmBindingImpl passes 1 as _localFieldCount, for its single included binding.
   */
  protected ActivityScanConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clScanRoot, ClearEditText edPayScanCodeSearch, FrameLayout flScan,
      IncludeTitleBinding includeTitle, ImageView ivScanRect, LinearLayout llPayScanCodeT1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScanRoot = clScanRoot;
    this.edPayScanCodeSearch = edPayScanCodeSearch;
    this.flScan = flScan;
    this.includeTitle = includeTitle;
    this.ivScanRect = ivScanRect;
    this.llPayScanCodeT1 = llPayScanCodeT1;
  }

  @NonNull
  public static ActivityScanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityScanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityScanConfirmBinding>inflateInternal(inflater, R.layout.activity_scan_confirm, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityScanConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityScanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root view gets no container layout params and is not attached.
    return ViewDataBinding.<ActivityScanConfirmBinding>inflateInternal(inflater, R.layout.activity_scan_confirm, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityScanConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityScanConfirmBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated activity_scan_confirm layout; the result
    // is cast to this type.
    return (ActivityScanConfirmBinding)bind(bindingComponent, view, R.layout.activity_scan_confirm);
  }
}
