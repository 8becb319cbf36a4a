/*
 * Binds SnailMarketOrderFragment's tab RecyclerView and its title_left back click, and clears both
 * in unbind. Views are looked up as required ids in source, and the click is debounced before it
 * calls onViewClicked.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SnailMarketOrderFragment_ViewBinding implements Unbinder {
    private SnailMarketOrderFragment target;

    private View viewTitleLeft;

    public SnailMarketOrderFragment_ViewBinding(final SnailMarketOrderFragment target, View source) {
        this.target = target;

        View view;
        target.rvSmoTab = Utils.findRequiredViewAsType(source, R.id.rv_smo_tab, "field 'rvSmoTab'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        // Held so unbind can detach the listener.
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SnailMarketOrderFragment target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSmoTab = null;

        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
    }
}
