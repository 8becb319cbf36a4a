/*
 * Assigns BrandListFragment's list and refresh-layout fields from the inflated layout by id, and
 * unbind nulls them again, throwing if called a second time.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandListFragment_ViewBinding implements Unbinder {
  private BrandListFragment target;

  public BrandListFragment_ViewBinding(BrandListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another class; the message names the
    // field.
    target.rvBrandList = Utils.findRequiredViewAsType(source, R.id.rv_brand_list, "field 'rvBrandList'", RecyclerView.class);
    target.srlBrandList = Utils.findRequiredViewAsType(source, R.id.srl_brand_list, "field 'srlBrandList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrandList = null;
    target.srlBrandList = null;
  }
}
