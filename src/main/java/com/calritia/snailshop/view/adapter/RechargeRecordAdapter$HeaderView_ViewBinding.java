/*
 * Connects a RechargeRecordAdapter.HeaderView to the five views of an inflated header layout and
 * later releases them. The constructor looks up each view by id in source and stores it in the
 * holder's matching field. unbind detaches the holder and nulls those fields, and it may run only
 * once.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class RechargeRecordAdapter$HeaderView_ViewBinding implements Unbinder {
  private RechargeRecordAdapter.HeaderView target;

  public RechargeRecordAdapter$HeaderView_ViewBinding(RechargeRecordAdapter.HeaderView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name goes into that error message, so a layout mismatch shows when the header
    // is first built.
    target.tvOrderheaderData = Utils.findRequiredViewAsType(source, R.id.tv_orderheader_data, "field 'tvOrderheaderData'", TextView.class);
    target.tvOrderheaderWeek = Utils.findRequiredViewAsType(source, R.id.tv_orderheader_week, "field 'tvOrderheaderWeek'", TextView.class);
    target.tvOrderheaderCount = Utils.findRequiredViewAsType(source, R.id.tv_orderheader_count, "field 'tvOrderheaderCount'", TextView.class);
    target.tvOrderheaderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderheader_num, "field 'tvOrderheaderNum'", TextView.class);
    target.ivOrderheaderArrow = Utils.findRequiredViewAsType(source, R.id.iv_orderheader_arrow, "field 'ivOrderheaderArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeRecordAdapter.HeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderheaderData = null;
    target.tvOrderheaderWeek = null;
    target.tvOrderheaderCount = null;
    target.tvOrderheaderNum = null;
    target.ivOrderheaderArrow = null;
  }
}
