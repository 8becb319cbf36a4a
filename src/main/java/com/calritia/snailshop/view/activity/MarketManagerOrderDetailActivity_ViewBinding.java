/*
 * Binds the views of an order detail screen to fields of MarketManagerOrderDetailActivity and
 * sends clicks on five of them to its onViewClicked method, then undoes both in unbind. The
 * constructor looks up each view by resource id under a root view, checks it against the field's
 * type and assigns it. The five clickable views are also kept in this class's own fields so their
 * listeners can be removed later. unbind may run once after construction: it clears the target
 * reference first, so a second call throws, and then nulls every field it set and detaches all
 * five listeners.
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
 * Holds the activity and the five clickable views from binding until unbind; a non-null target
 * means the bindings are still live.
 */
public class MarketManagerOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, which is how a repeated unbind call is detected.
   */
  private MarketManagerOrderDetailActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's clOrderDetailFreight points to the
   * same view but is nulled on its own.
   */
  private View viewOrderDetailFreight;

  private View viewOrderDetailType;

  private View viewOrderDetailYellow;

  private View viewOrderDetailOrange;

  /**
   * The title_left view has no matching field in the activity, so this is the only reference held,
   * and only to clear its listener.
   */
  private View viewTitleLeft;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window; the
   * activity's content must already be set, or the required lookups fail.
   */
  public MarketManagerOrderDetailActivity_ViewBinding(MarketManagerOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception when its id is not found under source; the quoted
   * description names the field or method so the error points to it.
   */
  public MarketManagerOrderDetailActivity_ViewBinding(final MarketManagerOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which needs its raw View for the listener as well as the
    // typed field.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_bottom, "field 'ivOrderDetailBottom'"
        , ImageView.class);
    target.ivOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_address, "field 'ivOrderDetailAddress'"
        , ImageView.class);
    target.tvOrderDetaiTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tip, "field 'tvOrderDetaiTip'", TextView.class);
    target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'"
        , TextView.class);
    target.tvOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvOrderDetailName'", TextView.class);
    target.tvOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_phone, "field 'tvOrderDetailPhone'", TextView.class);
    target.tvOrderDetailProductPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_price_tip, "field 'tvOrderDetailProductPriceTip'"
        , TextView.class);
    target.tvOrderDetailFreightTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_freight_tip, "field 'tvOrderDetailFreightTip'"
        , TextView.class);
    target.tvOrderDetailProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_price, "field 'tvOrderDetailProductPrice'"
        , TextView.class);
    target.tvOrderDetailProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_number, "field 'tvOrderDetailProductNumber'"
        , TextView.class);
    target.tvOrderDetailProductFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_freight, "field 'tvOrderDetailProductFreight'"
        , TextView.class);
    target.tvOrderDetailProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_weight, "field 'tvOrderDetailProductWeight'"
        , TextView.class);
    target.rvOrderDetailProducts = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_products, "field 'rvOrderDetailProducts'"
        , RecyclerView.class);
    target.clOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_price, "field 'clOrderDetailPrice'"
        , ConstraintLayout.class);
    target.tvOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'"
        , TextView.class);
    target.tvOrderDetailOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'"
        , TextView.class);
    target.tvOrderDetailOrderMark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_mark, "field 'tvOrderDetailOrderMark'"
        , TextView.class);
    target.clOrderDetailOrder = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_order, "field 'clOrderDetailOrder'"
        , ConstraintLayout.class);
    target.tvOrderDetailPayway = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payway, "field 'tvOrderDetailPayway'"
        , TextView.class);
    target.clOrderDetailPayway = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_payway, "field 'clOrderDetailPayway'"
        , ConstraintLayout.class);
    target.tvOrderDetailFreightType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_freight_type, "field 'tvOrderDetailFreightType'"
        , TextView.class);
    target.tvOrderDetailFreightNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_freight_number, "field 'tvOrderDetailFreightNumber'"
        , TextView.class);
    // Lookup and cast are two steps here because the plain View is needed for the listener and for
    // viewOrderDetailFreight, while the field needs the ConstraintLayout type.
    view = Utils.findRequiredView(source, R.id.cl_order_detail_freight, "field 'clOrderDetailFreight' and method 'onViewClicked'");
    target.clOrderDetailFreight = Utils.castView(view, R.id.cl_order_detail_freight, "field 'clOrderDetailFreight'", ConstraintLayout.class);
    viewOrderDetailFreight = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick, so
    // onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked with the clicked view, so that method
        // must branch on v's id to tell the freight row, type row, yellow and orange buttons and
        // back arrow apart.
        target.onViewClicked(v);
      }
    });
    target.tvOrderDetailPayTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_tip, "field 'tvOrderDetailPayTip'"
        , TextView.class);
    target.tvOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay'", TextView.class);
    target.clOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_pay, "field 'clOrderDetailPay'"
        , ConstraintLayout.class);
    target.tvOrderDetailType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_type, "field 'tvOrderDetailType'", TextView.class);
    target.tvOrderDetailTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_type_tip, "field 'tvOrderDetailTypeTip'"
        , TextView.class);
    target.ivOrderDetailType = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_type, "field 'ivOrderDetailType'"
        , ImageView.class);
    // Same two-step pattern as the freight row, with the field typed as LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_order_detail_type, "field 'llOrderDetailType' and method 'onViewClicked'");
    target.llOrderDetailType = Utils.castView(view, R.id.ll_order_detail_type, "field 'llOrderDetailType'", LinearLayout.class);
    viewOrderDetailType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderDetailRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_time, "field 'tvOrderDetailRefundTime'"
        , TextView.class);
    target.tvOrderDetailRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_price, "field 'tvOrderDetailRefundPrice'"
        , TextView.class);
    target.tvOrderDetailRefundType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_type, "field 'tvOrderDetailRefundType'"
        , TextView.class);
    target.clOrderDetailRefund = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_refund, "field 'clOrderDetailRefund'"
        , ConstraintLayout.class);
    target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'"
        , TextView.class);
    // The yellow and orange views are typed as TextView for their fields but are also click
    // targets, so both go through the raw View first.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_yellow, "field 'tvOrderDetailYellow' and method 'onViewClicked'");
    target.tvOrderDetailYellow = Utils.castView(view, R.id.tv_order_detail_yellow, "field 'tvOrderDetailYellow'"
        , TextView.class);
    viewOrderDetailYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_orange, "field 'tvOrderDetailOrange' and method 'onViewClicked'");
    target.tvOrderDetailOrange = Utils.castView(view, R.id.tv_order_detail_orange, "field 'tvOrderDetailOrange'"
        , TextView.class);
    viewOrderDetailOrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound to the method only, with no activity field, so there is no cast step and the view is
    // stored just for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are nulled, which marks the
    // binding as gone even if a later step throws.
    MarketManagerOrderDetailActivity target = this.target;
    // Reached on a second unbind call, since the first one left target null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these drops the activity's references to the views; any use of them after unbind
    // gets a NullPointerException.
    target.titleName = null;
    target.ivOrderDetailBottom = null;
    target.ivOrderDetailAddress = null;
    target.tvOrderDetaiTip = null;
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
    target.tvOrderDetailType = null;
    target.tvOrderDetailTypeTip = null;
    target.ivOrderDetailType = null;
    target.llOrderDetailType = null;
    target.tvOrderDetailRefundTime = null;
    target.tvOrderDetailRefundPrice = null;
    target.tvOrderDetailRefundType = null;
    target.clOrderDetailRefund = null;
    target.tvOrderDetailStatus = null;
    target.tvOrderDetailYellow = null;
    target.tvOrderDetailOrange = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding onto
    // the activity; the reference is then dropped as well.
    viewOrderDetailFreight.setOnClickListener(null);
    viewOrderDetailFreight = null;
    viewOrderDetailType.setOnClickListener(null);
    viewOrderDetailType = null;
    viewOrderDetailYellow.setOnClickListener(null);
    viewOrderDetailYellow = null;
    viewOrderDetailOrange.setOnClickListener(null);
    viewOrderDetailOrange = null;
    // The back arrow's listener is cleared last, matching the order in which the clickable views
    // were bound.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
