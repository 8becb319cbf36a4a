/*
 * Looks up the twelve views of one sale-record row (texts, layouts, the swipe menu and the tag
 * list) in an inflated row layout, assigns them to the row holder, and clears them again on
 * unbind. The holder's fields are null before the constructor runs and null again after unbind, so
 * code that uses the holder must run between the two calls.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class SaleRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleRecordAdapter.ViewHolder target;

  public SaleRecordAdapter$ViewHolder_ViewBinding(SaleRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the id is absent from source or the view is not of the stated
    // class, the call throws and names the quoted field, so the row layout must contain all twelve
    // ids with matching view classes.
    target.tvItemqueryrecordStore = Utils.findRequiredViewAsType(source, R.id.tv_itemqueryrecord_store, "field 'tvItemqueryrecordStore'", TextView.class);
    target.tvItemqueryrecordCategoryname = Utils.findRequiredViewAsType(source, R.id.tv_itemqueryrecord_categoryname, "field 'tvItemqueryrecordCategoryname'", TextView.class);
    target.tvItemqueryrecordRefund = Utils.findRequiredViewAsType(source, R.id.tv_itemqueryrecord_refund, "field 'tvItemqueryrecordRefund'", TextView.class);
    target.tvItemqueryrecordOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_itemqueryrecord_ordertime, "field 'tvItemqueryrecordOrdertime'", TextView.class);
    target.tvQueryrecordPrice = Utils.findRequiredViewAsType(source, R.id.tv_queryrecord_price, "field 'tvQueryrecordPrice'", TextView.class);
    target.rlItemqueryrecordTime = Utils.findRequiredViewAsType(source, R.id.rl_itemqueryrecord_time, "field 'rlItemqueryrecordTime'", LinearLayout.class);
    target.llItemqueryrecordItem = Utils.findRequiredViewAsType(source, R.id.ll_itemqueryrecord_item, "field 'llItemqueryrecordItem'", LinearLayout.class);
    target.tvDeleteQueryRecord = Utils.findRequiredViewAsType(source, R.id.tv_delete_queryRecord, "field 'tvDeleteQueryRecord'", TextView.class);
    // The swipe menu is looked up as the library's SwipeMenuLayout, so the layout must use that
    // class for this id or the cast check fails.
    target.swipLayoutQueryRecord = Utils.findRequiredViewAsType(source, R.id.swipLayout_queryRecord, "field 'swipLayoutQueryRecord'", SwipeMenuLayout.class);
    target.llItemqueryrecordAll = Utils.findRequiredViewAsType(source, R.id.ll_itemqueryrecord_all, "field 'llItemqueryrecordAll'", LinearLayout.class);
    target.tvItemQueryRecordMark = Utils.findRequiredViewAsType(source, R.id.tv_item_query_record_mark, "field 'tvItemQueryRecordMark'", TextView.class);
    target.rvItemQueryRecordTags = Utils.findRequiredViewAsType(source, R.id.rv_itemqueryrecord_tags, "field 'rvItemQueryRecordTags'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SaleRecordAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice; the local copy
    // lets the fields be cleared after this.target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvItemqueryrecordStore = null;
    target.tvItemqueryrecordCategoryname = null;
    target.tvItemqueryrecordRefund = null;
    target.tvItemqueryrecordOrdertime = null;
    target.tvQueryrecordPrice = null;
    target.rlItemqueryrecordTime = null;
    target.llItemqueryrecordItem = null;
    target.tvDeleteQueryRecord = null;
    target.swipLayoutQueryRecord = null;
    target.llItemqueryrecordAll = null;
    target.tvItemQueryRecordMark = null;
    target.rvItemQueryRecordTags = null;
  }
}
