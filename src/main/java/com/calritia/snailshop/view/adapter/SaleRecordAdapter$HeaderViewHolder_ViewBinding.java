/*
 * Looks up the four views of a sale-record day header in an inflated layout and stores them in the
 * holder's fields, and can null them out again. The constructor must run before the holder is
 * used, and unbind works only once.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SaleRecordAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SaleRecordAdapter.HeaderViewHolder target;

  public SaleRecordAdapter$HeaderViewHolder_ViewBinding(SaleRecordAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; a missing view or a view
    // of the wrong type throws, with the quoted field text in the message.
    target.tvQueryrecordData = Utils.findRequiredViewAsType(source, R.id.tv_queryrecord_data, "field 'tvQueryrecordData'", TextView.class);
    target.tvQueryrecordPrice = Utils.findRequiredViewAsType(source, R.id.tv_queryrecord_price, "field 'tvQueryrecordPrice'", TextView.class);
    target.tvQueryrecordNum = Utils.findRequiredViewAsType(source, R.id.tv_queryrecord_num, "field 'tvQueryrecordNum'", TextView.class);
    target.ivQueryrecordArrow = Utils.findRequiredViewAsType(source, R.id.iv_queryrecord_arrow, "field 'ivQueryrecordArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaleRecordAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueryrecordData = null;
    target.tvQueryrecordPrice = null;
    target.tvQueryrecordNum = null;
    target.ivQueryrecordArrow = null;
  }
}
