/*
 * Connects SpcFightGroupFragment to its layout by looking up its recycler view and refresh layout
 * by id into the fragment's fields. unbind clears them.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpcFightGroupFragment_ViewBinding implements Unbinder {
  private SpcFightGroupFragment target;

  public SpcFightGroupFragment_ViewBinding(SpcFightGroupFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source.
    target.rvSpcFgGroups = Utils.findRequiredViewAsType(source, R.id.rv_spc_fg_groups, "field 'rvSpcFgGroups'", RecyclerView.class);
    target.srlSpcFgRefresh = Utils.findRequiredViewAsType(source, R.id.srl_spc_fg_refresh, "field 'srlSpcFgRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpcFightGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call throw.
    this.target = null;

    target.rvSpcFgGroups = null;
    target.srlSpcFgRefresh = null;
  }
}
