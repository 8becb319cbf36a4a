/*
 * Finds the RecyclerView and SmartRefreshLayout by id in the given root view and stores them in
 * CircleOfFriendsCollectionFragment's fields, with each lookup requiring the view to exist with
 * that type. unbind clears the fields once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleOfFriendsCollectionFragment_ViewBinding implements Unbinder {
  private CircleOfFriendsCollectionFragment target;

  public CircleOfFriendsCollectionFragment_ViewBinding(
      CircleOfFriendsCollectionFragment target, View source) {
    this.target = target;

    target.rvCofMaterial = Utils.findRequiredViewAsType(source, R.id.rv_cof_material, "field 'rvCofMaterial'", RecyclerView.class);
    target.srlCofRefresh = Utils.findRequiredViewAsType(source, R.id.srl_cof_refresh, "field 'srlCofRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleOfFriendsCollectionFragment target = this.target;
    // Clearing this.target before clearing the fields makes any repeated unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCofMaterial = null;
    target.srlCofRefresh = null;
  }
}
