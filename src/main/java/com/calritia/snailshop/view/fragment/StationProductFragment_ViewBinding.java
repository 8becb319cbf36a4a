/*
 * Connects the fragment to its layout: the constructor finds five views in source by id, assigns
 * them to the fragment's fields and routes clicks on both text views to onViewClicked. unbind
 * undoes this once, nulling the fields and removing the listeners.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class StationProductFragment_ViewBinding implements Unbinder {
  private StationProductFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View tvSortView;

  private View tvEditView;

  public StationProductFragment_ViewBinding(final StationProductFragment target, View source) {
    this.target = target;

    target.mCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_shop_window_category, "field 'mCategoryRecycler'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mProductRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_shop_window_product, "field 'mProductRecycler'", LRecyclerView.class);
    View view;
    // A missing id or a view of the wrong type makes these lookups throw, with a message naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.tv_shop_window_cancel, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_shop_window_cancel, "field 'tvSort'", TextView.class);
    tvSortView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_window_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_shop_window_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StationProductFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryRecycler = null;
    target.mEmptyView = null;
    target.mProductRecycler = null;
    target.tvSort = null;
    target.tvEdit = null;

    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
