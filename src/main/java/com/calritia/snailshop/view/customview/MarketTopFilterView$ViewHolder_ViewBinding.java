/*
 * Fills each view field of MarketTopFilterView.ViewHolder by looking up its id in an inflated
 * layout, and clears those fields again in unbind. The constructor does every lookup at once, so
 * the layout must hold all nine ids with matching view classes.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketTopFilterView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private MarketTopFilterView.ViewHolder target;

  public MarketTopFilterView$ViewHolder_ViewBinding(MarketTopFilterView.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, and the quoted
    // field description goes into that error message.
    target.tvMarketComplex = Utils.findRequiredViewAsType(source, R.id.tv_market_complex, "field 'tvMarketComplex'", TextView.class);
    target.ivMarketPrice = Utils.findRequiredViewAsType(source, R.id.iv_market_price, "field 'ivMarketPrice'", ImageView.class);
    target.llMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    target.tvMarketNew = Utils.findRequiredViewAsType(source, R.id.tv_market_new, "field 'tvMarketNew'", TextView.class);
    target.tvMarketSale = Utils.findRequiredViewAsType(source, R.id.tv_market_sale, "field 'tvMarketSale'", TextView.class);
    target.tvMarketAddress = Utils.findRequiredViewAsType(source, R.id.tv_market_address, "field 'tvMarketAddress'", TextView.class);
    target.llMarketAddress = Utils.findRequiredViewAsType(source, R.id.ll_market_address, "field 'llMarketAddress'", LinearLayout.class);
    target.llMarketSorts = Utils.findRequiredViewAsType(source, R.id.ll_market_sorts, "field 'llMarketSorts'", LinearLayout.class);
    target.rvMarketCategory = Utils.findRequiredViewAsType(source, R.id.rv_market_category, "field 'rvMarketCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketTopFilterView.ViewHolder target = this.target;
    // Unbinding is allowed only once, and a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the layout's views, so reading them
    // afterwards yields null.
    target.tvMarketComplex = null;
    target.ivMarketPrice = null;
    target.llMarketPrice = null;
    target.tvMarketNew = null;
    target.tvMarketSale = null;
    target.tvMarketAddress = null;
    target.llMarketAddress = null;
    target.llMarketSorts = null;
    target.rvMarketCategory = null;
  }
}
