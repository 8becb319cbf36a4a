/*
 * Wires SingleCountFilterPopup's views. It finds the RecyclerView and stores it in the target
 * field, then routes clicks on the two backdrop views to onViewClicked through debouncing
 * listeners. unbind undoes this once; a second call throws because target is already null.
 */
package com.calritia.snailshop.customview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SingleCountFilterPopup_ViewBinding implements Unbinder {
    private SingleCountFilterPopup target;

    private View flPopupSingleFilter;
    private View vPopupSingleFilter;

    public SingleCountFilterPopup_ViewBinding(final SingleCountFilterPopup target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is absent from the inflated layout, so the layout
        // must contain all three ids.
        target.rvPopupSingleFilter = Utils.findRequiredViewAsType(source, R.id.rv_popup_single_filter, "field 'rvPopupSingleFilter'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_popup_single_filter, "method 'onViewClicked'");
        flPopupSingleFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_popup_single_filter, "method 'onViewClicked'");
        vPopupSingleFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SingleCountFilterPopup target = this.target;
        // Fails on a repeated unbind instead of silently clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPopupSingleFilter = null;

        // Listeners are detached before the view references are dropped, so stale clicks no longer
        // reach the popup.
        flPopupSingleFilter.setOnClickListener(null);
        flPopupSingleFilter = null;
        vPopupSingleFilter.setOnClickListener(null);
        vPopupSingleFilter = null;
    }
}
