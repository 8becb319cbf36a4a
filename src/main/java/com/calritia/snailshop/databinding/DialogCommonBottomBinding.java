/*
 * Abstract binding for the dialog_common_bottom layout, holding a RecyclerView and a cancel
 * TextView as final fields set once by the protected constructor. Static inflate overloads create
 * the layout from its fixed id, and bind overloads wrap a view already inflated from it. Overloads
 * without a component fetch DataBindingUtil's default and forward to those taking one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class DialogCommonBottomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  protected DialogCommonBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, TextView tvCancel) {
    // Passes the subclass's local field count straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot follow LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBottomBinding>inflateInternal(inflater, R.layout.dialog_common_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places the returned root.
    return ViewDataBinding.<DialogCommonBottomBinding>inflateInternal(inflater, R.layout.dialog_common_bottom, null, false, component);
  }

  public static DialogCommonBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the base class creates for view, which is then cast.
    return (DialogCommonBottomBinding)bind(component, view, R.layout.dialog_common_bottom);
  }
}
