/*
 * Connects SnailMarketOrderSellFragment to its inflated layout: the constructor looks up each
 * annotated view by id, assigns it to the fragment's fields, and routes clicks on the filter frame
 * to onViewClicked. unbind reverses this by nulling those fields and removing the click listener.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SnailMarketOrderSellFragment_ViewBinding implements Unbinder {
  private SnailMarketOrderSellFragment target;

  private View flSmoSellFilter;

  public SnailMarketOrderSellFragment_ViewBinding(final SnailMarketOrderSellFragment target,
      View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw, naming the field, when the id is missing
    // or has the wrong type, so a layout mismatch fails here at bind time.
    target.rvSmoSell = Utils.findRequiredViewAsType(source, R.id.rv_smo_sell, "field 'rvSmoSell'", RecyclerView.class);
    target.srlSmoSell = Utils.findRequiredViewAsType(source, R.id.srl_smo_sell, "field 'srlSmoSell'", SmartRefreshLayout.class);
    target.lineSmoSellFilter = Utils.findRequiredView(source, R.id.line_smo_sell_filter, "field 'lineSmoSellFilter'");
    target.edSmoSellSearch = Utils.findRequiredViewAsType(source, R.id.ed_smo_sell_search, "field 'edSmoSellSearch'", AppCompatEditText.class);
    flSmoSellFilter = Utils.findRequiredView(source, R.id.fl_smo_sell_filter, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap opens the
    // filter popup once.
    flSmoSellFilter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SnailMarketOrderSellFragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSmoSell = null;
    target.srlSmoSell = null;
    target.lineSmoSellFilter = null;
    target.edSmoSellSearch = null;

    flSmoSellFilter.setOnClickListener(null);
    flSmoSellFilter = null;
  }
}
