/*
 * Looks up the activity's annotated views by id inside a root view and assigns them to its fields.
 * It also routes clicks on the back view to onViewClicked. unbind undoes all of this, and it may
 * run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GiveCouponLogActivity_ViewBinding implements Unbinder {
    private GiveCouponLogActivity target;

    private View titleLeftView;

    public GiveCouponLogActivity_ViewBinding(GiveCouponLogActivity target) {
        // Uses the window's decor view as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public GiveCouponLogActivity_ViewBinding(final GiveCouponLogActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // text names the field in the error.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
        target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        // Kept so unbind can remove the click listener later.
        titleLeftView = view;
        // The debouncing listener ignores rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GiveCouponLogActivity target = this.target;
        // Clearing target first makes a second unbind fail here rather than act on a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.rvSimple = null;
        target.srlSimple = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
