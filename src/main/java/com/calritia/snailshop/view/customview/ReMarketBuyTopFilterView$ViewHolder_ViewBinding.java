/*
 * Binds and releases the eight views of a ReMarketBuyTopFilterView.ViewHolder. The constructor
 * looks each view up by id in the source view and stores it in the holder, and unbind clears every
 * field again. unbind may run only once per binding.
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

public class ReMarketBuyTopFilterView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private ReMarketBuyTopFilterView.ViewHolder target;

  public ReMarketBuyTopFilterView$ViewHolder_ViewBinding(
      ReMarketBuyTopFilterView.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used only in that error message.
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
    ReMarketBuyTopFilterView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so after unbinding this binding keeps no link to
    // the holder and any further unbind fails fast.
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
