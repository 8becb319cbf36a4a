/*
 * Binds the cash screen's views into fields of a CashActivity and routes six clickable views to
 * its onViewClicked(View). The views include a badge text view, a search box, three lists, a
 * refresh layout and the cart and order controls. Required lookups throw if an id is missing or if
 * a view is not of the field's type. Debouncing listeners capture the activity, and references to
 * the clicked views are kept in this object. unbind() uses those references to detach the
 * listeners and null the fields, and it can run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.view.customview.SwitcherTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which also serves as the guard against unbinding twice.
   */
  private CashActivity target;

  /**
   * These six fields exist only so that unbind() can reach the views whose listeners it must
   * remove.
   */
  private View titleRightBadgeView;

  private View llCashScanView;

  private View llCashActivityBoardView;

  private View llCashCartView;

  private View rlCashOrderView;

  private View titleLeftView;

  public CashActivity_ViewBinding(CashActivity target) {
    // Uses the window's decor view as the lookup root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The description names both the field and the click method, so a missing id reports both in
    // the exception.
    view = Utils.findRequiredView(source, R.id.title_right_badge, "field 'titleRightBadge' and method 'onViewClicked'");
    target.titleRightBadge = Utils.castView(view, R.id.title_right_badge, "field 'titleRightBadge'", BGABadgeTextView.class);
    titleRightBadgeView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession. Every clickable
    // view forwards to the same onViewClicked, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCashSearch = Utils.findRequiredViewAsType(source, R.id.ed_cash_search, "field 'edCashSearch'", ClearEditText.class);
    // The library's own types and the app's custom views are checked by class in the same way as
    // the platform widgets, so a layout that uses a different view class fails at bind time.
    target.tvCashActivityName = Utils.findRequiredViewAsType(source, R.id.tv_cash_activity_name, "field 'tvCashActivityName'", SwitcherTextView.class);
    target.tvCashActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_activity_num, "field 'tvCashActivityNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cash_scan, "field 'llCashScan' and method 'onViewClicked'");
    target.llCashScan = Utils.castView(view, R.id.ll_cash_scan, "field 'llCashScan'", LinearLayout.class);
    llCashScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_activity_board, "field 'llCashActivityBoard' and method 'onViewClicked'");
    target.llCashActivityBoard = Utils.castView(view, R.id.ll_cash_activity_board, "field 'llCashActivityBoard'", LinearLayout.class);
    llCashActivityBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCashSmallCategory = Utils.findRequiredViewAsType(source, R.id.rv_cash_small_category, "field 'rvCashSmallCategory'", RecyclerView.class);
    target.rvCashCategory = Utils.findRequiredViewAsType(source, R.id.rv_cash_category, "field 'rvCashCategory'", RecyclerView.class);
    target.rvCashProducts = Utils.findRequiredViewAsType(source, R.id.rv_cash_products, "field 'rvCashProducts'", RecyclerView.class);
    target.srlCashRefresh = Utils.findRequiredViewAsType(source, R.id.srl_cash_refresh, "field 'srlCashRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_cash_cart, "field 'llCashCart' and method 'onViewClicked'");
    target.llCashCart = Utils.castView(view, R.id.ll_cash_cart, "field 'llCashCart'", LinearLayout.class);
    llCashCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCashNumber = Utils.findRequiredViewAsType(source, R.id.tv_cash_number, "field 'tvCashNumber'", TextView.class);
    target.tvCashTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_total_price, "field 'tvCashTotalPrice'", TextView.class);
    target.tvCashOrder = Utils.findRequiredViewAsType(source, R.id.tv_cash_order, "field 'tvCashOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cash_order, "field 'rlCashOrder' and method 'onViewClicked'");
    target.rlCashOrder = Utils.castView(view, R.id.rl_cash_order, "field 'rlCashOrder'", RelativeLayout.class);
    rlCashOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound for its click only and gets no activity field, so unbind() clears its
    // listener but has no field to null.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // Fails fast on a second call, before any of the already nulled view fields are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightBadge = null;
    target.edCashSearch = null;
    target.tvCashActivityName = null;
    target.tvCashActivityNum = null;
    target.llCashScan = null;
    target.llCashActivityBoard = null;
    target.rvCashSmallCategory = null;
    target.rvCashCategory = null;
    target.rvCashProducts = null;
    target.srlCashRefresh = null;
    target.llCashCart = null;
    target.tvCashNumber = null;
    target.tvCashTotalPrice = null;
    target.tvCashOrder = null;
    target.rlCashOrder = null;

    // Removing each listener releases the captured activity; the view references are nulled right
    // after so this object no longer holds them either.
    titleRightBadgeView.setOnClickListener(null);
    titleRightBadgeView = null;
    llCashScanView.setOnClickListener(null);
    llCashScanView = null;
    llCashActivityBoardView.setOnClickListener(null);
    llCashActivityBoardView = null;
    llCashCartView.setOnClickListener(null);
    llCashCartView = null;
    rlCashOrderView.setOnClickListener(null);
    rlCashOrderView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
