/*
 * Fills the view fields of SWOrderDetailActivity.Header from the inflated header layout, and
 * clears them again in unbind(). A missing id or a mismatched view type makes the constructor
 * throw. A second unbind() call throws because the target is already null.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SWOrderDetailActivity$Header_ViewBinding implements Unbinder {
  private SWOrderDetailActivity.Header target;

  public SWOrderDetailActivity$Header_ViewBinding(SWOrderDetailActivity.Header target,
      View source) {
    this.target = target;

    // The field spelled Cpoy is bound to the layout id spelled copy; both spellings must stay
    // exactly as they are.
    target.tvHeaderSwOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_header_sw_order_detail_address, "field 'tvHeaderSwOrderDetailAddress'", TextView.class);
    target.tvHeaderSwOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_header_sw_order_detail_name, "field 'tvHeaderSwOrderDetailName'", TextView.class);
    target.tvHeaderSwOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_header_sw_order_detail_phone, "field 'tvHeaderSwOrderDetailPhone'", TextView.class);
    target.tvHeaderSwOrderDetailCpoy = Utils.findRequiredViewAsType(source, R.id.tv_header_sw_order_detail_copy, "field 'tvHeaderSwOrderDetailCpoy'", TextView.class);
  }

  @Override
  public void unbind() {
    SWOrderDetailActivity.Header target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderSwOrderDetailAddress = null;
    target.tvHeaderSwOrderDetailName = null;
    target.tvHeaderSwOrderDetailPhone = null;
    target.tvHeaderSwOrderDetailCpoy = null;
  }
}
