/*
 * Binds the six row views of ShoppingCardRecordAdapter.ViewHolder from an inflated record row and
 * nulls them again in unbind. The adapter reads these fields in getView right after constructing
 * the holder, so every id must exist in the row layout.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShoppingCardRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingCardRecordAdapter.ViewHolder target;

  /**
   * The five text views and the image view are found by id under source and cast to their declared
   * types. A missing id, or a view of the wrong class, throws with the quoted field name, so a
   * layout mismatch surfaces when the row is first inflated.
   */
  public ShoppingCardRecordAdapter$ViewHolder_ViewBinding(ShoppingCardRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemShoppingCardRecordStore = Utils.findRequiredViewAsType(source, R.id.tv_item_shopping_card_record_store, "field 'tvItemShoppingCardRecordStore'", TextView.class);
    target.tvItemShoppingCardRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_shopping_card_record_title, "field 'tvItemShoppingCardRecordTitle'", TextView.class);
    target.tvItemShoppingCardRecordType = Utils.findRequiredViewAsType(source, R.id.tv_item_shopping_card_record_type, "field 'tvItemShoppingCardRecordType'", TextView.class);
    target.tvItemShoppingCardRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_item_shopping_card_record_date, "field 'tvItemShoppingCardRecordDate'", TextView.class);
    target.ivItemShoppingCardRecordHolder = Utils.findRequiredViewAsType(source, R.id.iv_item_shopping_card_record_holder, "field 'ivItemShoppingCardRecordHolder'", ImageView.class);
    target.tvItemShoppingCardRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_shopping_card_record_money, "field 'tvItemShoppingCardRecordMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCardRecordAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws. The field is cleared
    // before the views are, and the local copy is used for the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemShoppingCardRecordStore = null;
    target.tvItemShoppingCardRecordTitle = null;
    target.tvItemShoppingCardRecordType = null;
    target.tvItemShoppingCardRecordDate = null;
    target.ivItemShoppingCardRecordHolder = null;
    target.tvItemShoppingCardRecordMoney = null;
  }
}
