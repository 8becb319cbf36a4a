/*
 * Fills the view fields of SWOrderDetailActivity.Footer from an inflated footer layout, and later
 * clears them again. The constructor looks up each view under `source` by its id, casts it to the
 * field's declared type and assigns it into the Footer. After that, the activity reads and writes
 * these fields directly. unbind() reverses the process: it drops the target and nulls every field
 * it filled, so the Footer no longer holds any views. The binding can be cleared only once; a
 * second unbind() call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Pairs one Footer instance with the views it was bound to, and implements Unbinder so the pairing
 * can be released.
 */
public class SWOrderDetailActivity$Footer_ViewBinding implements Unbinder {
  /**
   * Holds the Footer being filled. unbind() sets it to null, and that null is how a repeated
   * unbind() call is detected.
   */
  private SWOrderDetailActivity.Footer target;

  /**
   * `source` must be the root of the inflated footer layout. findRequiredViewAsType throws
   * IllegalStateException if an id is absent under it or the view has a different type, so the
   * layout and the field types must stay in step with this list.
   */
  public SWOrderDetailActivity$Footer_ViewBinding(SWOrderDetailActivity.Footer target,
      View source) {
    this.target = target;

    // The quoted text names the field only so that the exception message can say which binding
    // failed; it has no effect on the lookup itself.
    target.tvFooterSwOrderDetailProductPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_product_price_tip, "field 'tvFooterSwOrderDetailProductPriceTip'", TextView.class);
    target.tvFooterSwOrderDetailFreightTip = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_freight_tip, "field 'tvFooterSwOrderDetailFreightTip'", TextView.class);
    target.tvFooterSwOrderDetailProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_product_price, "field 'tvFooterSwOrderDetailProductPrice'", TextView.class);
    target.tvFooterSwOrderDetailProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_product_number, "field 'tvFooterSwOrderDetailProductNumber'", TextView.class);
    target.tvFooterSwOrderDetailProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_product_weight, "field 'tvFooterSwOrderDetailProductWeight'", TextView.class);
    target.tvFooterSwOrderDetailProductFreight = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_product_freight, "field 'tvFooterSwOrderDetailProductFreight'", TextView.class);
    target.clFooterSwOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.cl_footer_sw_order_detail_price, "field 'clFooterSwOrderDetailPrice'", ConstraintLayout.class);
    target.tvFooterSwOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_order_number, "field 'tvFooterSwOrderDetailOrderNumber'", TextView.class);
    target.tvFooterSwOrderDetailOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_order_time, "field 'tvFooterSwOrderDetailOrderTime'", TextView.class);
    target.tvFooterSwOrderDetailOrderMark = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_order_mark, "field 'tvFooterSwOrderDetailOrderMark'", TextView.class);
    target.clFooterSwOrderDetailOrder = Utils.findRequiredViewAsType(source, R.id.cl_footer_sw_order_detail_order, "field 'clFooterSwOrderDetailOrder'", ConstraintLayout.class);
    target.tvFooterSwOrderDetailPayway = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_payway, "field 'tvFooterSwOrderDetailPayway'", TextView.class);
    target.clFooterSwOrderDetailPayway = Utils.findRequiredViewAsType(source, R.id.cl_footer_sw_order_detail_payway, "field 'clFooterSwOrderDetailPayway'", ConstraintLayout.class);
    target.tvFooterSwOrderDetailFreightType = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_freight_type, "field 'tvFooterSwOrderDetailFreightType'", TextView.class);
    target.tvFooterSwOrderDetailFreightNumber = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_freight_number, "field 'tvFooterSwOrderDetailFreightNumber'", TextView.class);
    target.clFooterSwOrderDetailFreight = Utils.findRequiredViewAsType(source, R.id.cl_footer_sw_order_detail_freight, "field 'clFooterSwOrderDetailFreight'", ConstraintLayout.class);
    target.ivFooterSwOrderDetailDeliveryArrow = Utils.findRequiredViewAsType(source, R.id.iv_footer_sw_order_detail_delivery_arrow, "field 'ivFooterSwOrderDetailDeliveryArrow'", ImageView.class);
    target.tvFooterSwOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_pay, "field 'tvFooterSwOrderDetailPay'", TextView.class);
    target.tvFooterSwOrderDetailFreightStatus = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_freight_status, "field 'tvFooterSwOrderDetailFreightStatus'", TextView.class);
    target.clFooterSwOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.cl_footer_sw_order_detail_pay, "field 'clFooterSwOrderDetailPay'", ConstraintLayout.class);
    target.tvFooterSwOrderDetailDelivery = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_delivery, "field 'tvFooterSwOrderDetailDelivery'", TextView.class);
    // The activity attaches its checked-change listener to this RadioGroup and calls check() on
    // it, so this view must be bound before the activity's initEvent runs.
    target.rgFooterSwOrderDetailDelivery = Utils.findRequiredViewAsType(source, R.id.rg_footer_sw_order_detail_delivery, "field 'rgFooterSwOrderDetailDelivery'", RadioGroup.class);
    target.clFooterSwOrderDetailDelivery = Utils.findRequiredViewAsType(source, R.id.cl_footer_sw_order_detail_delivery, "field 'clFooterSwOrderDetailDelivery'", ConstraintLayout.class);
    target.tvFooterSwOrderDetailDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_discount_money, "field 'tvFooterSwOrderDetailDiscountMoney'", TextView.class);
    target.rlFooterSwOrderDetailDiscountMoney = Utils.findRequiredViewAsType(source, R.id.rl_footer_sw_order_detail_discount_money, "field 'rlFooterSwOrderDetailDiscountMoney'", RelativeLayout.class);
    // Only the view is bound here; the activity gives this nested RecyclerView its own layout
    // manager and discount adapter afterwards.
    target.rvFooterSwOrderDetailDiscount = Utils.findRequiredViewAsType(source, R.id.rv_footer_sw_order_detail_discount, "field 'rvFooterSwOrderDetailDiscount'", RecyclerView.class);
    // The delivery-log row and the delivery text above get click listeners set by hand in the
    // activity; this binding only supplies the views.
    target.llFooterSwOrderDetailDeliveryLog = Utils.findRequiredViewAsType(source, R.id.ll_footer_sw_order_detail_delivery_log, "field 'llFooterSwOrderDetailDeliveryLog'", LinearLayout.class);
    target.llFooterSwOrderDetailRefund = Utils.findRequiredViewAsType(source, R.id.ll_footer_sw_order_detail_refund, "field 'llFooterSwOrderDetailRefund'", LinearLayout.class);
    target.tvFooterSwOrderDetailRefund = Utils.findRequiredViewAsType(source, R.id.tv_footer_sw_order_detail_refund, "field 'tvFooterSwOrderDetailRefund'", TextView.class);
  }

  @Override
  public void unbind() {
    SWOrderDetailActivity.Footer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set. Activity code that touches a footer view after
    // this point would dereference null.
    target.tvFooterSwOrderDetailProductPriceTip = null;
    target.tvFooterSwOrderDetailFreightTip = null;
    target.tvFooterSwOrderDetailProductPrice = null;
    target.tvFooterSwOrderDetailProductNumber = null;
    target.tvFooterSwOrderDetailProductWeight = null;
    target.tvFooterSwOrderDetailProductFreight = null;
    target.clFooterSwOrderDetailPrice = null;
    target.tvFooterSwOrderDetailOrderNumber = null;
    target.tvFooterSwOrderDetailOrderTime = null;
    target.tvFooterSwOrderDetailOrderMark = null;
    target.clFooterSwOrderDetailOrder = null;
    target.tvFooterSwOrderDetailPayway = null;
    target.clFooterSwOrderDetailPayway = null;
    target.tvFooterSwOrderDetailFreightType = null;
    target.tvFooterSwOrderDetailFreightNumber = null;
    target.clFooterSwOrderDetailFreight = null;
    target.ivFooterSwOrderDetailDeliveryArrow = null;
    target.tvFooterSwOrderDetailPay = null;
    target.tvFooterSwOrderDetailFreightStatus = null;
    target.clFooterSwOrderDetailPay = null;
    target.tvFooterSwOrderDetailDelivery = null;
    target.rgFooterSwOrderDetailDelivery = null;
    target.clFooterSwOrderDetailDelivery = null;
    target.tvFooterSwOrderDetailDiscountMoney = null;
    target.rlFooterSwOrderDetailDiscountMoney = null;
    target.rvFooterSwOrderDetailDiscount = null;
    target.llFooterSwOrderDetailDeliveryLog = null;
    target.llFooterSwOrderDetailRefund = null;
    target.tvFooterSwOrderDetailRefund = null;
  }
}
