/*
 * Connects VipCardLvRuleActivity to its layout: it looks up each required view, casts it into the
 * activity's fields, and routes clicks on three views to onViewClicked. The views that received
 * listeners are kept so unbind can detach them and null every bound field.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class VipCardLvRuleActivity_ViewBinding implements Unbinder {
    private VipCardLvRuleActivity target;

    private View viewRuleAction;

    private View viewTitleBack;

    private View viewLlType;

    public VipCardLvRuleActivity_ViewBinding(VipCardLvRuleActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public VipCardLvRuleActivity_ViewBinding(final VipCardLvRuleActivity target, View source) {
        this.target = target;

        View view;
        target.rvViewVcLvSortList = Utils.findRequiredViewAsType(source, R.id
                .rv_view_vc_lv_sort_list, "field 'rvViewVcLvSortList'", RecyclerView.class);
        target.flViewVcLvRuleSort = Utils.findRequiredViewAsType(source, R.id
                .fl_view_vc_lv_rule_sort, "field 'flViewVcLvRuleSort'", FrameLayout.class);
        target.tvViewVcLvType = Utils.findRequiredViewAsType(source, R.id
                .tv_view_vc_lv_type, "field 'tvViewVcLvType'", AppCompatTextView.class);
        target.flViewVcLvRuleType = Utils.findRequiredViewAsType(source, R.id
                .fl_view_vc_lv_rule_type, "field 'flViewVcLvRuleType'", FrameLayout.class);
        // This view is both a bound field and a click target, so it is found once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.tv_view_vc_lv_rule_action,
                "field 'tvViewVcLvRuleAction' and method 'onViewClicked'");
        target.tvViewVcLvRuleAction = Utils.castView(view, R.id.tv_view_vc_lv_rule_action,
                "field 'tvViewVcLvRuleAction'", AppCompatTextView.class);
        viewRuleAction = view;
        // The debouncing listener filters rapid repeat clicks before passing one to onViewClicked,
        // which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_view_vc_lv_type, "method " + "'onViewClicked'");
        viewLlType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VipCardLvRuleActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may be called only once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what marks this binding as used for that check.
        this.target = null;

        target.rvViewVcLvSortList = null;
        target.flViewVcLvRuleSort = null;
        target.tvViewVcLvType = null;
        target.flViewVcLvRuleType = null;
        target.tvViewVcLvRuleAction = null;

        // Detaching the listeners drops their references to the activity before the stored views
        // are released.
        viewRuleAction.setOnClickListener(null);
        viewRuleAction = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewLlType.setOnClickListener(null);
        viewLlType = null;
    }
}
