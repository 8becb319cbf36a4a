/*
 * Connects the fields of CouponAddActivity to the views of its layout and sends clicks on twelve
 * of those views to the activity's single onViewClicked(View) method. The constructor finds each
 * id under a root view, casts it to the field's type and stores it on the activity. Every
 * clickable view is also kept in a matching ...Bound field so its listener can be removed later.
 * unbind() undoes all of this exactly once: it clears each field it set on the activity, then
 * detaches and drops every held view, so it must only follow a successful constructor call.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class CouponAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is the only record that
   * the bindings have been cleared.
   */
  private CouponAddActivity target;

  /**
   * Each ...Bound field holds a view whose click listener unbind must remove; the views of the
   * activity's own fields are nulled there before this step, so these references are what stay
   * reachable.
   */
  private View llBackBound;
  private View tvCouponStartBound;
  private View tvCouponEndBound;
  private View tvCouponProductBound;
  private View tvCouponPreviewBound;
  private View tvCouponPlatformBound;
  private View tvCouponMembersBound;
  private View tvCouponDetailsAutoBound;
  private View tvCouponValidityTypeBound;
  private View tvCouponValidityStartTimeBound;
  private View tvCouponValidityEndTimeBound;
  /**
   * The ll_coupon_type view has no field on the activity, so this is the only reference to it that
   * unbind can use.
   */
  private View llCouponTypeBound;

  /**
   * Searches from the window's decor view, so the activity's content layout holding these ids must
   * already be set; otherwise the first lookup throws.
   */
  public CouponAddActivity_ViewBinding(CouponAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding stops at the first problem instead of leaving nulls: a missing id makes
   * findRequiredView throw IllegalStateException with the quoted description, and a view of the
   * wrong class makes the cast throw.
   */
  public CouponAddActivity_ViewBinding(final CouponAddActivity target, View source) {
    this.target = target;

    View view;
    // Finding and casting are split so the same View object can be stored on the activity and also
    // kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackBound = view;
    // A DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // next main-thread turn, and the flag is shared by all such listeners, so a quick second tap
    // on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here passes its own view to the same method, so onViewClicked has to tell
        // the sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are found and cast in one call and are not kept in a ...Bound
    // field, because there is no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.edCouponName = Utils.findRequiredViewAsType(source, R.id.ed_coupon_name, "field 'edCouponName'", EditText.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.llCouponMoney = Utils.findRequiredViewAsType(source, R.id.ll_coupon_money, "field 'llCouponMoney'", LinearLayout.class);
    target.edCouponMoney = Utils.findRequiredViewAsType(source, R.id.ed_coupon_money, "field 'edCouponMoney'", EditText.class);
    target.llCouponDiscount = Utils.findRequiredViewAsType(source, R.id.ll_coupon_discount, "field 'llCouponDiscount'", LinearLayout.class);
    target.edCouponnDiscount = Utils.findRequiredViewAsType(source, R.id.ed_coupon_discount, "field 'edCouponnDiscount'", EditText.class);
    target.edCouponNumber = Utils.findRequiredViewAsType(source, R.id.ed_coupon_number, "field 'edCouponNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_start, "field 'tvCouponStart' and method 'onViewClicked'");
    target.tvCouponStart = Utils.castView(view, R.id.tv_coupon_start, "field 'tvCouponStart'", TextView.class);
    tvCouponStartBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_end, "field 'tvCouponEnd' and method 'onViewClicked'");
    target.tvCouponEnd = Utils.castView(view, R.id.tv_coupon_end, "field 'tvCouponEnd'", TextView.class);
    tvCouponEndBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edCouponOrderMoney = Utils.findRequiredViewAsType(source, R.id.ed_coupon_order_money, "field 'edCouponOrderMoney'", EditText.class);
    target.edCouponReceive = Utils.findRequiredViewAsType(source, R.id.ed_coupon_receive, "field 'edCouponReceive'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_product, "field 'tvCouponProduct' and method 'onViewClicked'");
    target.tvCouponProduct = Utils.castView(view, R.id.tv_coupon_product, "field 'tvCouponProduct'", TextView.class);
    tvCouponProductBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast succeeds only if the layout declares this id as the library's ToggleButton class;
    // any other widget there makes binding throw.
    target.tbCouponSmallProgram = Utils.findRequiredViewAsType(source, R.id.tb_coupon_small_program, "field 'tbCouponSmallProgram'", ToggleButton.class);
    target.edCouponDetail = Utils.findRequiredViewAsType(source, R.id.ed_coupon_detail, "field 'edCouponDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_preview, "field 'tvCouponPreview' and method 'onViewClicked'");
    target.tvCouponPreview = Utils.castView(view, R.id.tv_coupon_preview, "field 'tvCouponPreview'", TextView.class);
    tvCouponPreviewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_platform, "field 'tvCouponPlatform' and method 'onViewClicked'");
    target.tvCouponPlatform = Utils.castView(view, R.id.tv_coupon_platform, "field 'tvCouponPlatform'", TextView.class);
    tvCouponPlatformBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_members, "field 'tvCouponMembers' and method 'onViewClicked'");
    target.tvCouponMembers = Utils.castView(view, R.id.tv_coupon_members, "field 'tvCouponMembers'", TextView.class);
    tvCouponMembersBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_details_auto, "field 'tvCouponDetailsAuto' and method 'onViewClicked'");
    target.tvCouponDetailsAuto = Utils.castView(view, R.id.tv_coupon_details_auto, "field 'tvCouponDetailsAuto'", TextView.class);
    tvCouponDetailsAutoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_validity_type, "field 'tvCouponValidityType' and method 'onViewClicked'");
    target.tvCouponValidityType = Utils.castView(view, R.id.tv_coupon_validity_type, "field 'tvCouponValidityType'", TextView.class);
    tvCouponValidityTypeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edCouponValidityDay = Utils.findRequiredViewAsType(source, R.id.ed_coupon_validity_day, "field 'edCouponValidityDay'", EditText.class);
    target.llCouponValidityDay = Utils.findRequiredViewAsType(source, R.id.ll_coupon_validity_day, "field 'llCouponValidityDay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_validity_start_time, "field 'tvCouponValidityStartTime' and method 'onViewClicked'");
    target.tvCouponValidityStartTime = Utils.castView(view, R.id.tv_coupon_validity_start_time, "field 'tvCouponValidityStartTime'", TextView.class);
    tvCouponValidityStartTimeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCouponValidityStartTime = Utils.findRequiredViewAsType(source, R.id.ll_coupon_validity_start_time, "field 'llCouponValidityStartTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_validity_end_time, "field 'tvCouponValidityEndTime' and method 'onViewClicked'");
    target.tvCouponValidityEndTime = Utils.castView(view, R.id.tv_coupon_validity_end_time, "field 'tvCouponValidityEndTime'", TextView.class);
    tvCouponValidityEndTimeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCouponValidityEndTime = Utils.findRequiredViewAsType(source, R.id.ll_coupon_validity_end_time, "field 'llCouponValidityEndTime'", LinearLayout.class);
    // The description names only the method, because no activity field receives this view; the
    // text appears only in the exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_coupon_type, "method 'onViewClicked'");
    llCouponTypeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so the rest of the method
    // can still reach it while a second call finds null and throws.
    CouponAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields this binding assigned are cleared, and code in the activity that reads them
    // after unbind gets null.
    target.llBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitleRoot = null;
    target.edCouponName = null;
    target.tvCouponType = null;
    target.llCouponMoney = null;
    target.edCouponMoney = null;
    target.llCouponDiscount = null;
    target.edCouponnDiscount = null;
    target.edCouponNumber = null;
    target.tvCouponStart = null;
    target.tvCouponEnd = null;
    target.edCouponOrderMoney = null;
    target.edCouponReceive = null;
    target.tvCouponProduct = null;
    target.tbCouponSmallProgram = null;
    target.edCouponDetail = null;
    target.tvCouponPreview = null;
    target.tvCouponPlatform = null;
    target.tvCouponMembers = null;
    target.tvCouponDetailsAuto = null;
    target.tvCouponValidityType = null;
    target.edCouponValidityDay = null;
    target.llCouponValidityDay = null;
    target.tvCouponValidityStartTime = null;
    target.llCouponValidityStartTime = null;
    target.tvCouponValidityEndTime = null;
    target.llCouponValidityEndTime = null;

    // Each anonymous listener holds the final target, so removing it keeps the views from holding
    // on to the activity after unbind.
    llBackBound.setOnClickListener(null);
    llBackBound = null;
    tvCouponStartBound.setOnClickListener(null);
    tvCouponStartBound = null;
    tvCouponEndBound.setOnClickListener(null);
    tvCouponEndBound = null;
    tvCouponProductBound.setOnClickListener(null);
    tvCouponProductBound = null;
    tvCouponPreviewBound.setOnClickListener(null);
    tvCouponPreviewBound = null;
    tvCouponPlatformBound.setOnClickListener(null);
    tvCouponPlatformBound = null;
    tvCouponMembersBound.setOnClickListener(null);
    tvCouponMembersBound = null;
    tvCouponDetailsAutoBound.setOnClickListener(null);
    tvCouponDetailsAutoBound = null;
    tvCouponValidityTypeBound.setOnClickListener(null);
    tvCouponValidityTypeBound = null;
    tvCouponValidityStartTimeBound.setOnClickListener(null);
    tvCouponValidityStartTimeBound = null;
    tvCouponValidityEndTimeBound.setOnClickListener(null);
    tvCouponValidityEndTimeBound = null;
    llCouponTypeBound.setOnClickListener(null);
    llCouponTypeBound = null;
  }
}
