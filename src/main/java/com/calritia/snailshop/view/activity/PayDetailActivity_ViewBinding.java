/*
 * Connects PayDetailActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view id in the source view, checks its class and assigns it, and wires
 * the back and order rows to onViewClicked and checkOrder through debouncing click listeners.
 * unbind reverses this once: it nulls every bound field and detaches the two listeners it kept
 * references for.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private PayDetailActivity target;

  /**
   * Kept so unbind can still reach the back row after the activity's llBack field has been
   * cleared.
   */
  private View llBackView;

  private View llOrderView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this
    // description; castView then throws unless the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_payDetail_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_payDetail_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap on back triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Plain fields are looked up and type-checked in one step; a missing id or a view of the wrong
    // class throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_money, "field 'tvMoney'", TextView.class);
    target.tvReMoney = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_reMoney, "field 'tvReMoney'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_service, "field 'tvService'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_payWay, "field 'tvPayWay'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_type, "field 'tvType'", TextView.class);
    target.tvPayId = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_payId, "field 'tvPayId'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_orderId, "field 'tvOrderId'", TextView.class);
    target.tvForm = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_form, "field 'tvForm'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_body, "field 'tvBody'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_status, "field 'tvStatus'", TextView.class);
    target.tvTradeId = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_tradeId, "field 'tvTradeId'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_order, "field 'tvOrder'", TextView.class);
    // Same pattern as the back row, routing taps on the order row to checkOrder.
    view = Utils.findRequiredView(source, R.id.ll_payDetail_order, "field 'llOrder' and method 'checkOrder'");
    target.llOrder = Utils.castView(view, R.id.ll_payDetail_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkOrder();
      }
    });
    target.tvReceivedMoney = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_receivedMoney, "field 'tvReceivedMoney'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_payDetail_serviceMoney, "field 'tvServiceMoney'", TextView.class);
    target.ivPayWay = Utils.findRequiredViewAsType(source, R.id.iv_payDetail_payWay, "field 'ivPayWay'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvReMoney = null;
    target.tvService = null;
    target.tvPayWay = null;
    target.tvType = null;
    target.tvPayId = null;
    target.tvOrderId = null;
    target.tvForm = null;
    target.tvBody = null;
    target.tvStatus = null;
    target.tvTradeId = null;
    target.tvOrder = null;
    target.llOrder = null;
    target.tvReceivedMoney = null;
    target.tvServiceMoney = null;
    target.ivPayWay = null;

    // Listeners are removed through the saved views, since the activity's llBack and llOrder
    // fields were already nulled above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
  }
}
