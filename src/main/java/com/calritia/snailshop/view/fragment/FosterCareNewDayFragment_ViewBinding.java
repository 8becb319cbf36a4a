/*
 * Binds the foster-care day fragment's layout views into its fields and routes clicks on the add
 * button to the fragment's onViewClicked through a debounced listener. The constructor does all
 * lookups up front, so a missing view fails at bind time. unbind reverses every step exactly once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FosterCareNewDayFragment_ViewBinding implements Unbinder {
  private FosterCareNewDayFragment target;

  /**
   * Holds the raw button view so unbind can still detach its click listener after the target's
   * field has been nulled.
   */
  private View btnFcnDayAddView;

  public FosterCareNewDayFragment_ViewBinding(final FosterCareNewDayFragment target, View source) {
    this.target = target;

    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // The view is looked up once and then cast, because the same instance is needed for the field,
    // the listener and the stored reference.
    View view = Utils.findRequiredView(source, R.id.btn_fcn_day_add, "field 'btnFcnDayAdd' and method 'onViewClicked'");
    target.btnFcnDayAdd = Utils.castView(view, R.id.btn_fcn_day_add, "field 'btnFcnDayAdd'", Button.class);
    btnFcnDayAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFcnDayBottom = Utils.findRequiredViewAsType(source, R.id.ll_fcn_day_bottom, "field 'llFcnDayBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FosterCareNewDayFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSimple = null;
    target.srlSimple = null;
    target.btnFcnDayAdd = null;
    target.llFcnDayBottom = null;

    btnFcnDayAddView.setOnClickListener(null);
    btnFcnDayAddView = null;
  }
}
