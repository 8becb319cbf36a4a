/*
 * Binds the category-add fragment's count label, its two lists and its refresh layout, and routes
 * clicks on the confirm text to the fragment's onViewClicked(). unbind() clears those fields,
 * removes the confirm listener and may be called only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InventoryCategoryAddFragment_ViewBinding implements Unbinder {
  private InventoryCategoryAddFragment target;

  /**
   * The confirm view has no matching field on the fragment; it is kept only so unbind() can detach
   * its listener.
   */
  private View tvInventoryCAddConfirmView;

  public InventoryCategoryAddFragment_ViewBinding(InventoryCategoryAddFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvInventoryCAddCount = Utils.findRequiredViewAsType(source, R.id.tv_inventory_c_add_count, "field 'tvInventoryCAddCount'", TextView.class);
    target.rvInventoryCAddCategory = Utils.findRequiredViewAsType(source, R.id.rv_inventory_c_add_category, "field 'rvInventoryCAddCategory'", RecyclerView.class);
    target.rvInventoryCAddProducts = Utils.findRequiredViewAsType(source, R.id.rv_inventory_c_add_products, "field 'rvInventoryCAddProducts'", RecyclerView.class);
    target.srlInventoryCAddRefresh = Utils.findRequiredViewAsType(source, R.id.srl_inventory_c_add_refresh, "field 'srlInventoryCAddRefresh'", SmartRefreshLayout.class);
    // Throws if the layout lacks the confirm id; the click calls the no-argument onViewClicked,
    // which ignores which view was pressed.
    view = Utils.findRequiredView(source, R.id.tv_inventory_c_add_confirm, "method 'onViewClicked'");
    tvInventoryCAddConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InventoryCategoryAddFragment target = this.target;
    // Repeated unbind() calls fail here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInventoryCAddCount = null;
    target.rvInventoryCAddCategory = null;
    target.rvInventoryCAddProducts = null;
    target.srlInventoryCAddRefresh = null;

    tvInventoryCAddConfirmView.setOnClickListener(null);
    tvInventoryCAddConfirmView = null;
  }
}
