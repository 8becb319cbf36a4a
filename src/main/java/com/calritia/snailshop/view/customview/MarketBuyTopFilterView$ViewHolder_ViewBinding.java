/*
 * Generated ButterKnife binding that fills the eight view fields of
 * MarketBuyTopFilterView.ViewHolder from an inflated layout, and clears them again on unbind. The
 * constructor does every lookup at once, so the holder is fully populated as soon as it returns.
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

public class MarketBuyTopFilterView$ViewHolder_ViewBinding implements Unbinder {
  private MarketBuyTopFilterView.ViewHolder target;

  /**
   * Each findRequiredViewAsType looks the id up under source and casts it to the given class. It
   * throws if the view is absent or of another type, and the quoted field name appears in that
   * error message.
   */
  public MarketBuyTopFilterView$ViewHolder_ViewBinding(MarketBuyTopFilterView.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMarketComplex = Utils.findRequiredViewAsType(source, R.id.tv_market_complex, "field 'tvMarketComplex'", TextView.class);
    target.ivMarketPrice = Utils.findRequiredViewAsType(source, R.id.iv_market_price, "field 'ivMarketPrice'", ImageView.class);
    target.llMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    target.tvMarketNew = Utils.findRequiredViewAsType(source, R.id.tv_market_new, "field 'tvMarketNew'", TextView.class);
    target.tvMarketFilter = Utils.findRequiredViewAsType(source, R.id.tv_market_filter, "field 'tvMarketFilter'", TextView.class);
    target.llMarketFilter = Utils.findRequiredViewAsType(source, R.id.ll_market_filter, "field 'llMarketFilter'", LinearLayout.class);
    target.llMarketSorts = Utils.findRequiredViewAsType(source, R.id.ll_market_sorts, "field 'llMarketSorts'", LinearLayout.class);
    target.rvMarketCategory = Utils.findRequiredViewAsType(source, R.id.rv_market_category, "field 'rvMarketCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before its fields are cleared, so a second unbind call hits
    // the null check and throws instead of silently succeeding.
    MarketBuyTopFilterView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMarketComplex = null;
    target.ivMarketPrice = null;
    target.llMarketPrice = null;
    target.tvMarketNew = null;
    target.tvMarketFilter = null;
    target.llMarketFilter = null;
    target.llMarketSorts = null;
    target.rvMarketCategory = null;
  }
}
