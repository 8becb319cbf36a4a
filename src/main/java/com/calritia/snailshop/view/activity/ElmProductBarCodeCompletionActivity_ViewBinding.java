/*
 * Connects the views of ElmProductBarCodeCompletionActivity's layout to its fields and click
 * handler, and undoes that on unbind. The constructor finds each required view by id in the source
 * view and stores the title, title-right, list and confirm views in the activity. It attaches
 * debounced listeners to the title-right button, the confirm button and the back button, all
 * forwarding to onViewClicked. unbind nulls the fields, removes the three listeners and may run
 * only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmProductBarCodeCompletionActivity_ViewBinding implements Unbinder {
    private ElmProductBarCodeCompletionActivity target;

    private View titleRightView;
    private View confirmView;
    private View titleLeftView;

    @UiThread
    public ElmProductBarCodeCompletionActivity_ViewBinding(ElmProductBarCodeCompletionActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElmProductBarCodeCompletionActivity_ViewBinding(final ElmProductBarCodeCompletionActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // The title-right view is both a field and a click target, so it is found once, cast into
        // the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        // The debounced listener passes the clicked view on, so onViewClicked can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list view only needs a field, since its item clicks are handled by the activity's
        // adapter.
        target.rvElmPbccList = Utils.findRequiredViewAsType(source, R.id.rv_elm_pbcc_list, "field 'rvElmPbccList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_elm_pbcc_confirm, "field 'tvElmPbccConfirm' and method 'onViewClicked'");
        target.tvElmPbccConfirm = Utils.castView(view, R.id.tv_elm_pbcc_confirm, "field 'tvElmPbccConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElmProductBarCodeCompletionActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRight = null;
        target.rvElmPbccList = null;
        target.tvElmPbccConfirm = null;

        // Each listener is removed so the view no longer holds a listener that refers to the
        // activity.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
