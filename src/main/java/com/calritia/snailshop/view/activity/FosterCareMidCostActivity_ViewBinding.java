/*
 * Binds the cost-list activity's four view fields and its back button to the layout on
 * construction, and clears them on unbind.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FosterCareMidCostActivity_ViewBinding
        implements Unbinder {
    /**
     * Cleared by unbind, so a repeated unbind throws.
     */
    private FosterCareMidCostActivity target;

    private View titleLeftView;

    public FosterCareMidCostActivity_ViewBinding(FosterCareMidCostActivity target) {
        // Uses the window's decor view as the search root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public FosterCareMidCostActivity_ViewBinding(final FosterCareMidCostActivity target,
            View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field \'titleName\'", TextView.class);
        target.tvFcnMidCostTips = Utils.findRequiredViewAsType(source, R.id.tv_fcn_mid_cost_tips, "field \'tvFcnMidCostTips\'", TextView.class);
        target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field \'rvSimple\'", RecyclerView.class);
        target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field \'srlSimple\'", SmartRefreshLayout.class);
        View view;
        // Only the back button is clickable here; its debounced listener calls the no-argument
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.title_left, "method \'onViewClicked\'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FosterCareMidCostActivity target = this.target;
        // A second unbind throws; otherwise the fields and the listener are cleared so the views
        // are released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleName = null;
        target.tvFcnMidCostTips = null;
        target.rvSimple = null;
        target.srlSimple = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
