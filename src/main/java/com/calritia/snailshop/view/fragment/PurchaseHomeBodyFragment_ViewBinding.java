/*
 * Connects the two view fields of PurchaseHomeBodyFragment to views in its inflated layout and
 * clears them again. The constructor looks up each id in source, requiring the view to exist and
 * to have the given type. unbind nulls both fields and works only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchaseHomeBodyFragment_ViewBinding implements Unbinder {
  private PurchaseHomeBodyFragment target;

  public PurchaseHomeBodyFragment_ViewBinding(PurchaseHomeBodyFragment target, View source) {
    this.target = target;

    target.rvPhbList = Utils.findRequiredViewAsType(source, R.id.rv_phb_list, "field 'rvPhbList'", RecyclerView.class);
    target.srlPhbRefresh = Utils.findRequiredViewAsType(source, R.id.srl_phb_refresh, "field 'srlPhbRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseHomeBodyFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhbList = null;
    target.srlPhbRefresh = null;
  }
}
