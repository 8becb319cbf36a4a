/*
 * Binds the activity's views and click targets from a root view and clears them again. The
 * constructor looks up each required view by id, assigns it to the matching activity field, and
 * attaches a debouncing listener that forwards clicks on the remark, pay, title-back and address
 * header views to onViewClicked. The four clickable views are also kept in fields here so unbind
 * can detach their listeners; unbind then nulls the activity's fields and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PurchaseOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PurchaseOrderConfirmActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners; title_left and the header
   * have no field on the activity.
   */
  private View viewTvPocMark;

  private View viewTvPocPay;

  private View viewTitleLeft;

  private View viewClHeaderSwOrderDetail;

  public PurchaseOrderConfirmActivity_ViewBinding(PurchaseOrderConfirmActivity target) {
    // Uses the window's decor view as root, so every id below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderConfirmActivity_ViewBinding(final PurchaseOrderConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // string names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvHeaderSwOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_header_sw_order_detail_address, "field 'tvHeaderSwOrderDetailAddress'", TextView.class);
    target.tvHeaderSwOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_header_sw_order_detail_name, "field 'tvHeaderSwOrderDetailName'", TextView.class);
    target.tvHeaderSwOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_header_sw_order_detail_phone, "field 'tvHeaderSwOrderDetailPhone'", TextView.class);
    target.rvPocList = Utils.findRequiredViewAsType(source, R.id.rv_poc_list, "field 'rvPocList'", RecyclerView.class);
    target.tvPocPrice = Utils.findRequiredViewAsType(source, R.id.tv_poc_price, "field 'tvPocPrice'", TextView.class);
    target.tvPocNumber = Utils.findRequiredViewAsType(source, R.id.tv_poc_number, "field 'tvPocNumber'", TextView.class);
    target.tvPocFreight = Utils.findRequiredViewAsType(source, R.id.tv_poc_freight, "field 'tvPocFreight'", TextView.class);
    target.tvPocWeight = Utils.findRequiredViewAsType(source, R.id.tv_poc_weight, "field 'tvPocWeight'", TextView.class);
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_poc_mark, "field 'tvPocMark' and method 'onViewClicked'");
    target.tvPocMark = Utils.castView(view, R.id.tv_poc_mark, "field 'tvPocMark'", TextView.class);
    viewTvPocMark = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPocTotal = Utils.findRequiredViewAsType(source, R.id.tv_poc_total, "field 'tvPocTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_poc_pay, "field 'tvPocPay' and method 'onViewClicked'");
    target.tvPocPay = Utils.castView(view, R.id.tv_poc_pay, "field 'tvPocPay'", TextView.class);
    viewTvPocPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left and the header are click targets only, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_header_sw_order_detail, "method 'onViewClicked'");
    viewClHeaderSwOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseOrderConfirmActivity target = this.target;
    // A second unbind fails here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvHeaderSwOrderDetailAddress = null;
    target.tvHeaderSwOrderDetailName = null;
    target.tvHeaderSwOrderDetailPhone = null;
    target.rvPocList = null;
    target.tvPocPrice = null;
    target.tvPocNumber = null;
    target.tvPocFreight = null;
    target.tvPocWeight = null;
    target.tvPocMark = null;
    target.tvPocTotal = null;
    target.tvPocPay = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    viewTvPocMark.setOnClickListener(null);
    viewTvPocMark = null;
    viewTvPocPay.setOnClickListener(null);
    viewTvPocPay = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewClHeaderSwOrderDetail.setOnClickListener(null);
    viewClHeaderSwOrderDetail = null;
  }
}
