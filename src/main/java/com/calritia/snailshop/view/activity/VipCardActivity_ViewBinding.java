/*
 * Wires VipCardActivity to its layout. The constructor looks up each required view under a root
 * view and stores seventeen of them in the activity's fields. It attaches a debouncing click
 * listener to seven views, and each listener forwards the clicked view to target.onViewClicked.
 * unbind reverses this exactly once: it clears the activity fields and detaches the listeners. The
 * private View fields exist only so unbind can reach the views that own listeners, including
 * title_left, tv_vip_card_recharge and ll_vip_card_level, which have no activity field.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class VipCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as spent.
   */
  private VipCardActivity target;

  /**
   * Kept so unbind can remove the click listener; each of these View fields pairs with one
   * listener set in the constructor.
   */
  private View viewTitleRight;

  private View viewLlVipCardType;

  private View viewLlVipCardExpDay;

  private View viewTitleLeft;

  private View viewTvVipCardRecharge;

  private View viewLlVipCardExpireTime;

  private View viewLlVipCardLevel;

  public VipCardActivity_ViewBinding(VipCardActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException naming the quoted
   * field or method when an id is missing, or when a view is not of the given class.
   */
  public VipCardActivity_ViewBinding(final VipCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right serves as both a field and a click source, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners pass the clicked view through, so onViewClicked must tell them apart
        // by the view's id.
        target.onViewClicked(v);
      }
    });
    // Display-only views: they are bound to fields with no listener, so unbind only needs to null
    // them.
    target.tvVipCardLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_level, "field 'tvVipCardLevel'", TextView.class);
    target.tvVipCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_price, "field 'tvVipCardPrice'", TextView.class);
    target.tvVipCardMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_min_price, "field 'tvVipCardMinPrice'", TextView.class);
    target.tvVipCardRechargeInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_recharge_info, "field 'tvVipCardRechargeInfo'", TextView.class);
    target.ivVipCardExpireTime = Utils.findRequiredViewAsType(source, R.id.iv_vip_card_expire_time, "field 'ivVipCardExpireTime'", ImageView.class);
    target.ivVipCardStar = Utils.findRequiredViewAsType(source, R.id.iv_vip_card_star, "field 'ivVipCardStar'", ImageView.class);
    target.clVipCard = Utils.findRequiredViewAsType(source, R.id.cl_vip_card, "field 'clVipCard'", ConstraintLayout.class);
    target.tvVipCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_balance, "field 'tvVipCardBalance'", TextView.class);
    target.tvVipCardLevelChoose = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_level_choose, "field 'tvVipCardLevelChoose'", TextView.class);
    target.tvVipCardType = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_type, "field 'tvVipCardType'", TextView.class);
    target.tvVipCardExpDay = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_exp_day, "field 'tvVipCardExpDay'", TextView.class);
    target.tvVipCardExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_expire_time, "field 'tvVipCardExpireTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_card_type, "field 'llVipCardType' and method 'onViewClicked'");
    target.llVipCardType = Utils.castView(view, R.id.ll_vip_card_type, "field 'llVipCardType'", LinearLayout.class);
    viewLlVipCardType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_card_exp_day, "field 'llVipCardExpDay' and method 'onViewClicked'");
    target.llVipCardExpDay = Utils.castView(view, R.id.ll_vip_card_exp_day, "field 'llVipCardExpDay'", LinearLayout.class);
    viewLlVipCardExpDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_card_expire_time, "field 'llVipCardExpireTime' and method 'onViewClicked'");
    target.llVipCardExpireTime = Utils.castView(view, R.id.ll_vip_card_expire_time, "field 'llVipCardExpireTime'", LinearLayout.class);
    viewLlVipCardExpireTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left only gets a listener and no activity field, so the view is held here solely for
    // unbind; the same holds for the next two views.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_card_recharge, "method 'onViewClicked'");
    viewTvVipCardRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_card_level, "method 'onViewClicked'");
    viewLlVipCardLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardActivity target = this.target;
    // Guards against a second call, after which the View fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.titleName = null;
    target.titleRight = null;
    target.tvVipCardLevel = null;
    target.tvVipCardPrice = null;
    target.tvVipCardMinPrice = null;
    target.tvVipCardRechargeInfo = null;
    target.ivVipCardExpireTime = null;
    target.ivVipCardStar = null;
    target.clVipCard = null;
    target.tvVipCardBalance = null;
    target.tvVipCardLevelChoose = null;
    target.tvVipCardType = null;
    target.tvVipCardExpDay = null;
    target.tvVipCardExpireTime = null;
    target.llVipCardType = null;
    target.llVipCardExpDay = null;
    target.llVipCardExpireTime = null;

    // Each anonymous listener captured the final target, so removing it breaks the chain from view
    // to listener to activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewLlVipCardType.setOnClickListener(null);
    viewLlVipCardType = null;
    viewLlVipCardExpDay.setOnClickListener(null);
    viewLlVipCardExpDay = null;
    viewLlVipCardExpireTime.setOnClickListener(null);
    viewLlVipCardExpireTime = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTvVipCardRecharge.setOnClickListener(null);
    viewTvVipCardRecharge = null;
    viewLlVipCardLevel.setOnClickListener(null);
    viewLlVipCardLevel = null;
  }
}
