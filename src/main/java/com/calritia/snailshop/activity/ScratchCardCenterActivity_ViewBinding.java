/*
 * Connects ScratchCardCenterActivity's annotated fields and its back-button click to views found
 * under a root view, and undoes both in unbind. The single-argument constructor uses the window's
 * decor view as that root, so the activity's content view must already be set.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ScratchCardCenterActivity_ViewBinding implements Unbinder {

    private ScratchCardCenterActivity target;
    private View                      titleLeftView;

    @UiThread
    public ScratchCardCenterActivity_ViewBinding(ScratchCardCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public ScratchCardCenterActivity_ViewBinding(final ScratchCardCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the message
        // names the field.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rvScratchCenter = Utils.findRequiredViewAsType(source, R.id.rv_scratchCenter, "field 'rvScratchCenter'", RecyclerView.class);
        target.srlScratchCenter = Utils.findRequiredViewAsType(source, R.id.srl_scratchCenter, "field 'srlScratchCenter'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        // Kept so that unbind can later detach the listener from the same view.
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ScratchCardCenterActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.rvScratchCenter = null;
        target.srlScratchCenter = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
