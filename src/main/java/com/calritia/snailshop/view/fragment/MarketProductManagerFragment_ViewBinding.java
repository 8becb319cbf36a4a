/*
 * Looks up the category list, the refresh layout and the product list by id in the inflated view
 * and stores them in the fragment's fields; unbind sets the same fields back to null.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketProductManagerFragment_ViewBinding implements Unbinder {
  private MarketProductManagerFragment target;

  public MarketProductManagerFragment_ViewBinding(MarketProductManagerFragment target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from the layout or its view has another type.
    target.rvMpmCategory = Utils.findRequiredViewAsType(source, R.id.rv_mpm_category, "field 'rvMpmCategory'", RecyclerView.class);
    target.srlMpmProduct = Utils.findRequiredViewAsType(source, R.id.srl_mpm_product, "field 'srlMpmProduct'", SmartRefreshLayout.class);
    target.rvMpmProduct = Utils.findRequiredViewAsType(source, R.id.rv_mpm_product, "field 'rvMpmProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketProductManagerFragment target = this.target;
    // Unbinding is allowed only once, because the first call clears target and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMpmCategory = null;
    target.srlMpmProduct = null;
    target.rvMpmProduct = null;
  }
}
