/*
 * Attaches SWTemplateActivity's five view fields and the click handling of its two title views to
 * the inflated layout, and detaches them on unbind. The title's right and left views forward
 * clicks through debounced listeners to onViewClicked. The left view is bound only for its click
 * and fills no field. unbind nulls the target's fields, removes both listeners and throws
 * IllegalStateException if called twice.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SWTemplateActivity_ViewBinding implements Unbinder {
    private SWTemplateActivity target;

    private View viewTitleRight;
    private View viewTitleLeft;

    public SWTemplateActivity_ViewBinding(SWTemplateActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is absent, naming the quoted field or method, so a layout
     * missing any of these views fails when binding rather than later.
     */
    public SWTemplateActivity_ViewBinding(final SWTemplateActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.ivBeautyTemplatePreview = Utils.findRequiredViewAsType(source, R.id.iv_beauty_template_preview, "field 'ivBeautyTemplatePreview'", ImageView.class);
        target.rvBeautyTemplateList = Utils.findRequiredViewAsType(source, R.id.rv_beauty_template_list, "field 'rvBeautyTemplateList'", RecyclerView.class);
        // Only the view is looked up here, since no field receives the left title view.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SWTemplateActivity target = this.target;
        // The target reference is cleared before anything else, which makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRight = null;
        target.rlIncludeTitle = null;
        target.ivBeautyTemplatePreview = null;
        target.rvBeautyTemplateList = null;

        // Listeners are removed so the title views no longer call onViewClicked on the unbound
        // activity.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
    }
}
