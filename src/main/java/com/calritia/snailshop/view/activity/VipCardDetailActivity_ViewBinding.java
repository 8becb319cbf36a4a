/*
 * Wires VipCardDetailActivity's view fields to the views in its layout, and routes clicks on the
 * right and left title views to the activity's onViewClicked. The one-argument constructor uses
 * the window's decor view as the search root, so it must run after the activity's content view is
 * set. The two-argument constructor looks up every id, casts each view to its field's type and
 * assigns it. The binding keeps the target and the two clickable views so that unbind can later
 * null every field and detach both listeners; unbind may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class VipCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private VipCardDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the right title view.
   */
  private View titleRightView;

  private View titleLeftView;

  /**
   * Delegates with the decor view as root, so every id is searched across the whole activity
   * window; calling this before the content view exists makes the required-view lookups fail.
   */
  public VipCardDetailActivity_ViewBinding(VipCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardDetailActivity_ViewBinding(final VipCardDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the quoted field when the id is
    // absent from source or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here, rather than as a null later on.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // This view serves both as a field and as a click source, so it is fetched once untyped and
    // cast separately; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its debounce resets, so a
    // quick double tap calls onViewClicked once. The clicked view is passed so the activity can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedWith) {
        target.onViewClicked(clickedWith);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvItemVipCardLevel = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_level, "field 'tvItemVipCardLevel'", TextView.class);
    target.tvItemVipCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_price, "field 'tvItemVipCardPrice'", TextView.class);
    target.tvItemVipCardMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_min_price, "field 'tvItemVipCardMinPrice'", TextView.class);
    target.tvItemVipCardRecharge = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_recharge, "field 'tvItemVipCardRecharge'", TextView.class);
    target.tvItemVipCardPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_card_privilege, "field 'tvItemVipCardPrivilege'", TextView.class);
    target.clItemVipCard = Utils.findRequiredViewAsType(source, R.id.cl_item_vip_card, "field 'clItemVipCard'", ConstraintLayout.class);
    target.tvVipCardDetailOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_open_price, "field 'tvVipCardDetailOpenPrice'", TextView.class);
    target.tvVipCardDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_price, "field 'tvVipCardDetailPrice'", TextView.class);
    target.tvVipCardDetailRegPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_reg_price, "field 'tvVipCardDetailRegPrice'", TextView.class);
    target.tvVipCardDetailGiftType = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_gift_type, "field 'tvVipCardDetailGiftType'", TextView.class);
    target.tvVipCardDetailGiftAmount = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_gift_amount, "field 'tvVipCardDetailGiftAmount'", TextView.class);
    target.llVipCardDetailGiftAmount = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_detail_gift_amount, "field 'llVipCardDetailGiftAmount'", LinearLayout.class);
    target.tvVipCardDetailGiftShoppingCard = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_gift_shopping_card, "field 'tvVipCardDetailGiftShoppingCard'", TextView.class);
    target.llVipCardDetailGiftShoppingCard = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_detail_gift_shopping_card, "field 'llVipCardDetailGiftShoppingCard'", LinearLayout.class);
    target.tvVipCardDetailGiftShoppingCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_gift_shopping_card_amount, "field 'tvVipCardDetailGiftShoppingCardAmount'", TextView.class);
    target.llVipCardDetailGiftShoppingCardAmount = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_detail_gift_shopping_card_amount, "field 'llVipCardDetailGiftShoppingCardAmount'", LinearLayout.class);
    target.tvVipCardDetailMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_member_price, "field 'tvVipCardDetailMemberPrice'", TextView.class);
    target.tvVipCardDetailIsOpenPoint = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_is_open_point, "field 'tvVipCardDetailIsOpenPoint'", TextView.class);
    target.tvVipCardDetailMemberPoint = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_member_point, "field 'tvVipCardDetailMemberPoint'", TextView.class);
    target.tvVipCardDetailShareDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_share_discount, "field 'tvVipCardDetailShareDiscount'", TextView.class);
    target.tvVipCardDetailHideShop = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_hide_shop, "field 'tvVipCardDetailHideShop'", TextView.class);
    target.tvVipCardDetailHideMini = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_hide_mini, "field 'tvVipCardDetailHideMini'", TextView.class);
    target.tvVipCardDetailExpType = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_exp_type, "field 'tvVipCardDetailExpType'", TextView.class);
    // The recycler view is only located and assigned here; its layout manager and adapter are left
    // to the activity.
    target.rvVipCardDetailDiscount = Utils.findRequiredViewAsType(source, R.id.rv_vip_card_detail_discount, "field 'rvVipCardDetailDiscount'", RecyclerView.class);
    target.ivItemVipCardArrow = Utils.findRequiredViewAsType(source, R.id.iv_item_vip_card_arrow, "field 'ivItemVipCardArrow'", ImageView.class);
    target.tvVipCardDetailServerDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_server_discount, "field 'tvVipCardDetailServerDiscount'", TextView.class);
    target.tvVipCardDetailProductDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_product_discount, "field 'tvVipCardDetailProductDiscount'", TextView.class);
    target.tvVipCardDetailGroupDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_group_discount, "field 'tvVipCardDetailGroupDiscount'", TextView.class);
    target.tvVipCardDetailAppointmentGroupDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detail_appointment_group_discount, "field 'tvVipCardDetailAppointmentGroupDiscount'", TextView.class);
    target.llVipCardDetailDiscountN = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_detail_discount_n, "field 'llVipCardDetailDiscountN'", LinearLayout.class);
    target.llVipCardDetailDiscountY = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_detail_discount_y, "field 'llVipCardDetailDiscountY'", LinearLayout.class);
    // The left title view has no field on the activity, only a click handler, so it is kept only
    // in titleLeftView for later unbinding.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedWith) {
        target.onViewClicked(clickedWith);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardDetailActivity target = this.target;
    // Clearing this.target before nulling the fields means a second call finds null and throws, so
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view hierarchy be released even if the activity object lives on;
    // activity code that touches these fields after unbind sees null.
    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.tvItemVipCardLevel = null;
    target.tvItemVipCardPrice = null;
    target.tvItemVipCardMinPrice = null;
    target.tvItemVipCardRecharge = null;
    target.tvItemVipCardPrivilege = null;
    target.clItemVipCard = null;
    target.tvVipCardDetailOpenPrice = null;
    target.tvVipCardDetailPrice = null;
    target.tvVipCardDetailRegPrice = null;
    target.tvVipCardDetailGiftType = null;
    target.tvVipCardDetailGiftAmount = null;
    target.llVipCardDetailGiftAmount = null;
    target.tvVipCardDetailGiftShoppingCard = null;
    target.llVipCardDetailGiftShoppingCard = null;
    target.tvVipCardDetailGiftShoppingCardAmount = null;
    target.llVipCardDetailGiftShoppingCardAmount = null;
    target.tvVipCardDetailMemberPrice = null;
    target.tvVipCardDetailIsOpenPoint = null;
    target.tvVipCardDetailMemberPoint = null;
    target.tvVipCardDetailShareDiscount = null;
    target.tvVipCardDetailHideShop = null;
    target.tvVipCardDetailHideMini = null;
    target.tvVipCardDetailExpType = null;
    target.rvVipCardDetailDiscount = null;
    target.ivItemVipCardArrow = null;
    target.tvVipCardDetailServerDiscount = null;
    target.tvVipCardDetailProductDiscount = null;
    target.tvVipCardDetailGroupDiscount = null;
    target.tvVipCardDetailAppointmentGroupDiscount = null;
    target.llVipCardDetailDiscountN = null;
    target.llVipCardDetailDiscountY = null;

    // The anonymous listeners capture the target, so they are removed to stop the views from
    // keeping the activity reachable.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
