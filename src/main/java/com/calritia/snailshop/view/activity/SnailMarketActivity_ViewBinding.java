/*
 * Finds the RecyclerView with id rv_snail_market inside the given root view, or the window's decor
 * view by default, and stores it in the activity's rvSnailMarket field. unbind clears that field
 * and throws if it is called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SnailMarketActivity_ViewBinding implements Unbinder {
  private SnailMarketActivity target;

  public SnailMarketActivity_ViewBinding(SnailMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SnailMarketActivity_ViewBinding(SnailMarketActivity target, View source) {
    this.target = target;

    target.rvSnailMarket = Utils.findRequiredViewAsType(source, R.id.rv_snail_market, "field 'rvSnailMarket'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SnailMarketActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSnailMarket = null;
  }
}
