/*
 * Fills the date and total TextViews of ExpendAdapter.HeaderView from a header layout, and clears
 * them again when unbind is called.
 */
package com.calritia.snailshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ExpendAdapter$HeaderView_ViewBinding implements Unbinder {
  private ExpendAdapter.HeaderView target;

  /**
   * Each lookup requires the id to exist with the given type; the quoted string names the field in
   * the error raised otherwise.
   */
  public ExpendAdapter$HeaderView_ViewBinding(ExpendAdapter.HeaderView target, View source) {
    this.target = target;

    target.tvHeaderData = Utils.findRequiredViewAsType(source, R.id.tv_expensesHeader_data, "field 'tvHeaderData'", TextView.class);
    target.tvHeaderPrice = Utils.findRequiredViewAsType(source, R.id.tv_expensesHeader_price, "field 'tvHeaderPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpendAdapter.HeaderView target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderData = null;
    target.tvHeaderPrice = null;
  }
}
