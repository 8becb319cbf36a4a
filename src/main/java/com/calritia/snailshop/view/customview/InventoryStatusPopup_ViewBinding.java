/*
 * A Butter Knife binder for InventoryStatusPopup. ButterKnife.bind finds it by the "_ViewBinding"
 * suffix and calls this constructor with the popup's root view. It fills the six annotated fields
 * by id, throwing if a required view is missing or has the wrong type. It also sends clicks on the
 * three rows to onViewClicked through debouncing listeners. unbind undoes this exactly once.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class InventoryStatusPopup_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private InventoryStatusPopup target;

    /**
     * The three row views are kept so unbind can remove their listeners.
     */
    private View viewAll;
    private View viewComplete;
    private View viewDing;

    public InventoryStatusPopup_ViewBinding(final InventoryStatusPopup target, View source) {
        this.target = target;

        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_inventoryStatus_all, "field 'tvAll'", TextView.class);
        // The description string appears only in the exception message when the view is missing.
        View viewAll = Utils.findRequiredView(source, R.id.ll_inventoryStatus_all, "field 'llAll' and method 'onViewClicked'");
        target.llAll = Utils.castView(viewAll, R.id.ll_inventoryStatus_all, "field 'llAll'", LinearLayout.class);
        this.viewAll = viewAll;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a fast double tap calls onViewClicked once.
        viewAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_inventoryStatus_complete, "field 'tvComplete'", TextView.class);
        View viewComplete = Utils.findRequiredView(source, R.id.ll_inventoryStatus_complete, "field 'llComplete' and method 'onViewClicked'");
        target.llComplete = Utils.castView(viewComplete, R.id.ll_inventoryStatus_complete, "field 'llComplete'", LinearLayout.class);
        this.viewComplete = viewComplete;
        viewComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvDing = Utils.findRequiredViewAsType(source, R.id.tv_inventoryStatus_ding, "field 'tvDing'", TextView.class);
        View viewDing = Utils.findRequiredView(source, R.id.ll_inventoryStatus_ding, "field 'llDing' and method 'onViewClicked'");
        target.llDing = Utils.castView(viewDing, R.id.ll_inventoryStatus_ding, "field 'llDing'", LinearLayout.class);
        this.viewDing = viewDing;
        viewDing.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared while target is still being used.
        InventoryStatusPopup target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAll = null;
        target.llAll = null;
        target.tvComplete = null;
        target.llComplete = null;
        target.tvDing = null;
        target.llDing = null;

        // Removing the listeners stops the row views from holding on to the popup.
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewDing.setOnClickListener(null);
        viewDing = null;
    }
}
