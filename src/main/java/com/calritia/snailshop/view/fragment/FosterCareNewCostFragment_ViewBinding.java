/*
 * Connects the cost fragment to its layout. The constructor looks up each view by id, casts it to
 * the declared type, stores it in the fragment's field, and routes clicks on the edit and add
 * buttons to onViewClicked through debouncing listeners. unbind undoes this once by clearing the
 * fields and the listeners, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FosterCareNewCostFragment_ViewBinding implements Unbinder {
    private FosterCareNewCostFragment target;

    /**
     * Button views are kept so unbind can remove their listeners; the add button has no field on
     * the fragment, so this is its only reference.
     */
    private View btnFcnCostEditView;
    private View btnFcnCostAddView;

    public FosterCareNewCostFragment_ViewBinding(final FosterCareNewCostFragment target,
                                                 View source) {
        this.target = target;

        // Each required lookup fails with the quoted description if the id is absent from source,
        // so the layout must contain every bound id.
        target.tvFcnCostTips = Utils.findRequiredViewAsType(source, R.id.tv_fcn_cost_tips, "field 'tvFcnCostTips'", TextView.class);
        target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
        target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
        target.llFcnCostBottom = Utils.findRequiredViewAsType(source, R.id.ll_fcn_cost_bottom, "field 'llFcnCostBottom'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_fcn_cost_edit, "field 'btnFcnCostEdit' and method 'onViewClicked'");
        target.btnFcnCostEdit = Utils.castView(view, R.id.btn_fcn_cost_edit, "field 'btnFcnCostEdit'", Button.class);
        btnFcnCostEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fcn_cost_add, "method 'onViewClicked'");
        btnFcnCostAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FosterCareNewCostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFcnCostTips = null;
        target.rvSimple = null;
        target.srlSimple = null;
        target.llFcnCostBottom = null;
        target.btnFcnCostEdit = null;

        btnFcnCostEditView.setOnClickListener(null);
        btnFcnCostEditView = null;
        btnFcnCostAddView.setOnClickListener(null);
        btnFcnCostAddView = null;
    }
}
