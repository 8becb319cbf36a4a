/*
 * Finds the refund screen's title, product details, pay-way view, refund-type radio buttons, count
 * row and card checkbox under a root view and assigns them to the activity's fields. Four views
 * (the price text, the confirm button, the count row and the back item) also forward clicks to the
 * activity's onViewClicked(View) through a debouncing listener. The constructor must finish before
 * the activity reads any field. unbind reverses every assignment and listener once and throws on a
 * second call.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;

public class RefundProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private RefundProductActivity target;

  /**
   * References to the four click sources, kept so unbind can detach their listeners.
   */
  private View tvRefundProductPriceView;

  private View tvRefundProductConfirmView;

  private View llRefundProductCountView;

  private View titleLeftView;

  /**
   * Searches from the decor view, which requires the content view to have been set already.
   */
  public RefundProductActivity_ViewBinding(RefundProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundProductActivity_ViewBinding(final RefundProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type; the quoted
    // description names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRefundProductMemberName = Utils.findRequiredViewAsType(source, R.id.tv_refund_product_member_name, "field 'tvRefundProductMemberName'", TextView.class);
    target.tvRefundProductProductName = Utils.findRequiredViewAsType(source, R.id.tv_refund_product_product_name, "field 'tvRefundProductProductName'", TextView.class);
    target.tvRefundProductProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_product_product_price, "field 'tvRefundProductProductPrice'", TextView.class);
    target.tvRefundProductProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_product_product_info, "field 'tvRefundProductProductInfo'", TextView.class);
    // The price text is both a field and a click source, so it is found once as a View and then
    // cast, with its id kept for error reporting.
    view = Utils.findRequiredView(source, R.id.tv_refund_product_price, "field 'tvRefundProductPrice' and method 'onViewClicked'");
    target.tvRefundProductPrice = Utils.castView(view, R.id.tv_refund_product_price, "field 'tvRefundProductPrice'", TextView.class);
    tvRefundProductPriceView = view;
    // All four listeners call the same onViewClicked and pass the tapped view, so the activity can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // PayWayView is a project view type; the lookup only checks that the found view is an instance
    // of that class.
    target.pvRefundProduct = Utils.findRequiredViewAsType(source, R.id.pv_refund_product, "field 'pvRefundProduct'", PayWayView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_product_confirm, "field 'tvRefundProductConfirm' and method 'onViewClicked'");
    target.tvRefundProductConfirm = Utils.castView(view, R.id.tv_refund_product_confirm, "field 'tvRefundProductConfirm'", TextView.class);
    tvRefundProductConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRefundProductType = Utils.findRequiredViewAsType(source, R.id.ll_refund_product_type, "field 'llRefundProductType'", LinearLayout.class);
    target.rbRefundProductType1 = Utils.findRequiredViewAsType(source, R.id.rb_refund_product_type1, "field 'rbRefundProductType1'", RadioButton.class);
    target.rbRefundProductType2 = Utils.findRequiredViewAsType(source, R.id.rb_refund_product_type2, "field 'rbRefundProductType2'", RadioButton.class);
    target.rgRefundProductType = Utils.findRequiredViewAsType(source, R.id.rg_refund_product_type, "field 'rgRefundProductType'", RadioGroup.class);
    target.tvRefundProductCountTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_product_count_tip, "field 'tvRefundProductCountTip'", TextView.class);
    target.tvRefundProductCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_product_count, "field 'tvRefundProductCount'", TextView.class);
    // The count row is the third view that is both a field and a click source, bound the same way
    // as the price text.
    view = Utils.findRequiredView(source, R.id.ll_refund_product_count, "field 'llRefundProductCount' and method 'onViewClicked'");
    target.llRefundProductCount = Utils.castView(view, R.id.ll_refund_product_count, "field 'llRefundProductCount'", LinearLayout.class);
    llRefundProductCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRefundProductCard = Utils.findRequiredViewAsType(source, R.id.tv_refund_product_card, "field 'tvRefundProductCard'", TextView.class);
    target.boxRefundProductCardSelect = Utils.findRequiredViewAsType(source, R.id.box_refund_product_card_select, "field 'boxRefundProductCardSelect'", CheckBox.class);
    target.llRefundProductCard = Utils.findRequiredViewAsType(source, R.id.ll_refund_product_card, "field 'llRefundProductCard'", LinearLayout.class);
    // The back item is bound for its click only, so its sole reference lives in titleLeftView.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundProductActivity target = this.target;
    // The check reads a local copy, so this.target can be cleared before the activity's fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order.
    target.titleName = null;
    target.tvRefundProductMemberName = null;
    target.tvRefundProductProductName = null;
    target.tvRefundProductProductPrice = null;
    target.tvRefundProductProductInfo = null;
    target.tvRefundProductPrice = null;
    target.pvRefundProduct = null;
    target.tvRefundProductConfirm = null;
    target.llRefundProductType = null;
    target.rbRefundProductType1 = null;
    target.rbRefundProductType2 = null;
    target.rgRefundProductType = null;
    target.tvRefundProductCountTip = null;
    target.tvRefundProductCount = null;
    target.llRefundProductCount = null;
    target.tvRefundProductCard = null;
    target.boxRefundProductCardSelect = null;
    target.llRefundProductCard = null;

    // Detaching the listeners stops late taps from calling onViewClicked on an activity whose
    // fields are now null.
    tvRefundProductPriceView.setOnClickListener(null);
    tvRefundProductPriceView = null;
    tvRefundProductConfirmView.setOnClickListener(null);
    tvRefundProductConfirmView = null;
    llRefundProductCountView.setOnClickListener(null);
    llRefundProductCountView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
