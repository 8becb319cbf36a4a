/*
 * Binds the fifteen views of one order row to the fields of OrderAdapterNew.ViewHolder. The
 * constructor looks each view up by id in the row and stores it in the holder. unbind nulls those
 * same fields and drops the holder reference. Every lookup goes through findRequiredViewAsType, so
 * a row layout that lacks any of these ids, or has one on a view of another type, fails while the
 * holder is being built.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class OrderAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It turns null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private OrderAdapterNew.ViewHolder target;

  public OrderAdapterNew$ViewHolder_ViewBinding(OrderAdapterNew.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent or its view has
    // the wrong type, so it must stay in step with the field name.
    target.ivItemorderPay = Utils.findRequiredViewAsType(source, R.id.iv_itemorder_pay, "field 'ivItemorderPay'", ImageView.class);
    target.tvItemorderName = Utils.findRequiredViewAsType(source, R.id.tv_itemorder_name, "field 'tvItemorderName'", TextView.class);
    target.tvItemorderPayWay = Utils.findRequiredViewAsType(source, R.id.tv_itemorder_payWay, "field 'tvItemorderPayWay'", TextView.class);
    target.tvItemorderClerk = Utils.findRequiredViewAsType(source, R.id.tv_itemorder_clerk, "field 'tvItemorderClerk'", TextView.class);
    target.tvItemorderSend = Utils.findRequiredViewAsType(source, R.id.tv_itemorder_send, "field 'tvItemorderSend'", TextView.class);
    target.tvItemorderOrdername = Utils.findRequiredViewAsType(source, R.id.tv_itemorder_ordername, "field 'tvItemorderOrdername'", TextView.class);
    target.tvItemorderOutprice = Utils.findRequiredViewAsType(source, R.id.tv_itemorder_outprice, "field 'tvItemorderOutprice'", TextView.class);
    target.tvItemOrderActual = Utils.findRequiredViewAsType(source, R.id.tv_itemOrder_actual, "field 'tvItemOrderActual'", TextView.class);
    target.tvItemOrderProfit = Utils.findRequiredViewAsType(source, R.id.tv_itemOrder_profit, "field 'tvItemOrderProfit'", TextView.class);
    target.tvItemOrderRefund = Utils.findRequiredViewAsType(source, R.id.tv_itemorder_refund, "field 'tvItemOrderRefund'", TextView.class);
    target.llItemOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_itemOrder_content, "field 'llItemOrderContent'", LinearLayout.class);
    target.tvEditMark = Utils.findRequiredViewAsType(source, R.id.tv_edit_mark, "field 'tvEditMark'", TextView.class);
    target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
    target.swipeOrder = Utils.findRequiredViewAsType(source, R.id.swipe_order, "field 'swipeOrder'", SwipeMenuLayout.class);
    target.tvOrderMark = Utils.findRequiredViewAsType(source, R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapterNew.ViewHolder target = this.target;
    // Clearing twice is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the fields set in the constructor one for one, so a field added there
    // needs a line here too, or the holder keeps a view after unbind.
    target.ivItemorderPay = null;
    target.tvItemorderName = null;
    target.tvItemorderPayWay = null;
    target.tvItemorderClerk = null;
    target.tvItemorderSend = null;
    target.tvItemorderOrdername = null;
    target.tvItemorderOutprice = null;
    target.tvItemOrderActual = null;
    target.tvItemOrderProfit = null;
    target.tvItemOrderRefund = null;
    target.llItemOrderContent = null;
    target.tvEditMark = null;
    target.tvDeleteOrder = null;
    target.swipeOrder = null;
    target.tvOrderMark = null;
  }
}
