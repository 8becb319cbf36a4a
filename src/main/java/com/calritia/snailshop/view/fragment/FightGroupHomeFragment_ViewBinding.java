/*
 * Finds the group list's RecyclerView and refresh layout in the inflated view and stores them in
 * the fragment's fields. unbind nulls both fields and may be called only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FightGroupHomeFragment_ViewBinding implements Unbinder {
    private FightGroupHomeFragment target;

    public FightGroupHomeFragment_ViewBinding(FightGroupHomeFragment target, View source) {
        this.target = target;

        // Throws at bind time if the id is absent or the view is not of the requested type.
        target.rvMfgGroups = Utils.findRequiredViewAsType(source, R.id.rv_mfg_groups, "field 'rvMfgGroups'", RecyclerView.class);
        target.srlMfgRefresh = Utils.findRequiredViewAsType(source, R.id.srl_mfg_refresh, "field 'srlMfgRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FightGroupHomeFragment target = this.target;
        // Once target has been cleared, a repeated unbind throws instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMfgGroups = null;
        target.srlMfgRefresh = null;
    }
}
