/*
 * Connects the freight activity's four views to its fields and sends back-button clicks, through a
 * debouncing listener, to the no-argument onViewClicked. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and the listener once, and a repeat call throws
 * IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SWFreightActivity_ViewBinding implements Unbinder {
    private SWFreightActivity target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View view;

    public SWFreightActivity_ViewBinding(SWFreightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SWFreightActivity_ViewBinding(final SWFreightActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvSwFreightProducts = Utils.findRequiredViewAsType(source, R.id.rv_sw_freight_products, "field 'rvSwFreightProducts'", RecyclerView.class);
        target.tvSwFreightAddress = Utils.findRequiredViewAsType(source, R.id.tv_sw_freight_address, "field 'tvSwFreightAddress'", TextView.class);
        target.rvSwFreightDetail = Utils.findRequiredViewAsType(source, R.id.rv_sw_freight_detail, "field 'rvSwFreightDetail'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SWFreightActivity target = this.target;
        // A null target means the bindings were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rvSwFreightProducts = null;
        target.tvSwFreightAddress = null;
        target.rvSwFreightDetail = null;

        // Clearing the listener drops the reference to the activity that it holds.
        view.setOnClickListener(null);
        view = null;
    }
}
