/*
 * Binds BespeakGridActivity's titleName field and forwards clicks on title_left and
 * tv_bespeak_grid_add to its onViewClicked, following ButterKnife's Unbinder contract. A missing
 * view makes construction throw. unbind clears the field, removes both listeners and refuses to
 * run twice.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class BespeakGridActivity_ViewBinding implements Unbinder {
    private BespeakGridActivity target;

    private View titleLeftView;
    private View tvBespeakGridAddView;

    /**
     * The one-argument form searches from the window's decor view, so the content layout must
     * already be set.
     */
    public BespeakGridActivity_ViewBinding(BespeakGridActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BespeakGridActivity_ViewBinding(final BespeakGridActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // Neither clickable view has a field on the activity; they are kept here only so unbind
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bespeak_grid_add, "method 'onViewClicked'");
        tvBespeakGridAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BespeakGridActivity target = this.target;
        // target doubles as the live flag: it is cleared before anything else, so a second unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        tvBespeakGridAddView.setOnClickListener(null);
        tvBespeakGridAddView = null;
    }
}
