/*
 * Binds ShareFullCutActivity's annotated fields to views found under a root view, and wires the
 * title_left and title_right clicks to onViewClicked through debouncing listeners. Every view is
 * looked up as required and cast to its field type, so a missing id or a wrong type fails at bind
 * time rather than later. unbind nulls every field and clears both listeners, and it can run only
 * once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Keeps the target plus the two clicked views so that unbind can detach their listeners.
 */
public class ShareFullCutActivity_ViewBinding implements Unbinder {
  private ShareFullCutActivity target;

  private View titleRightView;

  private View titleLeftView;

  public ShareFullCutActivity_ViewBinding(ShareFullCutActivity target) {
    // Uses the window's decor view as the lookup root, so the views are found only once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareFullCutActivity_ViewBinding(final ShareFullCutActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both a field and a click target, so it is looked up once, cast for the field
    // and kept in titleRightView for unbind.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the share dialog only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShareFullCutName = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_name, "field 'tvShareFullCutName'", AppCompatTextView.class);
    target.tvShareFullCutPrice = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_price, "field 'tvShareFullCutPrice'", AppCompatTextView.class);
    target.tvShareFullCutTopShopName = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_top_shop_name, "field 'tvShareFullCutTopShopName'", AppCompatTextView.class);
    target.tvShareFullCutTopDate = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_top_date, "field 'tvShareFullCutTopDate'", AppCompatTextView.class);
    target.tvShareFullCutDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_desc, "field 'tvShareFullCutDesc'", TextView.class);
    target.tvShareFullCutTip = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_tip, "field 'tvShareFullCutTip'", TextView.class);
    target.tvShareFullCutDate = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_date, "field 'tvShareFullCutDate'", TextView.class);
    target.tvShareFullCutShopName = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_shop_name, "field 'tvShareFullCutShopName'", TextView.class);
    target.tvShareFullCutProductTip = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_product_tip, "field 'tvShareFullCutProductTip'", TextView.class);
    target.rvShareFullCutProduct = Utils.findRequiredViewAsType(source, R.id.rv_share_full_cut_product, "field 'rvShareFullCutProduct'", RecyclerView.class);
    target.tvShareFullCutBottom = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_bottom, "field 'tvShareFullCutBottom'", TextView.class);
    target.ivShareFullCutCode = Utils.findRequiredViewAsType(source, R.id.iv_share_full_cut_code, "field 'ivShareFullCutCode'", ImageView.class);
    target.scroolShareFullCut = Utils.findRequiredViewAsType(source, R.id.scrool_share_full_cut, "field 'scroolShareFullCut'", NestedScrollView.class);
    target.llShareFullCutGiftProduct = Utils.findRequiredViewAsType(source, R.id.ll_share_full_cut_gift_product, "field 'llShareFullCutGiftProduct'", LinearLayout.class);
    target.rvShareFullCutGiftProduct = Utils.findRequiredViewAsType(source, R.id.rv_share_full_cut_gift_product, "field 'rvShareFullCutGiftProduct'", RecyclerView.class);
    target.tvShareFullCutGiftBottom = Utils.findRequiredViewAsType(source, R.id.tv_share_full_cut_gift_bottom, "field 'tvShareFullCutGiftBottom'", TextView.class);
    // title_left has no field on the activity; it is kept only as titleLeftView so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFullCutActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tvShareFullCutName = null;
    target.tvShareFullCutPrice = null;
    target.tvShareFullCutTopShopName = null;
    target.tvShareFullCutTopDate = null;
    target.tvShareFullCutDesc = null;
    target.tvShareFullCutTip = null;
    target.tvShareFullCutDate = null;
    target.tvShareFullCutShopName = null;
    target.tvShareFullCutProductTip = null;
    target.rvShareFullCutProduct = null;
    target.tvShareFullCutBottom = null;
    target.ivShareFullCutCode = null;
    target.scroolShareFullCut = null;
    target.llShareFullCutGiftProduct = null;
    target.rvShareFullCutGiftProduct = null;
    target.tvShareFullCutGiftBottom = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
