/*
 * Binds the two text fields of the sticky order header holder, the member name and the order
 * status, by id from the header view, and clears them on unbind.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SWOrderManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SWOrderManagerAdapter.ViewHolder target;

  public SWOrderManagerAdapter$ViewHolder_ViewBinding(SWOrderManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSwOrderHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_sw_order_header_name, "field 'tvSwOrderHeaderName'", TextView.class);
    target.tvSwOrderHeaderStatus = Utils.findRequiredViewAsType(source, R.id.tv_sw_order_header_status, "field 'tvSwOrderHeaderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SWOrderManagerAdapter.ViewHolder target = this.target;
    // unbind works only once. The target is nulled before its fields, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwOrderHeaderName = null;
    target.tvSwOrderHeaderStatus = null;
  }
}
