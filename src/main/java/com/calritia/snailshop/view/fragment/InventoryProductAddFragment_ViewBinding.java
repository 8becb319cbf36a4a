/*
 * Connects InventoryProductAddFragment to its layout. The constructor looks up each required view
 * in source, assigns it to the matching fragment field, and routes clicks on the four clickable
 * views to onViewClicked through debouncing listeners. unbind undoes all of this and may be called
 * only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InventoryProductAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private InventoryProductAddFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View scanView;

  private View filterView;

  private View allChooseView;

  private View confirmView;

  public InventoryProductAddFragment_ViewBinding(final InventoryProductAddFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source, and the description string
    // names the field or method in the error.
    target.edInventoryPAddSearch = Utils.findRequiredViewAsType(source, R.id.ed_inventory_p_add_search, "field 'edInventoryPAddSearch'", ClearEditText.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivInventoryPAddAllArrow = Utils.findRequiredViewAsType(source, R.id.iv_inventory_p_add_arrow, "field 'ivInventoryPAddAllArrow'", ImageView.class);
    target.ivInventoryPAddAllChoose = Utils.findRequiredViewAsType(source, R.id.iv_inventory_p_add_all_choose, "field 'ivInventoryPAddAllChoose'", ImageView.class);
    target.tvInventoryPAddAllChoose = Utils.findRequiredViewAsType(source, R.id.tv_inventory_p_add_all_choose, "field 'tvInventoryPAddAllChoose'", TextView.class);
    target.tvInventoryPAddCount = Utils.findRequiredViewAsType(source, R.id.tv_inventory_p_add_count, "field 'tvInventoryPAddCount'", TextView.class);
    target.rvInventoryPAddProducts = Utils.findRequiredViewAsType(source, R.id.rv_inventory_p_add_products, "field 'rvInventoryPAddProducts'", RecyclerView.class);
    target.srlInventoryPAddRefresh = Utils.findRequiredViewAsType(source, R.id.srl_inventory_p_add_refresh, "field 'srlInventoryPAddRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_inventory_p_add_scan, "method 'onViewClicked'");
    scanView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm does not
    // send two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inventory_p_add_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inventory_p_add_all_choose, "method 'onViewClicked'");
    allChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventory_p_add_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryProductAddFragment target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views once they are unbound.
    target.edInventoryPAddSearch = null;
    target.vLine = null;
    target.ivInventoryPAddAllArrow = null;
    target.ivInventoryPAddAllChoose = null;
    target.tvInventoryPAddAllChoose = null;
    target.tvInventoryPAddCount = null;
    target.rvInventoryPAddProducts = null;
    target.srlInventoryPAddRefresh = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    scanView.setOnClickListener(null);
    scanView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    allChooseView.setOnClickListener(null);
    allChooseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
