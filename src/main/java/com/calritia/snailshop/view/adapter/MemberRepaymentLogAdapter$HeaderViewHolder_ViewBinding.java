/*
 * Binds a repayment-log header holder's two text views to views found by id in the inflated header
 * layout, and clears them on unbind. The constructor fills the holder's fields, and unbind nulls
 * them and works only once.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberRepaymentLogAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MemberRepaymentLogAdapter.HeaderViewHolder target;

  public MemberRepaymentLogAdapter$HeaderViewHolder_ViewBinding(
      MemberRepaymentLogAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvOrderheaderData = Utils.findRequiredViewAsType(source, R.id.tv_orderheader_data, "field 'tvOrderheaderData'", TextView.class);
    target.tvOrderheaderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderheader_num, "field 'tvOrderheaderNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberRepaymentLogAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderheaderData = null;
    target.tvOrderheaderNum = null;
  }
}
