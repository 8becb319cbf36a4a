/*
 * Exposes the views of activity_scan_qrcode, the scan frame and rectangle and two text views,
 * together with the included title binding, as final typed fields. Each inflate and bind overload
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_scan_qrcode, and the forms without a component fill in
 * DataBindingUtil.getDefaultComponent(). Unlike the scan code and confirm layouts, this one has no
 * search field.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivityScanQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivScanRect;

  @NonNull
  public final TextView tvScanCodeLight;

  @NonNull
  public final TextView tvScanCodeManual;

  /**
   * The parameter order puts tvScanCodeLight before tvScanCodeManual;
   * ActivityScanQrcodeBindingImpl passes slot 5 then slot 4 to match.
   */
  protected ActivityScanQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flScan, IncludeTitleBinding includeTitle, ImageView ivScanRect,
      TextView tvScanCodeLight, TextView tvScanCodeManual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flScan = flScan;
    this.includeTitle = includeTitle;
    this.ivScanRect = ivScanRect;
    this.tvScanCodeLight = tvScanCodeLight;
    this.tvScanCodeManual = tvScanCodeManual;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root view gets no container layout params and is not attached.
    return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityScanQrcodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated activity_scan_qrcode layout; the result
    // is cast to this type.
    return (ActivityScanQrcodeBinding)bind(bindingComponent, view, R.layout.activity_scan_qrcode);
  }
}
