/*
 * Binds BigImagePreviewActivity's title text, share button and scale image view, and forwards
 * clicks on title_right and title_left to its onViewClicked. Construction throws if any required
 * view is missing or has the wrong type. unbind clears the three fields, removes both click
 * listeners and throws if the bindings were already cleared.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class BigImagePreviewActivity_ViewBinding implements Unbinder {
    private BigImagePreviewActivity target;

    private View titleRightView;
    private View titleLeftView;

    /**
     * Searches from the window's decor view, so it has to run after the content layout is set.
     */
    public BigImagePreviewActivity_ViewBinding(BigImagePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BigImagePreviewActivity_ViewBinding(final BigImagePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // title_right is both a field and a click target, so the same looked-up view is cast for
        // the field and given the listener.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBigImagePreviewDetail = Utils.findRequiredViewAsType(source, R.id.iv_big_image_preview_detail, "field 'ivBigImagePreviewDetail'", SubsamplingScaleImageView.class);
        // title_left has no field; its view is held only so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BigImagePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRight = null;
        target.ivBigImagePreviewDetail = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
