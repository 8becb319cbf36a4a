/*
 * Binds SnailMarketOrderBrandFragment's view fields and its filter click handler to a root view,
 * and undoes this in unbind. The constructor looks up each required id in source and assigns it to
 * the fragment; the Utils.findRequired calls fail if an id is missing or has the wrong type.
 * Clicks on the filter container go through a debouncing listener to onViewClicked.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SnailMarketOrderBrandFragment_ViewBinding implements Unbinder {
    private SnailMarketOrderBrandFragment target;

    private View viewFlSmoBrandFilter;

    public SnailMarketOrderBrandFragment_ViewBinding(final SnailMarketOrderBrandFragment target, View source) {
        this.target = target;

        View view;
        target.rvSmoBrand = Utils.findRequiredViewAsType(source, R.id.rv_smo_brand, "field 'rvSmoBrand'", RecyclerView.class);
        target.srlSmoBrand = Utils.findRequiredViewAsType(source, R.id.srl_smo_brand, "field 'srlSmoBrand'", SmartRefreshLayout.class);
        target.lineSmoBrandFilter = Utils.findRequiredView(source, R.id.line_smo_brand_filter, "field 'lineSmoBrandFilter'");
        target.edSmoBrandSearch = Utils.findRequiredViewAsType(source, R.id.ed_smo_brand_search, "field 'edSmoBrandSearch'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.fl_smo_brand_filter, "method 'onViewClicked'");
        // Kept so unbind can remove the click listener.
        viewFlSmoBrandFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SnailMarketOrderBrandFragment target = this.target;
        // unbind can run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSmoBrand = null;
        target.srlSmoBrand = null;
        target.lineSmoBrandFilter = null;
        target.edSmoBrandSearch = null;

        viewFlSmoBrandFilter.setOnClickListener(null);
        viewFlSmoBrandFilter = null;
    }
}
