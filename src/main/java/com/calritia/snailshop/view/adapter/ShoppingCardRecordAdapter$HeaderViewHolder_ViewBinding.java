/*
 * Binds the five header views of ShoppingCardRecordAdapter.HeaderViewHolder by looking up each id
 * under the inflated header row, and clears them again in unbind. The constructor has to run
 * against the header row before the adapter reads any of the holder's fields. Each binding
 * instance supports one unbind.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShoppingCardRecordAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ShoppingCardRecordAdapter.HeaderViewHolder target;

  /**
   * Each findRequiredViewAsType call finds the view by id under source and casts it to the given
   * class. The quoted field name goes into the error raised when the id is missing or the view has
   * another type. So a header layout lacking any of these ids fails here, at bind time, rather
   * than later in getHeaderView.
   */
  public ShoppingCardRecordAdapter$HeaderViewHolder_ViewBinding(
      ShoppingCardRecordAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvItemShoppingCardRecordHeaderDate = Utils.findRequiredViewAsType(source, R.id.tv_item_shopping_card_record_header_date, "field 'tvItemShoppingCardRecordHeaderDate'", TextView.class);
    target.tvItemShoppingCardRecordHeaderRecharge = Utils.findRequiredViewAsType(source, R.id.tv_item_shopping_card_record_header_recharge, "field 'tvItemShoppingCardRecordHeaderRecharge'", TextView.class);
    target.tvShoppingCardRecordHeaderConsume = Utils.findRequiredViewAsType(source, R.id.tv_shopping_card_record_header_consume, "field 'tvShoppingCardRecordHeaderConsume'", TextView.class);
    target.tvShoppingCardRecordHeaderTotal = Utils.findRequiredViewAsType(source, R.id.tv_shopping_card_record_header_total, "field 'tvShoppingCardRecordHeaderTotal'", TextView.class);
    target.ivItemMemberBalanceHeaderArrow = Utils.findRequiredViewAsType(source, R.id.iv_item_member_balance_header_arrow, "field 'ivItemMemberBalanceHeaderArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShoppingCardRecordAdapter.HeaderViewHolder target = this.target;
    // Clearing this.target first makes a second unbind throw instead of passing silently. The
    // local copy keeps the holder reachable while its fields are nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemShoppingCardRecordHeaderDate = null;
    target.tvItemShoppingCardRecordHeaderRecharge = null;
    target.tvShoppingCardRecordHeaderConsume = null;
    target.tvShoppingCardRecordHeaderTotal = null;
    target.ivItemMemberBalanceHeaderArrow = null;
  }
}
