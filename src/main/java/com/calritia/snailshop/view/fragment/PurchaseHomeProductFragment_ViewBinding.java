/*
 * Connects the recycler and refresh-layout fields of PurchaseHomeProductFragment to views found in
 * its inflated layout, and releases them afterwards. Each lookup requires the id to exist with the
 * given type. unbind nulls both fields and clears target, so it succeeds only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchaseHomeProductFragment_ViewBinding implements Unbinder {
  private PurchaseHomeProductFragment target;

  public PurchaseHomeProductFragment_ViewBinding(PurchaseHomeProductFragment target,
      View source) {
    this.target = target;

    target.rvPhpList = Utils.findRequiredViewAsType(source, R.id.rv_php_list, "field 'rvPhpList'", RecyclerView.class);
    target.srlPhpRefresh = Utils.findRequiredViewAsType(source, R.id.srl_php_refresh, "field 'srlPhpRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseHomeProductFragment target = this.target;
    // Once target has been cleared by an earlier unbind, calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhpList = null;
    target.srlPhpRefresh = null;
  }
}
