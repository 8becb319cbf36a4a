/*
 * Connects MarketingProductTypeActivity to its layout: finds the title text and the list by id,
 * stores them in the activity's fields and routes back-icon taps to onViewClicked. unbind clears
 * these references and the listener, and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketingProductTypeActivity_ViewBinding implements Unbinder {
    private MarketingProductTypeActivity target;

    private View titleBackView;
    /**
     * Without an explicit root view, lookups start from the window's decor view, so the content
     * view must already be set.
     */
    public MarketingProductTypeActivity_ViewBinding(MarketingProductTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarketingProductTypeActivity_ViewBinding(MarketingProductTypeActivity target, View source) {
        this.target = target;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rvMpt = Utils.findRequiredViewAsType(source, R.id.rv_mpt, "field 'rvMpt'", RecyclerView.class);
        View view;
        // findRequiredView throws if the back icon id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
        titleBackView = view;
        // The debouncing listener drops taps that come in rapid succession, so finish is not
        // triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MarketingProductTypeActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleName = null;
        target.rvMpt = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbind.
        titleBackView.setOnClickListener(null);
        titleBackView = null;

    }
}
