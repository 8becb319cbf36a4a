/*
 * Fills RepurchaseActivity's annotated view fields from views found under a source view, and sends
 * clicks on the back, product-list, confirm and filter views to onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that source. unbind reverses the work: it
 * nulls the activity's view fields, removes each click listener and drops the held views. It may
 * run once only; a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RepurchaseActivity_ViewBinding implements Unbinder {
  private RepurchaseActivity target;

  /**
   * Views that got a click listener are kept so unbind can remove those listeners.
   */
  private View btnConfirmView;

  private View titleLeftView;

  private View titleRightView;

  private View filterView;

  @UiThread
  public RepurchaseActivity_ViewBinding(RepurchaseActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RepurchaseActivity_ViewBinding(final RepurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is of the wrong type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srl'", SmartRefreshLayout.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    // The confirm button is both a bound field and a click target, so the one view is cast into
    // btnConfirm and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_rp_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_rp_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRpStatus = Utils.findRequiredViewAsType(source, R.id.tv_rp_status, "field 'tvRpStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rp_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepurchaseActivity target = this.target;
    // A second call fails here, before it would dereference the listener views that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.titleSearch = null;
    target.btnConfirm = null;
    target.tvRpStatus = null;

    // Removing the listeners ends their hold on the activity through the captured target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
