/*
 * Finds the order list's RecyclerView and refresh layout in the inflated view and stores them in
 * the fragment's fields; unbind clears both fields again and can run only once per binding.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FgMyOrderFragment_ViewBinding implements Unbinder {
    private FgMyOrderFragment target;

    public FgMyOrderFragment_ViewBinding(FgMyOrderFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has a different type, so a
        // renamed view fails at bind time and not later.
        target.rvFgMyOrderGroups = Utils.findRequiredViewAsType(source, R.id.rv_fg_my_order_groups, "field 'rvFgMyOrderGroups'", RecyclerView.class);
        target.srlFgMyOrderRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_my_order_refresh, "field 'srlFgMyOrderRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FgMyOrderFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFgMyOrderGroups = null;
        target.srlFgMyOrderRefresh = null;
    }
}
