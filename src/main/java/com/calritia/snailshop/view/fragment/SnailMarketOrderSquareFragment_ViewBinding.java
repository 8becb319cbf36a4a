/*
 * Connects SnailMarketOrderSquareFragment to its layout. The constructor looks up four views by id
 * into the fragment's fields and makes the filter container call onViewClicked through a
 * debouncing click listener. unbind undoes all of this.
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

public class SnailMarketOrderSquareFragment_ViewBinding implements Unbinder {
  private SnailMarketOrderSquareFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View filterView;

  public SnailMarketOrderSquareFragment_ViewBinding(final SnailMarketOrderSquareFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from source, and the
    // quoted text names the field in that error.
    target.rvSmoSquare = Utils.findRequiredViewAsType(source, R.id.rv_smo_square, "field 'rvSmoSquare'", RecyclerView.class);
    target.srlSmoSquare = Utils.findRequiredViewAsType(source, R.id.srl_smo_square, "field 'srlSmoSquare'", SmartRefreshLayout.class);
    target.edSmoSquareSearch = Utils.findRequiredViewAsType(source, R.id.ed_smo_square_search, "field 'edSmoSquareSearch'", AppCompatEditText.class);
    target.lineSmoSquareFilter = Utils.findRequiredView(source, R.id.line_smo_square_filter, "field 'lineSmoSquareFilter'");
    view = Utils.findRequiredView(source, R.id.fl_smo_square_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SnailMarketOrderSquareFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSmoSquare = null;
    target.srlSmoSquare = null;
    target.edSmoSquareSearch = null;
    target.lineSmoSquareFilter = null;

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
