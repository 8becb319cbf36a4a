/*
 * Finds the twelve TextViews of the details header layout inside a given root view and stores them
 * in the fields of a SqbLogDetailsActivity.Header, then clears those fields again on unbind. The
 * constructor does every lookup at once, so the header fields are ready as soon as it returns, and
 * unbind may run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SqbLogDetailsActivity$Header_ViewBinding implements Unbinder {
  private SqbLogDetailsActivity.Header target;

  /**
   * Each lookup is required: if an id is absent from source or its view is not a TextView, Utils
   * throws with the quoted field description. A layout missing any of these views therefore fails
   * at bind time instead of later, when a field is first used.
   */
  public SqbLogDetailsActivity$Header_ViewBinding(SqbLogDetailsActivity.Header target, View source) {
    this.target = target;

    target.tvSqbLogsDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_price, "field 'tvSqbLogsDetailsPrice'", TextView.class);
    target.tvSqbLogsDetailsHasRefund = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_has_refund, "field 'tvSqbLogsDetailsHasRefund'", TextView.class);
    target.tvSqbLogsDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_status, "field 'tvSqbLogsDetailsStatus'", TextView.class);
    target.tvSqbLogsDetailsDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_deal_price, "field 'tvSqbLogsDetailsDealPrice'", TextView.class);
    target.tvSqbLogsDetailsFee = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_fee, "field 'tvSqbLogsDetailsFee'", TextView.class);
    target.tvSqbLogsDetailsKind = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_kind, "field 'tvSqbLogsDetailsKind'", TextView.class);
    target.tvSqbLogsDetailsPayWay = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_pay_way, "field 'tvSqbLogsDetailsPayWay'", TextView.class);
    target.tvSqbLogsDetailsPayTime = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_pay_time, "field 'tvSqbLogsDetailsPayTime'", TextView.class);
    target.tvSqbLogsDetailsPayUser = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_pay_user, "field 'tvSqbLogsDetailsPayUser'", TextView.class);
    target.tvSqbLogsDetailsMark = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_mark, "field 'tvSqbLogsDetailsMark'", TextView.class);
    target.tvSqbLogsDetailsStore = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_store, "field 'tvSqbLogsDetailsStore'", TextView.class);
    target.tvSqbLogsDetailsOptUer = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_details_opt_user, "field 'tvSqbLogsDetailsOptUer'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind call finds null and throws instead of clearing twice.
    SqbLogDetailsActivity.Header target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSqbLogsDetailsPrice = null;
    target.tvSqbLogsDetailsHasRefund = null;
    target.tvSqbLogsDetailsStatus = null;
    target.tvSqbLogsDetailsDealPrice = null;
    target.tvSqbLogsDetailsFee = null;
    target.tvSqbLogsDetailsKind = null;
    target.tvSqbLogsDetailsPayWay = null;
    target.tvSqbLogsDetailsPayTime = null;
    target.tvSqbLogsDetailsPayUser = null;
    target.tvSqbLogsDetailsMark = null;
    target.tvSqbLogsDetailsStore = null;
    target.tvSqbLogsDetailsOptUer = null;
  }
}
