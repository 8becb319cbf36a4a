/*
 * Binds a SingleFilterPopup to its inflated view. The constructor looks up the required recycler
 * view and two clickable views by id, and routes clicks on both views to the target's
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the target's field
 * and both listeners. It works only once: a second call finds the target already null and throws.
 */
package com.calritia.snailshop.customview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SingleFilterPopup_ViewBinding implements Unbinder {
  private SingleFilterPopup target;

  /**
   * Kept only so unbind can detach the listener that the constructor set on this view.
   */
  private View viewFlPopupSingleFilter;

  private View viewVPopupSingleFilter;

  public SingleFilterPopup_ViewBinding(final SingleFilterPopup target, View source) {
    this.target = target;

    target.rvPopupSingleFilter = Utils.findRequiredViewAsType(source, R.id.rv_popup_single_filter, "field 'rvPopupSingleFilter'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_popup_single_filter, "method 'onViewClicked'");
    viewFlPopupSingleFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_popup_single_filter, "method 'onViewClicked'");
    viewVPopupSingleFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SingleFilterPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the null check above and never
    // reaches the null view fields below.
    this.target = null;

    target.rvPopupSingleFilter = null;

    viewFlPopupSingleFilter.setOnClickListener(null);
    viewFlPopupSingleFilter = null;
    viewVPopupSingleFilter.setOnClickListener(null);
    viewVPopupSingleFilter = null;
  }
}
