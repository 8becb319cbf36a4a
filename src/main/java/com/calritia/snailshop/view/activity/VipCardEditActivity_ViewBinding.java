/*
 * Binds the views of a member-card editing screen into fields of a VipCardEditActivity and sends
 * clicks on nine of them to that activity's single onViewClicked(View) handler, and unbind undoes
 * both. The constructor looks up every view by id under a source view, casts it to the expected
 * widget type and fails at once if an id is missing or has the wrong type. Each clickable view is
 * also kept in this object's own fields so unbind can later detach its listener. Create the binder
 * after the activity's content view is set, and call unbind at most once, because a second call
 * throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class VipCardEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind nulls it, and that null is how a repeated
   * unbind is detected.
   */
  private VipCardEditActivity target;

  /**
   * The nine View fields keep the views that got click listeners; four of them (title_left,
   * add-discount, expiry-type and member-price-tip) have no activity field at all, so these
   * references are the only way unbind can reach them.
   */
  private View titleRightView;

  private View tvBackgroundView;

  private View llExpDateView;

  private View tvGiftTypeView;

  private View llGiftShoppingCardView;

  private View titleLeftView;

  private View tvAddDiscountView;

  private View llExpTypeView;

  private View flMemberPriceTipView;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's window is found;
   * if the content view is not yet set, the first required lookup fails.
   */
  public VipCardEditActivity_ViewBinding(VipCardEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both constructors end here; source is the root searched for every id, and target receives the
   * views and the click callbacks.
   */
  public VipCardEditActivity_ViewBinding(final VipCardEditActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener, so the same
    // found view is cast into the field and then given its listener.
    View view;
    // A required lookup throws with the quoted field description in its message when the id is
    // absent or the view is not a TextView, so layout and field types must stay in step.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Finding the raw view first and casting it separately lets the one instance serve as both the
    // activity's titleRight and the click source.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops a repeat click that comes before the previous one is released,
    // so a quick double tap calls onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so the activity must tell
        // the nine sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edVipCardEditName = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_name, "field 'edVipCardEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_card_edit_background, "field 'tvVipCardEditBackground' and method 'onViewClicked'");
    target.tvVipCardEditBackground = Utils.castView(view, R.id.tv_vip_card_edit_background, "field 'tvVipCardEditBackground'", TextView.class);
    tvBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edVipCardEditOpenPrice = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_open_price, "field 'edVipCardEditOpenPrice'", EditText.class);
    target.edVipCardEditPrice = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_price, "field 'edVipCardEditPrice'", EditText.class);
    target.edVipCardEditRegPrice = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_reg_price, "field 'edVipCardEditRegPrice'", EditText.class);
    target.edVipCardEditGiftAmount = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_gift_amount, "field 'edVipCardEditGiftAmount'", EditText.class);
    // These ToggleButton fields come from the third-party toggle library, not android.widget, so
    // the layout must declare that exact class for the cast to succeed.
    target.tbVipCardEditMemberPrice = Utils.findRequiredViewAsType(source, R.id.tb_vip_card_edit_member_price, "field 'tbVipCardEditMemberPrice'", ToggleButton.class);
    target.tbVipCardEditMemberPoint = Utils.findRequiredViewAsType(source, R.id.tb_vip_card_edit_member_point, "field 'tbVipCardEditMemberPoint'", ToggleButton.class);
    target.edVipCardEditMemberPoint = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_member_point, "field 'edVipCardEditMemberPoint'", EditText.class);
    target.tbVipCardEditShareDiscount = Utils.findRequiredViewAsType(source, R.id.tb_vip_card_edit_share_discount, "field 'tbVipCardEditShareDiscount'", ToggleButton.class);
    target.llVipCardMemberPoint = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_member_point, "field 'llVipCardMemberPoint'", LinearLayout.class);
    target.tbVipCardEditDiscount = Utils.findRequiredViewAsType(source, R.id.tb_vip_card_edit_discount, "field 'tbVipCardEditDiscount'", ToggleButton.class);
    target.edVipCardEditServerDiscount = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_server_discount, "field 'edVipCardEditServerDiscount'", EditText.class);
    target.edVipCardEditProductDiscount = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_product_discount, "field 'edVipCardEditProductDiscount'", EditText.class);
    target.edVipCardEditGroupDiscount = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_group_discount, "field 'edVipCardEditGroupDiscount'", EditText.class);
    target.edVipCardEditAppointmentGroupDiscount = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_appointment_group_discount, "field 'edVipCardEditAppointmentGroupDiscount'", EditText.class);
    // The paired ...DiscountN and ...DiscountY layouts are only bound here; which one is visible
    // is left entirely to the activity.
    target.llVipCardEditDiscountN = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_edit_discount_n, "field 'llVipCardEditDiscountN'", LinearLayout.class);
    target.rvVipCardEditDiscount = Utils.findRequiredViewAsType(source, R.id.rv_vip_card_edit_discount, "field 'rvVipCardEditDiscount'", RecyclerView.class);
    target.llVipCardEditDiscountY = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_edit_discount_y, "field 'llVipCardEditDiscountY'", LinearLayout.class);
    target.nsvVipCardEditScroll = Utils.findRequiredViewAsType(source, R.id.nsv_vip_card_edit_scroll, "field 'nsvVipCardEditScroll'", NestedScrollView.class);
    target.tvVipCardEditExpType = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_edit_exp_type, "field 'tvVipCardEditExpType'", TextView.class);
    target.edVipCardEditExpDay = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_exp_day, "field 'edVipCardEditExpDay'", EditText.class);
    target.llVipCardEditExpDay = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_edit_exp_day, "field 'llVipCardEditExpDay'", LinearLayout.class);
    target.tvVipCardEditExpDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_edit_exp_date, "field 'tvVipCardEditExpDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_card_edit_exp_date, "field 'llVipCardEditExpDate' and method 'onViewClicked'");
    target.llVipCardEditExpDate = Utils.castView(view, R.id.ll_vip_card_edit_exp_date, "field 'llVipCardEditExpDate'", LinearLayout.class);
    llExpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_card_edit_gift_type, "field 'tvVipCardEditGiftType' and method 'onViewClicked'");
    target.tvVipCardEditGiftType = Utils.castView(view, R.id.tv_vip_card_edit_gift_type, "field 'tvVipCardEditGiftType'", TextView.class);
    tvGiftTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVipCardEditGiftAmount = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_edit_gift_amount, "field 'llVipCardEditGiftAmount'", LinearLayout.class);
    target.tvVipCardEditGiftShoppingCard = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_edit_gift_shopping_card, "field 'tvVipCardEditGiftShoppingCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_card_edit_gift_shopping_card, "field 'llVipCardEditGiftShoppingCard' and method 'onViewClicked'");
    target.llVipCardEditGiftShoppingCard = Utils.castView(view, R.id.ll_vip_card_edit_gift_shopping_card, "field 'llVipCardEditGiftShoppingCard'", LinearLayout.class);
    llGiftShoppingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edVipCardEditGiftShoppingCardAmount = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_edit_gift_shopping_card_amount, "field 'edVipCardEditGiftShoppingCardAmount'", EditText.class);
    target.llVipCardEditGiftShoppingCardAmount = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_edit_gift_shopping_card_amount, "field 'llVipCardEditGiftShoppingCardAmount'", LinearLayout.class);
    target.tbVipCardEditHideShop = Utils.findRequiredViewAsType(source, R.id.tb_vip_card_edit_hide_shop, "field 'tbVipCardEditHideShop'", ToggleButton.class);
    target.tbVipCardEditHideMini = Utils.findRequiredViewAsType(source, R.id.tb_vip_card_edit_hide_mini, "field 'tbVipCardEditHideMini'", ToggleButton.class);
    // title_left is bound for its click only, so the activity gets no field for it and this object
    // holds the sole reference.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_card_edit_add_discount, "method 'onViewClicked'");
    tvAddDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_card_edit_exp_type, "method 'onViewClicked'");
    llExpTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last of the nine listeners; each one attached in this constructor has a matching
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.fl_vip_card_edit_member_price_tip, "method 'onViewClicked'");
    flMemberPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up; the activity is expected to call it when its views
   * are being torn down.
   */
  @Override
  public void unbind() {
    VipCardEditActivity target = this.target;
    // Because target is cleared just below, a second unbind lands here and throws rather than
    // failing on the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first records that unbinding has begun, even though the local
    // copy is still used for the field resets.
    this.target = null;

    // Setting each activity field to null drops the activity's references to views of a layout
    // that is being discarded.
    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.edVipCardEditName = null;
    target.tvVipCardEditBackground = null;
    target.edVipCardEditOpenPrice = null;
    target.edVipCardEditPrice = null;
    target.edVipCardEditRegPrice = null;
    target.edVipCardEditGiftAmount = null;
    target.tbVipCardEditMemberPrice = null;
    target.tbVipCardEditMemberPoint = null;
    target.edVipCardEditMemberPoint = null;
    target.tbVipCardEditShareDiscount = null;
    target.llVipCardMemberPoint = null;
    target.tbVipCardEditDiscount = null;
    target.edVipCardEditServerDiscount = null;
    target.edVipCardEditProductDiscount = null;
    target.edVipCardEditGroupDiscount = null;
    target.edVipCardEditAppointmentGroupDiscount = null;
    target.llVipCardEditDiscountN = null;
    target.rvVipCardEditDiscount = null;
    target.llVipCardEditDiscountY = null;
    target.nsvVipCardEditScroll = null;
    target.tvVipCardEditExpType = null;
    target.edVipCardEditExpDay = null;
    target.llVipCardEditExpDay = null;
    target.tvVipCardEditExpDate = null;
    target.llVipCardEditExpDate = null;
    target.tvVipCardEditGiftType = null;
    target.llVipCardEditGiftAmount = null;
    target.tvVipCardEditGiftShoppingCard = null;
    target.llVipCardEditGiftShoppingCard = null;
    target.edVipCardEditGiftShoppingCardAmount = null;
    target.llVipCardEditGiftShoppingCardAmount = null;
    target.tbVipCardEditHideShop = null;
    target.tbVipCardEditHideMini = null;

    // Each anonymous listener captures the final target parameter, so a listener left attached
    // would keep the activity reachable from its view; removing it and then nulling the view
    // reference breaks that chain.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvBackgroundView.setOnClickListener(null);
    tvBackgroundView = null;
    llExpDateView.setOnClickListener(null);
    llExpDateView = null;
    tvGiftTypeView.setOnClickListener(null);
    tvGiftTypeView = null;
    llGiftShoppingCardView.setOnClickListener(null);
    llGiftShoppingCardView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvAddDiscountView.setOnClickListener(null);
    tvAddDiscountView = null;
    llExpTypeView.setOnClickListener(null);
    llExpTypeView = null;
    flMemberPriceTipView.setOnClickListener(null);
    flMemberPriceTipView = null;
  }
}
