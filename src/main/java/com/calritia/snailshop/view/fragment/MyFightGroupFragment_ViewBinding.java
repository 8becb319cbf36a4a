/*
 * Looks up the group list and the pull-to-refresh layout in the inflated view and stores them in
 * the fragment's fields. unbind later sets those fields back to null.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFightGroupFragment_ViewBinding implements Unbinder {
    private MyFightGroupFragment target;

    public MyFightGroupFragment_ViewBinding(MyFightGroupFragment target, View source) {
        this.target = target;

        target.rvMfgGroups = Utils.findRequiredViewAsType(source, R.id.rv_mfg_groups, "field 'rvMfgGroups'", RecyclerView.class);
        target.srlMfgRefresh = Utils.findRequiredViewAsType(source, R.id.srl_mfg_refresh, "field 'srlMfgRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyFightGroupFragment target = this.target;
        // A second unbind finds target already cleared and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMfgGroups = null;
        target.srlMfgRefresh = null;
    }
}
