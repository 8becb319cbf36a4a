/*
 * Binds the frag_table_reservation layout to three view fields, a TableView, a LinearLayout and a
 * TextView, with no bindable variables. The static inflate and bind methods pass
 * R.layout.frag_table_reservation to ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil's default one.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.evrencoskun.tableview.TableView;

public abstract class FragTableReservationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llReservationExcelDate;

  @NonNull
  public final TableView tableReservation;

  @NonNull
  public final TextView tvReservationExcelDate;

  /**
   * The view arguments are stored in the same-named fields, so the subclass must pass them in this
   * order; they stay fixed for the life of the binding.
   */
  protected FragTableReservationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llReservationExcelDate, TableView tableReservation,
      TextView tvReservationExcelDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llReservationExcelDate = llReservationExcelDate;
    this.tableReservation = tableReservation;
    this.tvReservationExcelDate = tvReservationExcelDate;
  }

  @NonNull
  public static FragTableReservationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is only used for layout parameters and the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragTableReservationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragTableReservationBinding>inflateInternal(inflater, R.layout.frag_table_reservation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragTableReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragTableReservationBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with false means the tree comes back detached.
    return ViewDataBinding.<FragTableReservationBinding>inflateInternal(inflater, R.layout.frag_table_reservation, null, false, bindingComponent);
  }

  @NonNull
  public static FragTableReservationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragTableReservationBinding bind(@NonNull View view, Object bindingComponent) {
    // Wraps an existing view inflated from this layout. The cast holds for the subclass the
    // library builds for this layout id.
    return (FragTableReservationBinding)bind(bindingComponent, view, R.layout.frag_table_reservation);
  }
}
