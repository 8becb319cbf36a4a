/*
 * Connects the six text views of a repayment-log row holder to the views with matching ids in the
 * row layout, and releases them on unbind. The holder's constructor creates this binding, and
 * after unbind the holder's fields stay null until a new binding is made.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberRepaymentLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberRepaymentLogAdapter.ViewHolder target;

  public MemberRepaymentLogAdapter$ViewHolder_ViewBinding(MemberRepaymentLogAdapter.ViewHolder target,
                                                          View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not a
    // TextView, so the row layout must contain all six.
    target.tvItemMslName = Utils.findRequiredViewAsType(source, R.id.tv_item_msl_name, "field 'tvItemMslName'", TextView.class);
    target.tvItemMslPayway = Utils.findRequiredViewAsType(source, R.id.tv_item_msl_payway, "field 'tvItemMslPayway'", TextView.class);
    target.tvItemMslClerk = Utils.findRequiredViewAsType(source, R.id.tv_item_msl_clerk, "field 'tvItemMslClerk'", TextView.class);
    target.tvItemMslProduct = Utils.findRequiredViewAsType(source, R.id.tv_item_msl_product, "field 'tvItemMslProduct'", TextView.class);
    target.tvItemMslPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_msl_price, "field 'tvItemMslPrice'", TextView.class);
    target.tvItemMslTime = Utils.findRequiredViewAsType(source, R.id.tv_item_msl_time, "field 'tvItemMslTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberRepaymentLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of running
    // again.
    this.target = null;

    target.tvItemMslName = null;
    target.tvItemMslPayway = null;
    target.tvItemMslClerk = null;
    target.tvItemMslProduct = null;
    target.tvItemMslPrice = null;
    target.tvItemMslTime = null;
  }
}
