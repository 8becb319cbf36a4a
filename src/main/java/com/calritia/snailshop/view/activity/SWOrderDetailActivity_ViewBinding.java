/*
 * Binds the order-detail screen's views to fields on SWOrderDetailActivity and sends clicks from
 * three views to its onViewClicked method. The constructor finds each view under a root, stores it
 * on the activity, and attaches debouncing listeners. The binding keeps references to those
 * clickable views so that unbind can remove their listeners. unbind clears the activity's fields
 * and works only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SWOrderDetailActivity_ViewBinding implements Unbinder {
  private SWOrderDetailActivity target;

  /**
   * The three *Click fields exist only so that unbind can detach listeners; ll_back has no field
   * on the activity, so llBackClick is its only stored reference.
   */
  private View tvTitleRightClick;

  private View tvSwOrderDetailStatusClick;

  private View llBackClick;

  public SWOrderDetailActivity_ViewBinding(SWOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SWOrderDetailActivity_ViewBinding(final SWOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found once and then cast, so the stored field and the click target are the same view; a
    // missing id or a non-TextView stops binding with an exception.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightClick = view;
    // All three listeners call the same onViewClicked(v), and v is the only way the activity can
    // tell the right-hand title view, the status view and the back row apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSwOrderDetailOrders = Utils.findRequiredViewAsType(source, R.id.rv_sw_order_detail_orders, "field 'rvSwOrderDetailOrders'", RecyclerView.class);
    target.tvSwOrderDetailPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_sw_order_detail_pay_status, "field 'tvSwOrderDetailPayStatus'", TextView.class);
    target.tvSwOrderDetailWaitPrice = Utils.findRequiredViewAsType(source, R.id.tv_sw_order_detail_wait_price, "field 'tvSwOrderDetailWaitPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sw_order_detail_status, "field 'tvSwOrderDetailStatus' and method 'onViewClicked'");
    target.tvSwOrderDetailStatus = Utils.castView(view, R.id.tv_sw_order_detail_status, "field 'tvSwOrderDetailStatus'", TextView.class);
    tvSwOrderDetailStatusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clSwOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.cl_sw_order_detail_bottom, "field 'clSwOrderDetailBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SWOrderDetailActivity target = this.target;
    // Nulling target is what marks the binding as cleared, so any unbind after the first throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rvSwOrderDetailOrders = null;
    target.tvSwOrderDetailPayStatus = null;
    target.tvSwOrderDetailWaitPrice = null;
    target.tvSwOrderDetailStatus = null;
    target.clSwOrderDetailBottom = null;

    // The activity's fields are already null at this point, so listeners are removed through the
    // binding's own references, which also drops each listener's hold on the activity.
    tvTitleRightClick.setOnClickListener(null);
    tvTitleRightClick = null;
    tvSwOrderDetailStatusClick.setOnClickListener(null);
    tvSwOrderDetailStatusClick = null;
    llBackClick.setOnClickListener(null);
    llBackClick = null;
  }
}
