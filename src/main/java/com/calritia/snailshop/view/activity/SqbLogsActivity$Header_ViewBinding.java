/*
 * Looks up the six text views of the order-log header inside a given root view and stores them on
 * a SqbLogsActivity.Header, then clears them again in unbind. The constructor runs when a Header
 * binds itself to its inflated layout. unbind works once: it nulls target first, so a second call
 * finds nothing and throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SqbLogsActivity$Header_ViewBinding implements Unbinder {
  private SqbLogsActivity.Header target;

  /**
   * Each lookup throws if source has no view with that id or the view is not a TextView, and the
   * quoted field name goes into the error message.
   */
  public SqbLogsActivity$Header_ViewBinding(SqbLogsActivity.Header target, View source) {
    this.target = target;

    target.tvSqbLogsBank = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_bank, "field 'tvSqbLogsBank'", TextView.class);
    target.tvSqbLogsActualCashIn = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_actual_cash_in, "field 'tvSqbLogsActualCashIn'", TextView.class);
    target.tvtvSqbLogsRefundCount = Utils.findRequiredViewAsType(source, R.id.tvtv_sqb_logs_refund_count, "field 'tvtvSqbLogsRefundCount'", TextView.class);
    target.tvtvSqbLogsDealDoneNum = Utils.findRequiredViewAsType(source, R.id.tvtv_sqb_logs_deal_done_num, "field 'tvtvSqbLogsDealDoneNum'", TextView.class);
    target.tvtvSqbLogsRefundNum = Utils.findRequiredViewAsType(source, R.id.tvtv_sqb_logs_refund_num, "field 'tvtvSqbLogsRefundNum'", TextView.class);
    target.tvSqbLogsRate = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_rate, "field 'tvSqbLogsRate'", TextView.class);
  }

  @Override
  public void unbind() {
    SqbLogsActivity.Header target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSqbLogsBank = null;
    target.tvSqbLogsActualCashIn = null;
    target.tvtvSqbLogsRefundCount = null;
    target.tvtvSqbLogsDealDoneNum = null;
    target.tvtvSqbLogsRefundNum = null;
    target.tvSqbLogsRate = null;
  }
}
