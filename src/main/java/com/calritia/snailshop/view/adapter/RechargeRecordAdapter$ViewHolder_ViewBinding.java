/*
 * Connects a RechargeRecordAdapter.ViewHolder to the eight views of an inflated recharge record
 * row and releases them on unbind. Each lookup is done once, when the holder is made, so getView
 * reuses the stored fields on every later bind of that row.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class RechargeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeRecordAdapter.ViewHolder target;

  public RechargeRecordAdapter$ViewHolder_ViewBinding(RechargeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the layout lacks the id or
    // holds a different view class. A layout change therefore surfaces as soon as a row holder is
    // constructed.
    target.tvItemRrName = Utils.findRequiredViewAsType(source, R.id.tv_item_rr_name, "field 'tvItemRrName'", TextView.class);
    target.tvItemRrPayWay = Utils.findRequiredViewAsType(source, R.id.tv_item_rr_payWay, "field 'tvItemRrPayWay'", TextView.class);
    target.tvItemRrUser = Utils.findRequiredViewAsType(source, R.id.tv_item_rr_user, "field 'tvItemRrUser'", TextView.class);
    target.tvItemRrType = Utils.findRequiredViewAsType(source, R.id.tv_item_rr_type, "field 'tvItemRrType'", TextView.class);
    target.tvItemRrRealReceive = Utils.findRequiredViewAsType(source, R.id.tv_item_rr_real_receive, "field 'tvItemRrRealReceive'", TextView.class);
    target.tvItemRrGift = Utils.findRequiredViewAsType(source, R.id.tv_item_rr_gift, "field 'tvItemRrGift'", TextView.class);
    target.tvItemRrRealCharge = Utils.findRequiredViewAsType(source, R.id.tv_item_rr_real_charge, "field 'tvItemRrRealCharge'", TextView.class);
    target.clItemRrRoot = Utils.findRequiredViewAsType(source, R.id.cl_item_rr_root, "field 'clItemRrRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of doing nothing. The
    // fields are then nulled so the holder no longer keeps the views.
    RechargeRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemRrName = null;
    target.tvItemRrPayWay = null;
    target.tvItemRrUser = null;
    target.tvItemRrType = null;
    target.tvItemRrRealReceive = null;
    target.tvItemRrGift = null;
    target.tvItemRrRealCharge = null;
    target.clItemRrRoot = null;
  }
}
