/*
 * Binds CircleOfFriendsFragment's rvCofMaterial and srlCofRefresh to the views with matching ids
 * under the given root view, requiring each one to be present and of the stated type. unbind
 * clears both fields.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleOfFriendsFragment_ViewBinding implements Unbinder {
  private CircleOfFriendsFragment target;

  public CircleOfFriendsFragment_ViewBinding(CircleOfFriendsFragment target, View source) {
    this.target = target;

    target.rvCofMaterial = Utils.findRequiredViewAsType(source, R.id.rv_cof_material, "field 'rvCofMaterial'", RecyclerView.class);
    target.srlCofRefresh = Utils.findRequiredViewAsType(source, R.id.srl_cof_refresh, "field 'srlCofRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleOfFriendsFragment target = this.target;
    // Only the first unbind succeeds. Later calls throw because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCofMaterial = null;
    target.srlCofRefresh = null;
  }
}
