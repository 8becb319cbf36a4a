/*
 * Connects VipCardRefundActivity to its layout. The two-argument constructor looks up each view by
 * id, stores fourteen of them into the activity's fields, and attaches a click listener to six
 * views. All six listeners forward to the single target.onViewClicked(View), which must tell them
 * apart by id. The six clickable views are also kept in this object's own fields so that unbind()
 * can detach their listeners later. unbind() must run at most once; it nulls the activity's view
 * fields and this object's references so the finished activity and its views are no longer held
 * here.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;

public class VipCardRefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is also the sign that the
   * bindings were already cleared.
   */
  private VipCardRefundActivity target;

  /**
   * Views that received a click listener, kept only so unbind() can remove those listeners. The
   * title-left view and the three row containers have no activity field, so these fields are their
   * only references.
   */
  private View tvVipCardRefundCardPriceView;
  private View tvVipCardRefundConfirmView;
  private View titleLeftView;
  private View llVipCardRefundCardSalespersonView;
  private View llVipCardRefundCardCommissionView;
  private View llVipCardRefundCardMarkView;

  /**
   * Uses the window's decor view as the search root, so every id below must already exist in the
   * activity's content; the content view has to be set before this runs.
   */
  public VipCardRefundActivity_ViewBinding(VipCardRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardRefundActivity_ViewBinding(final VipCardRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing or the
    // view is not of the given class. A layout change therefore fails at once instead of showing
    // up later as a null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRightBadge = Utils.findRequiredViewAsType(source, R.id.title_right_badge, "field 'titleRightBadge'", BGABadgeTextView.class);
    target.tvVipCardRefundName = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_name, "field 'tvVipCardRefundName'", TextView.class);
    target.tvVipCardRefundCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_card_info, "field 'tvVipCardRefundCardInfo'", TextView.class);
    target.tvVipCardRefundCardRecharge = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_card_recharge, "field 'tvVipCardRefundCardRecharge'", TextView.class);
    target.tvVipCardRefundCardName = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_card_name, "field 'tvVipCardRefundCardName'", TextView.class);
    target.tvVipCardRefundCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_card_desc, "field 'tvVipCardRefundCardDesc'", TextView.class);
    target.pvVipCardRefundCardPayway = Utils.findRequiredViewAsType(source, R.id.pv_vip_card_refund_card_payway, "field 'pvVipCardRefundCardPayway'", PayWayView.class);
    // The price view is both a field and a click source. It is found untyped first, then cast for
    // the field, while the raw View is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_vip_card_refund_card_price, "field 'tvVipCardRefundCardPrice' and method 'onViewClicked'");
    target.tvVipCardRefundCardPrice = Utils.castView(view, R.id.tv_vip_card_refund_card_price, "field 'tvVipCardRefundCardPrice'", TextView.class);
    tvVipCardRefundCardPriceView = view;
    // ButterKnife debounces quick repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipCardRefundCardUser = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_card_user, "field 'tvVipCardRefundCardUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_card_refund_confirm, "field 'tvVipCardRefundConfirm' and method 'onViewClicked'");
    target.tvVipCardRefundConfirm = Utils.castView(view, R.id.tv_vip_card_refund_confirm, "field 'tvVipCardRefundConfirm'", TextView.class);
    tvVipCardRefundConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipCardRefundSalesperson = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_card_salesperson, "field 'tvVipCardRefundSalesperson'", TextView.class);
    target.tvVipCardRefundCommission = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_card_commission, "field 'tvVipCardRefundCommission'", TextView.class);
    target.tvVipCardRefundMark = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_refund_card_mark, "field 'tvVipCardRefundMark'", TextView.class);
    // From here on the views are only click sources with no matching activity field, so no cast is
    // done.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_card_refund_card_salesperson, "method 'onViewClicked'");
    llVipCardRefundCardSalespersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_card_refund_card_commission, "method 'onViewClicked'");
    llVipCardRefundCardCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_card_refund_card_mark, "method 'onViewClicked'");
    llVipCardRefundCardMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardRefundActivity target = this.target;
    // A second unbind() call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightBadge = null;
    target.tvVipCardRefundName = null;
    target.tvVipCardRefundCardInfo = null;
    target.tvVipCardRefundCardRecharge = null;
    target.tvVipCardRefundCardName = null;
    target.tvVipCardRefundCardDesc = null;
    target.pvVipCardRefundCardPayway = null;
    target.tvVipCardRefundCardPrice = null;
    target.tvVipCardRefundCardUser = null;
    target.tvVipCardRefundConfirm = null;
    target.tvVipCardRefundSalesperson = null;
    target.tvVipCardRefundCommission = null;
    target.tvVipCardRefundMark = null;

    // The listeners are anonymous classes that capture the activity. Clearing them lets the
    // activity be collected even if these views outlive it.
    tvVipCardRefundCardPriceView.setOnClickListener(null);
    tvVipCardRefundCardPriceView = null;
    tvVipCardRefundConfirmView.setOnClickListener(null);
    tvVipCardRefundConfirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llVipCardRefundCardSalespersonView.setOnClickListener(null);
    llVipCardRefundCardSalespersonView = null;
    llVipCardRefundCardCommissionView.setOnClickListener(null);
    llVipCardRefundCardCommissionView = null;
    llVipCardRefundCardMarkView.setOnClickListener(null);
    llVipCardRefundCardMarkView = null;
  }
}
