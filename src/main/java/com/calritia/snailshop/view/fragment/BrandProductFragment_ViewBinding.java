/*
 * Fills BrandProductFragment's two view fields by looking up their ids in the given root view,
 * checking each view's type. unbind later sets them to null. Both fields are assigned directly
 * from this class, so they must not be private in the fragment.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandProductFragment_ViewBinding implements Unbinder {
  private BrandProductFragment target;

  public BrandProductFragment_ViewBinding(BrandProductFragment target, View source) {
    this.target = target;

    target.rvBrandProductList = Utils.findRequiredViewAsType(source, R.id.rv_brand_product_list, "field 'rvBrandProductList'", RecyclerView.class);
    target.srlBrandProductRefresh = Utils.findRequiredViewAsType(source, R.id.srl_brand_product_refresh, "field 'srlBrandProductRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandProductFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrandProductList = null;
    target.srlBrandProductRefresh = null;
  }
}
