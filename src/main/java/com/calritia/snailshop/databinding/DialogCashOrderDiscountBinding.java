/*
 * Abstract binding for a dialog layout with an AppCompatEditText input and two TextViews, held as
 * final fields set once by the protected constructor. The inflate overloads build the layout from
 * its fixed id, and the bind overloads attach to a view already inflated from it. Each overload
 * without a component fetches DataBindingUtil's default component and forwards to the one that
 * takes it.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class DialogCashOrderDiscountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edDialogInput;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  protected DialogCashOrderDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText edDialogInput, TextView tvDialogCancel,
      TextView tvDialogConfirm) {
    // The subclass passes 0 here, since this binding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.edDialogInput = edDialogInput;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
  }

  @NonNull
  public static DialogCashOrderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCashOrderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_cash_order_discount and returns its binding.
    return ViewDataBinding.<DialogCashOrderDiscountBinding>inflateInternal(inflater, R.layout.dialog_cash_order_discount, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCashOrderDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCashOrderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent; the caller adds the root view where it is shown.
    return ViewDataBinding.<DialogCashOrderDiscountBinding>inflateInternal(inflater, R.layout.dialog_cash_order_discount, null, false, component);
  }

  public static DialogCashOrderDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCashOrderDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast matches the binding the base class picks for this layout id.
    return (DialogCashOrderDiscountBinding)bind(component, view, R.layout.dialog_cash_order_discount);
  }
}
