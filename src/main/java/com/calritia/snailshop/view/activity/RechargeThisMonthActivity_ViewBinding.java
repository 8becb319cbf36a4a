/*
 * Looks up the activity's views by resource id under a root view, stores them in the activity's
 * fields, and wires four clickable views to the activity's onViewClicked(View). unbind later
 * clears those fields and listeners. Each required lookup throws an exception naming the described
 * field or method when the id is absent or the view has the wrong type, so a layout missing any of
 * these ids stops the constructor. The binding holds the activity until unbind, and unbind can run
 * only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class RechargeThisMonthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its already-unbound signal.
   */
  private RechargeThisMonthActivity target;

  /**
   * Click sources are kept in these fields only so unbind can remove their listeners.
   */
  private View titleRightImgView;

  /**
   * The back item, the time row and the arrow container have no activity field, so these
   * references are the only way unbind reaches them.
   */
  private View llBackView;

  private View llRechargeThisMonthTimeView;

  private View flRechargeThisMonthArrowView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public RechargeThisMonthActivity_ViewBinding(RechargeThisMonthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; all field assignments and listeners are made here in
   * one pass.
   */
  public RechargeThisMonthActivity_ViewBinding(final RechargeThisMonthActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View so the same instance serves as both the typed field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener drops further clicks until a posted re-enable runs on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so the activity tells the four click sources apart by
        // the view's id.
        target.onViewClicked(v);
      }
    });
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.tvRechargeThisMonthGift = Utils.findRequiredViewAsType(source, R.id.tv_rechargeThisMonth_gift, "field 'tvRechargeThisMonthGift'", TextView.class);
    target.tvRechargeThisMonthShoppingCardGift = Utils.findRequiredViewAsType(source, R.id.tv_rechargeThisMonth_shopping_card_gift, "field 'tvRechargeThisMonthShoppingCardGift'", TextView.class);
    target.tvRechargeThisMonthStart = Utils.findRequiredViewAsType(source, R.id.tv_rechargeThisMonth_start, "field 'tvRechargeThisMonthStart'", TextView.class);
    target.tvRechargeThisMonthEnd = Utils.findRequiredViewAsType(source, R.id.tv_rechargeThisMonth_end, "field 'tvRechargeThisMonthEnd'", TextView.class);
    target.tvRechargeThisMonthAmount = Utils.findRequiredViewAsType(source, R.id.tv_rechargeThisMonth_amount, "field 'tvRechargeThisMonthAmount'", TextView.class);
    target.tvRechargeThisMonthSpending = Utils.findRequiredViewAsType(source, R.id.tv_rechargeThisMonth_spending, "field 'tvRechargeThisMonthSpending'", TextView.class);
    target.tvRechargeThisMonthReturn = Utils.findRequiredViewAsType(source, R.id.tv_rechargeThisMonth_return, "field 'tvRechargeThisMonthReturn'", TextView.class);
    target.ivRechargeThisMonthArrow = Utils.findRequiredViewAsType(source, R.id.iv_rechargeThisMonth_arrow, "field 'ivRechargeThisMonthArrow'", ImageView.class);
    target.llRechargeThisMonthContain = Utils.findRequiredViewAsType(source, R.id.ll_rechargeThisMonth_contain, "field 'llRechargeThisMonthContain'", LinearLayout.class);
    target.clRechargeThisMonthInfo = Utils.findRequiredViewAsType(source, R.id.cl_rechargeThisMonth_info, "field 'clRechargeThisMonthInfo'", ConstraintLayout.class);
    target.elvRechargeThisMonthList = Utils.findRequiredViewAsType(source, R.id.elv_rechargeThisMonth_list, "field 'elvRechargeThisMonthList'", ExpandableStickyListHeadersListView.class);
    target.srlRechargeThisMonthRefresh = Utils.findRequiredViewAsType(source, R.id.srl_rechargeThisMonth_refresh, "field 'srlRechargeThisMonthRefresh'", SmartRefreshLayout.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rechargeThisMonth_time, "method 'onViewClicked'");
    llRechargeThisMonthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_rechargeThisMonth_arrow, "method 'onViewClicked'");
    flRechargeThisMonthArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeThisMonthActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null.
    target.tvTitle = null;
    target.titleRightImg = null;
    target.rlTitleRoot = null;
    target.tvRechargeThisMonthGift = null;
    target.tvRechargeThisMonthShoppingCardGift = null;
    target.tvRechargeThisMonthStart = null;
    target.tvRechargeThisMonthEnd = null;
    target.tvRechargeThisMonthAmount = null;
    target.tvRechargeThisMonthSpending = null;
    target.tvRechargeThisMonthReturn = null;
    target.ivRechargeThisMonthArrow = null;
    target.llRechargeThisMonthContain = null;
    target.clRechargeThisMonthInfo = null;
    target.elvRechargeThisMonthList = null;
    target.srlRechargeThisMonthRefresh = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRechargeThisMonthTimeView.setOnClickListener(null);
    llRechargeThisMonthTimeView = null;
    flRechargeThisMonthArrowView.setOnClickListener(null);
    flRechargeThisMonthArrowView = null;
  }
}
