/*
 * Binds the views of VipCardDiscountEditActivity's layout into its fields. Taps on five buttons
 * (the title's right and left buttons, select-all, add and submit) go to the activity's
 * onViewClicked. Each lookup is required, so the constructor fails when the layout lacks any of
 * these ids. Every view that receives a listener is also kept in a field here. That lets unbind
 * detach the listeners after it clears the activity's fields, and unbind may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class VipCardDiscountEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VipCardDiscountEditActivity target;

  /**
   * Each of the five View fields holds a view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View titleRightView;

  private View chooseAllView;

  private View addDiscountView;

  private View submitView;

  private View titleLeftView;

  public VipCardDiscountEditActivity_ViewBinding(VipCardDiscountEditActivity target) {
    // The activity's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardDiscountEditActivity_ViewBinding(final VipCardDiscountEditActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Fetched without a type first, so one lookup serves both the checked cast into the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Debouncing drops a repeat tap that lands before its reset, so a fast double tap does not run
    // the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edVipCardDisEditDiscount = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_dis_edit_discount, "field 'edVipCardDisEditDiscount'", EditText.class);
    target.tvVipCardDisEditCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_dis_edit_category_name, "field 'tvVipCardDisEditCategoryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_card_dis_edit_choose_all, "field 'tvVipCardDisEditChooseAll' and method 'onViewClicked'");
    target.tvVipCardDisEditChooseAll = Utils.castView(view, R.id.tv_vip_card_dis_edit_choose_all, "field 'tvVipCardDisEditChooseAll'", TextView.class);
    chooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_card_dis_edit_add_discount, "field 'tvVipCardDisEditAdd' and method 'onViewClicked'");
    target.tvVipCardDisEditAdd = Utils.castView(view, R.id.tv_vip_card_dis_edit_add_discount, "field 'tvVipCardDisEditAdd'", TextView.class);
    addDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_card_dis_edit_submit, "field 'tvVipCardDisEditSubmit' and method 'onViewClicked'");
    target.tvVipCardDisEditSubmit = Utils.castView(view, R.id.tv_vip_card_dis_edit_submit, "field 'tvVipCardDisEditSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvVipCardDisEditDiscounts = Utils.findRequiredViewAsType(source, R.id.rv_vip_card_dis_edit_discounts, "field 'rvVipCardDisEditDiscounts'", RecyclerView.class);
    // The left title button has no field on the activity; it is looked up only to attach the click
    // handler.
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
    VipCardDiscountEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.edVipCardDisEditDiscount = null;
    target.tvVipCardDisEditCategoryName = null;
    target.tvVipCardDisEditChooseAll = null;
    target.tvVipCardDisEditAdd = null;
    target.tvVipCardDisEditSubmit = null;
    target.rvVipCardDisEditDiscounts = null;

    // Listeners are removed after the activity's fields are cleared. These views were kept here
    // only for this step.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    addDiscountView.setOnClickListener(null);
    addDiscountView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
