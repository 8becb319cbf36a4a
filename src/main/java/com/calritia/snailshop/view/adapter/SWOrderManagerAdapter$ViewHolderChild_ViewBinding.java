/*
 * Fills the seven view fields of an order list row holder from its inflated row, and clears them
 * again. The constructor looks each view up by id in the source view as a required lookup, and
 * typed lookups also cast to the field's class. unbind may run once: it drops the holder reference
 * first, then nulls each field, so a second call throws IllegalStateException.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SWOrderManagerAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  private SWOrderManagerAdapter.ViewHolderChild target;

  public SWOrderManagerAdapter$ViewHolderChild_ViewBinding(SWOrderManagerAdapter.ViewHolderChild target,
      View source) {
    this.target = target;

    target.ivItemSwOrderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_sw_order_avatar, "field 'ivItemSwOrderAvatar'", ImageView.class);
    target.ivItemSwOrderName = Utils.findRequiredViewAsType(source, R.id.iv_item_sw_order_name, "field 'ivItemSwOrderName'", ImageView.class);
    target.tvItemSwOrderName = Utils.findRequiredViewAsType(source, R.id.tv_item_sw_order_name, "field 'tvItemSwOrderName'", TextView.class);
    target.tvItemSwOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_sw_order_price, "field 'tvItemSwOrderPrice'", TextView.class);
    target.tvItemSwOrderPayway = Utils.findRequiredViewAsType(source, R.id.tv_item_sw_order_payway, "field 'tvItemSwOrderPayway'", TextView.class);
    target.tvItemSwOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_item_sw_order_date, "field 'tvItemSwOrderDate'", TextView.class);
    // The divider field is a plain View, so it uses the untyped lookup.
    target.lineItemSwOrder = Utils.findRequiredView(source, R.id.line_item_sw_order, "field 'lineItemSwOrder'");
  }

  @Override
  public void unbind() {
    SWOrderManagerAdapter.ViewHolderChild target = this.target;
    // Stops a second unbind once the reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemSwOrderAvatar = null;
    target.ivItemSwOrderName = null;
    target.tvItemSwOrderName = null;
    target.tvItemSwOrderPrice = null;
    target.tvItemSwOrderPayway = null;
    target.tvItemSwOrderDate = null;
    target.lineItemSwOrder = null;
  }
}
