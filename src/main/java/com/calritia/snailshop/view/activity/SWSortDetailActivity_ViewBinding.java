/*
 * Connects SWSortDetailActivity's three view fields and its click handler to the inflated layout,
 * and undoes that wiring on unbind. The title's right view and the back view both forward clicks
 * through debounced listeners to onViewClicked, which switches on the clicked view's id. unbind
 * clears the target's fields and both listeners, and a second call throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SWSortDetailActivity_ViewBinding implements Unbinder {
    private SWSortDetailActivity target;

    private View viewTvTitleRight;
    private View viewLlBack;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public SWSortDetailActivity_ViewBinding(SWSortDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing from the layout, naming the quoted field or method
     * in the message.
     */
    public SWSortDetailActivity_ViewBinding(final SWSortDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        // Kept so unbind can remove the listener after the target's field is nulled.
        viewTvTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvSwsDetailList = Utils.findRequiredViewAsType(source, R.id.rv_sws_detail_list, "field 'rvSwsDetailList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SWSortDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleRight = null;
        target.rvSwsDetailList = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        viewTvTitleRight.setOnClickListener(null);
        viewTvTitleRight = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
