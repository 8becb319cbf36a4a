/*
 * Looks up the four TextViews of the record screen's header by id inside a given view, assigns
 * them to a ViewHolder, and unbind sets them back to null.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class OneProductOneCodeRecordActivity$ViewHolder_ViewBinding implements Unbinder {
  private OneProductOneCodeRecordActivity.ViewHolder target;

  public OneProductOneCodeRecordActivity$ViewHolder_ViewBinding(
      OneProductOneCodeRecordActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view found is not a TextView, with the
    // quoted field name in the message, so a header layout missing any of these ids fails during
    // construction.
    target.tvOpocRecordCount = Utils.findRequiredViewAsType(source, R.id.tv_opoc_record_count, "field 'tvOpocRecordCount'", TextView.class);
    target.tvOpocRecordSupply = Utils.findRequiredViewAsType(source, R.id.tv_opoc_record_supply, "field 'tvOpocRecordSupply'", TextView.class);
    target.tvOpocRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_opoc_record_date, "field 'tvOpocRecordDate'", TextView.class);
    target.tvOpocRecordTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_opoc_record_total_count, "field 'tvOpocRecordTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    OneProductOneCodeRecordActivity.ViewHolder target = this.target;
    // A binding can be cleared only once: target is nulled on the first call, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpocRecordCount = null;
    target.tvOpocRecordSupply = null;
    target.tvOpocRecordDate = null;
    target.tvOpocRecordTotalCount = null;
  }
}
