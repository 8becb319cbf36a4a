/*
 * Binds PurchaseFreightRuleActivity's five view fields by id and attaches a debounced click
 * listener to title_left that calls the no-argument onViewClicked. title_left gets no activity
 * field, so its View is kept here for unbind. unbind nulls the five fields and removes that
 * listener, and it throws if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PurchaseFreightRuleActivity_ViewBinding implements Unbinder {
    private PurchaseFreightRuleActivity target;

    private View titleLeftView;

    public PurchaseFreightRuleActivity_ViewBinding(PurchaseFreightRuleActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseFreightRuleActivity_ViewBinding(final PurchaseFreightRuleActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvPfrBasicTip = Utils.findRequiredViewAsType(source, R.id.tv_pfr_basic_tip, "field 'tvPfrBasicTip'", TextView.class);
        target.tvPfrBasicAddress = Utils.findRequiredViewAsType(source, R.id.tv_pfr_basic_address, "field 'tvPfrBasicAddress'", TextView.class);
        target.tvPfrBasic = Utils.findRequiredViewAsType(source, R.id.tv_pfr_basic, "field 'tvPfrBasic'", TextView.class);
        target.rvPfrOther = Utils.findRequiredViewAsType(source, R.id.rv_pfr_other, "field 'rvPfrOther'", RecyclerView.class);
        View view;
        // title_left is looked up only for its click; titleLeftView is the one reference unbind
        // has to it.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseFreightRuleActivity target = this.target;
        // target is nulled first, so any later unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.tvPfrBasicTip = null;
        target.tvPfrBasicAddress = null;
        target.tvPfrBasic = null;
        target.rvPfrOther = null;

        // Detaching the listener releases the anonymous class that captures the activity.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
