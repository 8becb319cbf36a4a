/*
 * Binds the views of a purchase-order detail screen to the activity's fields and wires up its
 * clickable views. The two-argument constructor finds each required view under the given root by
 * resource id, casts it to the field's declared type and stores it on the target. For five views
 * it also installs a debounced listener that passes the click on to the target's onViewClicked.
 * Those five views are kept in fields of this binding so that unbind can detach their listeners
 * later. unbind may run only once; afterwards the target's bound fields are null again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Keeps the target between construction and unbind; a null target means the bindings are already
 * cleared.
 */
public class PurchaseOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null so a second unbind
   * call can be detected.
   */
  private PurchaseOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the orange view's click listener; the next four View fields do
   * the same for their views.
   */
  private View viewOrderDetailOrange;

  private View viewOrderDetailBrand;

  private View viewOrderDetailYellow;

  private View viewOrderDetailFreight;

  private View viewTitleLeft;

  /**
   * Searches from the window's decor view, so every id below may sit anywhere in the activity's
   * inflated content. The content view must already be set, or the required lookups below throw.
   */
  public PurchaseOrderDetailActivity_ViewBinding(PurchaseOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is bound in two checked steps. findRequiredView throws if the id is absent under
   * source, and its message uses the quoted description. castView throws if the found view is not
   * of the field's type. A failure stops the constructor partway, so fields bound before it stay
   * set.
   */
  public PurchaseOrderDetailActivity_ViewBinding(final PurchaseOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = Utils.castView(view, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_detail_bottom, "field 'ivOrderDetailBottom'");
    target.ivOrderDetailBottom = Utils.castView(view, R.id.iv_order_detail_bottom, "field 'ivOrderDetailBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_detail_address, "field 'ivOrderDetailAddress'");
    target.ivOrderDetailAddress = Utils.castView(view, R.id.iv_order_detail_address, "field 'ivOrderDetailAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'");
    target.tvOrderDetailAddress = Utils.castView(view, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_name, "field 'tvOrderDetailName'");
    target.tvOrderDetailName = Utils.castView(view, R.id.tv_order_detail_name, "field 'tvOrderDetailName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_phone, "field 'tvOrderDetailPhone'");
    target.tvOrderDetailPhone = Utils.castView(view, R.id.tv_order_detail_phone, "field 'tvOrderDetailPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_product_price_tip, "field 'tvOrderDetailProductPriceTip'");
    target.tvOrderDetailProductPriceTip = Utils.castView(view, R.id.tv_order_detail_product_price_tip, "field 'tvOrderDetailProductPriceTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_freight_tip, "field 'tvOrderDetailFreightTip'");
    target.tvOrderDetailFreightTip = Utils.castView(view, R.id.tv_order_detail_freight_tip, "field 'tvOrderDetailFreightTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_product_price, "field 'tvOrderDetailProductPrice'");
    target.tvOrderDetailProductPrice = Utils.castView(view, R.id.tv_order_detail_product_price, "field 'tvOrderDetailProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_product_number, "field 'tvOrderDetailProductNumber'");
    target.tvOrderDetailProductNumber = Utils.castView(view, R.id.tv_order_detail_product_number, "field 'tvOrderDetailProductNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_product_freight, "field 'tvOrderDetailProductFreight'");
    target.tvOrderDetailProductFreight = Utils.castView(view, R.id.tv_order_detail_product_freight, "field 'tvOrderDetailProductFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_product_weight, "field 'tvOrderDetailProductWeight'");
    target.tvOrderDetailProductWeight = Utils.castView(view, R.id.tv_order_detail_product_weight, "field 'tvOrderDetailProductWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_order_detail_products, "field 'rvOrderDetailProducts'");
    target.rvOrderDetailProducts = Utils.castView(view, R.id.rv_order_detail_products, "field 'rvOrderDetailProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_order_detail_price, "field 'clOrderDetailPrice'");
    target.clOrderDetailPrice = Utils.castView(view, R.id.cl_order_detail_price, "field 'clOrderDetailPrice'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'");
    target.tvOrderDetailOrderNumber = Utils.castView(view, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'");
    target.tvOrderDetailOrderTime = Utils.castView(view, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_order_mark, "field 'tvOrderDetailOrderMark'");
    target.tvOrderDetailOrderMark = Utils.castView(view, R.id.tv_order_detail_order_mark, "field 'tvOrderDetailOrderMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_order_detail_order, "field 'clOrderDetailOrder'");
    target.clOrderDetailOrder = Utils.castView(view, R.id.cl_order_detail_order, "field 'clOrderDetailOrder'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_payway, "field 'tvOrderDetailPayway'");
    target.tvOrderDetailPayway = Utils.castView(view, R.id.tv_order_detail_payway, "field 'tvOrderDetailPayway'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_order_detail_payway, "field 'clOrderDetailPayway'");
    target.clOrderDetailPayway = Utils.castView(view, R.id.cl_order_detail_payway, "field 'clOrderDetailPayway'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_freight_type, "field 'tvOrderDetailFreightType'");
    target.tvOrderDetailFreightType = Utils.castView(view, R.id.tv_order_detail_freight_type, "field 'tvOrderDetailFreightType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_freight_number, "field 'tvOrderDetailFreightNumber'");
    target.tvOrderDetailFreightNumber = Utils.castView(view, R.id.tv_order_detail_freight_number, "field 'tvOrderDetailFreightNumber'", TextView.class);
    // The description names both the field and the click method, so if this view is missing, the
    // error points at both bindings that rely on it.
    view = Utils.findRequiredView(source, R.id.cl_order_detail_freight, "field 'clOrderDetailFreight' and method 'onViewClicked'");
    target.clOrderDetailFreight = Utils.castView(view, R.id.cl_order_detail_freight, "field 'clOrderDetailFreight'", ConstraintLayout.class);
    // Stores the same view instance that gets the listener, so unbind clears the listener from
    // exactly this view.
    viewOrderDetailFreight = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_pay_tip, "field 'tvOrderDetailPayTip'");
    target.tvOrderDetailPayTip = Utils.castView(view, R.id.tv_order_detail_pay_tip, "field 'tvOrderDetailPayTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay'");
    target.tvOrderDetailPay = Utils.castView(view, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_order_detail_pay, "field 'clOrderDetailPay'");
    target.clOrderDetailPay = Utils.castView(view, R.id.cl_order_detail_pay, "field 'clOrderDetailPay'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_brand, "field 'tvOrderDetailBrand'");
    target.tvOrderDetailBrand = Utils.castView(view, R.id.tv_order_detail_brand, "field 'tvOrderDetailBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_detail_brand, "field 'llOrderDetailBrand' and method 'onViewClicked'");
    target.llOrderDetailBrand = Utils.castView(view, R.id.ll_order_detail_brand, "field 'llOrderDetailBrand'", LinearLayout.class);
    // Kept so unbind can clear this listener; the LinearLayout is also stored on the target as
    // llOrderDetailBrand.
    viewOrderDetailBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_refund_time, "field 'tvOrderDetailRefundTime'");
    target.tvOrderDetailRefundTime = Utils.castView(view, R.id.tv_order_detail_refund_time, "field 'tvOrderDetailRefundTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_refund_price, "field 'tvOrderDetailRefundPrice'");
    target.tvOrderDetailRefundPrice = Utils.castView(view, R.id.tv_order_detail_refund_price, "field 'tvOrderDetailRefundPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_refund_type, "field 'tvOrderDetailRefundType'");
    target.tvOrderDetailRefundType = Utils.castView(view, R.id.tv_order_detail_refund_type, "field 'tvOrderDetailRefundType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_order_detail_refund, "field 'clOrderDetailRefund'");
    target.clOrderDetailRefund = Utils.castView(view, R.id.cl_order_detail_refund, "field 'clOrderDetailRefund'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'");
    target.tvOrderDetailStatus = Utils.castView(view, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_yellow, "field 'tvOrderDetailYellow' and method 'onViewClicked'");
    target.tvOrderDetailYellow = Utils.castView(view, R.id.tv_order_detail_yellow, "field 'tvOrderDetailYellow'", TextView.class);
    // The yellow and orange text views are bound both as fields and as click sources, so each
    // needs its own stored reference for unbind.
    viewOrderDetailYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_orange, "field 'tvOrderDetailOrange' and method 'onViewClicked'");
    target.tvOrderDetailOrange = Utils.castView(view, R.id.tv_order_detail_orange, "field 'tvOrderDetailOrange'", TextView.class);
    viewOrderDetailOrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left has no field on the target; only its click is bound, and the view is stored
    // solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor: it drops the target's view references and removes the five click
   * listeners.
   */
  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the check and every assignment
    // below use one reference.
    PurchaseOrderDetailActivity target = this.target;
    // Only a second call reaches this throw, because the first call set the field to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's bound fields read null, so code that touches them after
    // unbind must expect null.
    target.titleName = null;
    target.ivOrderDetailBottom = null;
    target.ivOrderDetailAddress = null;
    target.tvOrderDetailAddress = null;
    target.tvOrderDetailName = null;
    target.tvOrderDetailPhone = null;
    target.tvOrderDetailProductPriceTip = null;
    target.tvOrderDetailFreightTip = null;
    target.tvOrderDetailProductPrice = null;
    target.tvOrderDetailProductNumber = null;
    target.tvOrderDetailProductFreight = null;
    target.tvOrderDetailProductWeight = null;
    target.rvOrderDetailProducts = null;
    target.clOrderDetailPrice = null;
    target.tvOrderDetailOrderNumber = null;
    target.tvOrderDetailOrderTime = null;
    target.tvOrderDetailOrderMark = null;
    target.clOrderDetailOrder = null;
    target.tvOrderDetailPayway = null;
    target.clOrderDetailPayway = null;
    target.tvOrderDetailFreightType = null;
    target.tvOrderDetailFreightNumber = null;
    target.clOrderDetailFreight = null;
    target.tvOrderDetailPayTip = null;
    target.tvOrderDetailPay = null;
    target.clOrderDetailPay = null;
    target.tvOrderDetailBrand = null;
    target.llOrderDetailBrand = null;
    target.tvOrderDetailRefundTime = null;
    target.tvOrderDetailRefundPrice = null;
    target.tvOrderDetailRefundType = null;
    target.clOrderDetailRefund = null;
    target.tvOrderDetailStatus = null;
    target.tvOrderDetailYellow = null;
    target.tvOrderDetailOrange = null;

    // Each anonymous listener holds the final target parameter, so removing the listeners also
    // removes each view's path back to the activity.
    viewOrderDetailFreight.setOnClickListener(null);
    viewOrderDetailFreight = null;
    viewOrderDetailBrand.setOnClickListener(null);
    viewOrderDetailBrand = null;
    viewOrderDetailYellow.setOnClickListener(null);
    viewOrderDetailYellow = null;
    viewOrderDetailOrange.setOnClickListener(null);
    viewOrderDetailOrange = null;
    // title_left is handled last here, the same order in which it was bound.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
