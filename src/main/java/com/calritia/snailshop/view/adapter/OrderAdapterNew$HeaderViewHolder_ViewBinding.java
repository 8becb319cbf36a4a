/*
 * Fills the two header TextViews of OrderAdapterNew.HeaderViewHolder by id from the header view
 * and nulls them on unbind. Utils.findRequiredViewAsType fails when either id is missing.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class OrderAdapterNew$HeaderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapterNew.HeaderViewHolder target;

  public OrderAdapterNew$HeaderViewHolder_ViewBinding(OrderAdapterNew.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderheaderData = Utils.findRequiredViewAsType(source, R.id.tv_orderheader_data, "field 'tvOrderheaderData'", TextView.class);
    target.tvOrderheaderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderheader_num, "field 'tvOrderheaderNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapterNew.HeaderViewHolder target = this.target;
    // The first unbind nulls target, so any later unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderheaderData = null;
    target.tvOrderheaderNum = null;
  }
}
