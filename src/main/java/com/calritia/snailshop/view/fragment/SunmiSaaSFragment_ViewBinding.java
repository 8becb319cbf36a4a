/*
 * Butter Knife view binding that connects a SunmiSaaSFragment to the views of its inflated layout.
 * The constructor looks up each view in the source hierarchy, stores it in a field of the target
 * fragment, and gives clickable views a debounced listener that forwards to target.onViewClicked.
 * unbind undoes this: it clears the fragment's view fields, removes every listener and drops its
 * own references. The binding is used once: the constructor runs after the layout exists, and
 * unbind may be called at most one time.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class SunmiSaaSFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fragment's fields; it is set to null there, and a null value
   * marks the binding as already cleared.
   */
  private SunmiSaaSFragment target;

  /**
   * Each View field below holds a view that received a click listener in the constructor, so
   * unbind can remove that listener later; the first three belong to target fields, the rest are
   * only click targets.
   */
  private View accountClick;

  private View attendanceClick;

  private View moreClick;

  private View reservationClick;

  private View moneyClick;

  private View clientClick;

  private View rechargeClick;

  private View cashierClick;

  private View vipClick;

  private View pendingClick;

  private View productClick;

  private View vipCardClick;

  private View settingClick;

  private View openClick;

  private View quickClick;

  /**
   * Views are looked up by id under source; if a required id is missing or has the wrong type,
   * Butter Knife throws an exception whose message includes the quoted description string.
   */
  public SunmiSaaSFragment_ViewBinding(final SunmiSaaSFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, so it never outlives the constructor.
    View view;
    target.tvSunmiSaasShop = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_saas_shop, "field 'tvSunmiSaasShop'", TextView.class);
    // Looked up as a plain View and cast separately, because the same view serves both as a typed
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_sunmi_saas_account, "field 'tvSunmiSaasAccount' and method 'onViewClicked'");
    target.tvSunmiSaasAccount = Utils.castView(view, R.id.tv_sunmi_saas_account, "field 'tvSunmiSaasAccount'", TextView.class);
    // Kept so unbind can detach the listener; the target field alone would not be enough once
    // unbind sets it to null.
    accountClick = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same handler, so the fragment must tell the views apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sunmi_saas_attendance, "field 'tvSunmiSaasAttendance' and method 'onViewClicked'");
    target.tvSunmiSaasAttendance = Utils.castView(view, R.id.tv_sunmi_saas_attendance, "field 'tvSunmiSaasAttendance'", TextView.class);
    attendanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are display-only and get no listener, so unbind only needs to null their fields.
    target.srlSunmiSaas = Utils.findRequiredViewAsType(source, R.id.srl_sunmi_saas, "field 'srlSunmiSaas'", SwipeRefreshLayout.class);
    target.tvSunmiSaasReservation = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_saas_reservation, "field 'tvSunmiSaasReservation'", TextView.class);
    target.tvSunmiSaasMoney = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_saas_money, "field 'tvSunmiSaasMoney'", TextView.class);
    target.tvSunmiSaasClient = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_saas_client, "field 'tvSunmiSaasClient'", TextView.class);
    target.tvSunmiSaasRecharge = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_saas_recharge, "field 'tvSunmiSaasRecharge'", TextView.class);
    target.tvSunmiSaasPending = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_saas_pending, "field 'tvSunmiSaasPending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sunmi_saas_more, "field 'tvSunmiSaasMore' and method 'onViewClicked'");
    target.tvSunmiSaasMore = Utils.castView(view, R.id.tv_sunmi_saas_more, "field 'tvSunmiSaasMore'", TextView.class);
    moreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bannerSunmiSaas = Utils.findRequiredViewAsType(source, R.id.banner_sunmi_saas, "field 'bannerSunmiSaas'", BGABanner.class);
    // This row container is bound only for clicks and has no fragment field; the local reference
    // is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.ll_sunmi_saas_reservation, "method 'onViewClicked'");
    reservationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sunmi_saas_money, "method 'onViewClicked'");
    moneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sunmi_saas_client, "method 'onViewClicked'");
    clientClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sunmi_saas_recharge, "method 'onViewClicked'");
    rechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id spelling chshier is used as it appears in the layout resources.
    view = Utils.findRequiredView(source, R.id.iv_sunmi_saas_chshier, "method 'onViewClicked'");
    cashierClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sunmi_saas_vip, "method 'onViewClicked'");
    vipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sunmi_saas_pending, "method 'onViewClicked'");
    pendingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sunmi_saas_product, "method 'onViewClicked'");
    productClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sunmi_saas_vip_card, "method 'onViewClicked'");
    vipCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sunmi_saas_setting, "method 'onViewClicked'");
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sunmi_saas_open, "method 'onViewClicked'");
    openClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sunmi_saas_quick, "method 'onViewClicked'");
    quickClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor; call it when the fragment's view is destroyed, and only once.
   */
  @Override
  public void unbind() {
    SunmiSaaSFragment target = this.target;
    // A second call fails fast instead of running into the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the check above.
    this.target = null;

    target.tvSunmiSaasShop = null;
    target.tvSunmiSaasAccount = null;
    target.tvSunmiSaasAttendance = null;
    target.srlSunmiSaas = null;
    target.tvSunmiSaasReservation = null;
    target.tvSunmiSaasMoney = null;
    target.tvSunmiSaasClient = null;
    target.tvSunmiSaasRecharge = null;
    target.tvSunmiSaasPending = null;
    target.tvSunmiSaasMore = null;
    target.bannerSunmiSaas = null;

    // Each listener captures the final target, so a view that keeps its listener would keep the
    // fragment reachable; removing it, then nulling the field, breaks that chain.
    accountClick.setOnClickListener(null);
    accountClick = null;
    attendanceClick.setOnClickListener(null);
    attendanceClick = null;
    moreClick.setOnClickListener(null);
    moreClick = null;
    reservationClick.setOnClickListener(null);
    reservationClick = null;
    moneyClick.setOnClickListener(null);
    moneyClick = null;
    clientClick.setOnClickListener(null);
    clientClick = null;
    rechargeClick.setOnClickListener(null);
    rechargeClick = null;
    cashierClick.setOnClickListener(null);
    cashierClick = null;
    vipClick.setOnClickListener(null);
    vipClick = null;
    pendingClick.setOnClickListener(null);
    pendingClick = null;
    productClick.setOnClickListener(null);
    productClick = null;
    vipCardClick.setOnClickListener(null);
    vipCardClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    openClick.setOnClickListener(null);
    openClick = null;
    quickClick.setOnClickListener(null);
    quickClick = null;
  }
}
