/*
 * Looks up the fragment's views in an inflated layout and routes clicks on both header buttons to
 * onViewClicked, then clears all of it in unbind. Each lookup fails with the quoted field name if
 * the id is missing or the view has the wrong type.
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

public class ShopWindowProductFragment_ViewBinding implements Unbinder {
  private ShopWindowProductFragment target;

  private View viewCancel;

  private View viewEdit;

  public ShopWindowProductFragment_ViewBinding(final ShopWindowProductFragment target,
      View source) {
    this.target = target;

    View view;
    target.mCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_shop_window_category, "field 'mCategoryRecycler'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mProductRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_shop_window_product, "field 'mProductRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_window_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_shop_window_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can remove this listener later.
    viewCancel = view;
    // DebouncingOnClickListener drops rapid repeat clicks; both buttons share onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_window_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_shop_window_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopWindowProductFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryRecycler = null;
    target.mEmptyView = null;
    target.mProductRecycler = null;
    target.tvCancel = null;
    target.tvEdit = null;

    // Removing the listeners releases their reference to the fragment along with the views.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
