/*
 * Binds VipCardColorActivity's title bar, color grid and preview card views to its fields and
 * sends clicks on the left and right title views to onViewClicked. Lookups start from a root view
 * and throw when a required view is missing. unbind nulls every field, detaches both listeners and
 * throws if it is called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class VipCardColorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private VipCardColorActivity target;

  private View viewTitleRight;

  private View viewTitleLeft;

  /**
   * Looks views up under the activity window's decor view.
   */
  public VipCardColorActivity_ViewBinding(VipCardColorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardColorActivity_ViewBinding(final VipCardColorActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The right title is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    // Debounced clicks: a fast repeat is dropped rather than delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvVipCardColorList = Utils.findRequiredViewAsType(source, R.id.rv_vip_card_color_list, "field 'rvVipCardColorList'", RecyclerView.class);
    target.tvItemVipCardLevel = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_level, "field 'tvItemVipCardLevel'", TextView.class);
    target.tvItemVipCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_price, "field 'tvItemVipCardPrice'", TextView.class);
    target.tvItemVipCardRecharge = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_recharge, "field 'tvItemVipCardRecharge'", TextView.class);
    target.tvItemVipCardPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_privilege, "field 'tvItemVipCardPrivilege'", TextView.class);
    target.ivItemVipCardArrow = Utils.findRequiredViewAsType(source, R.id.iv_item_vip_card_arrow, "field 'ivItemVipCardArrow'", ImageView.class);
    target.clItemVipCard = Utils.findRequiredViewAsType(source, R.id.cl_item_vip_card, "field 'clItemVipCard'", ConstraintLayout.class);
    // The left title has no field; only its reference is kept, so that unbind can detach its
    // listener.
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
    VipCardColorActivity target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.rvVipCardColorList = null;
    target.tvItemVipCardLevel = null;
    target.tvItemVipCardPrice = null;
    target.tvItemVipCardRecharge = null;
    target.tvItemVipCardPrivilege = null;
    target.ivItemVipCardArrow = null;
    target.clItemVipCard = null;

    // The listeners capture target, so clearing them stops the views from holding on to the
    // activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
