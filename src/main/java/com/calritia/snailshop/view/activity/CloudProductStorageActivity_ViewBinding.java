/*
 * Binds the activity's annotated fields to views found in the layout and sends clicks on the
 * submit and back views to onViewClicked. unbind clears those fields and listeners. The clicked
 * views are kept in fields so that unbind can remove their listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CloudProductStorageActivity_ViewBinding implements Unbinder {
  private CloudProductStorageActivity target;

  private View viewTvCpsSubmit;
  private View viewTitleLeft;

  public CloudProductStorageActivity_ViewBinding(CloudProductStorageActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public CloudProductStorageActivity_ViewBinding(final CloudProductStorageActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvCpsProducts = Utils.findRequiredViewAsType(source, R.id.rv_cps_products, "field 'rvCpsProducts'", RecyclerView.class);
    target.tvCpsProductNum = Utils.findRequiredViewAsType(source, R.id.tv_cps_product_num, "field 'tvCpsProductNum'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cps_submit, "field 'tvCpsSubmit' and method 'onViewClicked'");
    target.tvCpsSubmit = Utils.castView(view, R.id.tv_cps_submit, "field 'tvCpsSubmit'", TextView.class);
    viewTvCpsSubmit = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CloudProductStorageActivity target = this.target;
    // target is set to null below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvCpsProducts = null;
    target.tvCpsProductNum = null;
    target.tvCpsSubmit = null;

    viewTvCpsSubmit.setOnClickListener(null);
    viewTvCpsSubmit = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
