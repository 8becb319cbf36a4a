/*
 * Assigns BrandMaterialFragment's RecyclerView and SmartRefreshLayout fields from the inflated
 * layout by id. unbind sets both fields back to null and throws if the bindings were already
 * cleared.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandMaterialFragment_ViewBinding implements Unbinder {
  private BrandMaterialFragment target;

  public BrandMaterialFragment_ViewBinding(BrandMaterialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another class, naming
    // the field in the message.
    target.rvBrandMaterialMaterial = Utils.findRequiredViewAsType(source, R.id.rv_brand_material_material, "field 'rvBrandMaterialMaterial'", RecyclerView.class);
    target.srlBrandMaterialRefresh = Utils.findRequiredViewAsType(source, R.id.srl_brand_material_refresh, "field 'srlBrandMaterialRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandMaterialFragment target = this.target;
    // The first unbind nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrandMaterialMaterial = null;
    target.srlBrandMaterialRefresh = null;
  }
}
