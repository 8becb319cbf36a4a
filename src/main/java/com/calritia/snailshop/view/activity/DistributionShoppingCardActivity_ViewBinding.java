/*
 * Connects the activity's view fields and click handler to its layout. The constructor looks up
 * each required view by id under source, casts it to the field's type and stores it in the target.
 * Five clickable views get listeners that forward to target.onViewClicked. unbind clears the
 * fields and removes those listeners. Calling unbind a second time throws IllegalStateException.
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

public class DistributionShoppingCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, which marks the bindings as cleared.
   */
  private DistributionShoppingCardActivity target;

  /**
   * These references exist only so unbind can remove the click listeners; views such as title_left
   * have no field in the activity.
   */
  private View tvDscSubmitView;

  private View titleLeftView;

  private View carScsRootView;

  private View llDscPriceView;

  private View llDscDiscountView;

  public DistributionShoppingCardActivity_ViewBinding(
      DistributionShoppingCardActivity target) {
    // With no source given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DistributionShoppingCardActivity_ViewBinding(
      final DistributionShoppingCardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has the wrong type. The quoted
    // description names the field in that failure.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivScsArrow = Utils.findRequiredViewAsType(source, R.id.iv_scs_arrow, "field 'ivScsArrow'", ImageView.class);
    target.tvScsName = Utils.findRequiredViewAsType(source, R.id.tv_scs_name, "field 'tvScsName'", TextView.class);
    target.tvScsTime = Utils.findRequiredViewAsType(source, R.id.tv_scs_time, "field 'tvScsTime'", TextView.class);
    target.tvDscPrice = Utils.findRequiredViewAsType(source, R.id.tv_dsc_price, "field 'tvDscPrice'", TextView.class);
    target.tvDscExpType = Utils.findRequiredViewAsType(source, R.id.tv_dsc_exp_type, "field 'tvDscExpType'", TextView.class);
    target.tvDscExpDay = Utils.findRequiredViewAsType(source, R.id.tv_dsc_exp_day, "field 'tvDscExpDay'", TextView.class);
    target.llDscExpDay = Utils.findRequiredViewAsType(source, R.id.ll_dsc_exp_day, "field 'llDscExpDay'", LinearLayout.class);
    target.tvDscExpDate = Utils.findRequiredViewAsType(source, R.id.tv_dsc_exp_date, "field 'tvDscExpDate'", TextView.class);
    target.llDscExpDate = Utils.findRequiredViewAsType(source, R.id.ll_dsc_exp_date, "field 'llDscExpDate'", LinearLayout.class);
    target.tvDscDiscount = Utils.findRequiredViewAsType(source, R.id.tv_dsc_discount, "field 'tvDscDiscount'", TextView.class);
    target.tvDscPoint = Utils.findRequiredViewAsType(source, R.id.tv_dsc_point, "field 'tvDscPoint'", TextView.class);
    target.tvDscClerk = Utils.findRequiredViewAsType(source, R.id.tv_dsc_clerk, "field 'tvDscClerk'", TextView.class);
    // The submit view is both a field and a click target, so it is found once, then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_dsc_submit, "field 'tvDscSubmit' and method 'onViewClicked'");
    target.tvDscSubmit = Utils.castView(view, R.id.tv_dsc_submit, "field 'tvDscSubmit'", TextView.class);
    tvDscSubmitView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_left is bound only for clicks, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_scs_root, "method 'onViewClicked'");
    carScsRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsc_price, "method 'onViewClicked'");
    llDscPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsc_discount, "method 'onViewClicked'");
    llDscDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DistributionShoppingCardActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.titleName = null;
    target.ivScsArrow = null;
    target.tvScsName = null;
    target.tvScsTime = null;
    target.tvDscPrice = null;
    target.tvDscExpType = null;
    target.tvDscExpDay = null;
    target.llDscExpDay = null;
    target.tvDscExpDate = null;
    target.llDscExpDate = null;
    target.tvDscDiscount = null;
    target.tvDscPoint = null;
    target.tvDscClerk = null;
    target.tvDscSubmit = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity.
    tvDscSubmitView.setOnClickListener(null);
    tvDscSubmitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    carScsRootView.setOnClickListener(null);
    carScsRootView = null;
    llDscPriceView.setOnClickListener(null);
    llDscPriceView = null;
    llDscDiscountView.setOnClickListener(null);
    llDscDiscountView = null;
  }
}
