/*
 * Looks up the views of a VipCardDiscountActivity layout and stores them into the activity's
 * fields. It also sends taps on the next button and on the title's left button to the activity's
 * onViewClicked. The constructor must run after the content view is set, because every lookup is
 * required and fails when its id is absent. unbind reverses this: it clears the fields, detaches
 * both click listeners and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipCardDiscountActivity_ViewBinding implements Unbinder {
  private VipCardDiscountActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached to this view.
   */
  private View tvVipCardDiscountNextView;

  private View titleLeftView;

  public VipCardDiscountActivity_ViewBinding(VipCardDiscountActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardDiscountActivity_ViewBinding(final VipCardDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvVipCardDiscountCategory = Utils.findRequiredViewAsType(source, R.id.rv_vip_card_discount_category, "field 'rvVipCardDiscountCategory'", RecyclerView.class);
    target.rvVipCardDiscountProduct = Utils.findRequiredViewAsType(source, R.id.rv_vip_card_discount_product, "field 'rvVipCardDiscountProduct'", RecyclerView.class);
    target.srlVipCardDiscountRefresh = Utils.findRequiredViewAsType(source, R.id.srl_vip_card_discount_refresh, "field 'srlVipCardDiscountRefresh'", SmartRefreshLayout.class);
    // The view is fetched once without a type, so the same instance goes through the checked cast
    // into the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_vip_card_discount_next, "field 'tvVipCardDiscountNext' and method 'onViewClicked'");
    target.tvVipCardDiscountNext = Utils.castView(view, R.id.tv_vip_card_discount_next, "field 'tvVipCardDiscountNext'", TextView.class);
    tvVipCardDiscountNextView = view;
    // The debouncing listener drops a repeat tap that arrives before its reset runs, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The left title button is bound only for clicks; the activity has no field for it.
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
    VipCardDiscountActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvVipCardDiscountCategory = null;
    target.rvVipCardDiscountProduct = null;
    target.srlVipCardDiscountRefresh = null;
    target.tvVipCardDiscountNext = null;

    tvVipCardDiscountNextView.setOnClickListener(null);
    tvVipCardDiscountNextView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
