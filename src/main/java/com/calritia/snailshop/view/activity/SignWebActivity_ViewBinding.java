/*
 * Binds SignWebActivity's views by id and attaches click handling, and later undoes both. The
 * constructor looks up each required view, casts it to its field's type and stores it on the
 * activity. back_line, title_center and title_right each also get a click listener that forwards
 * to onViewClicked. unbind nulls those fields, removes the listeners, and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SignWebActivity_ViewBinding implements Unbinder {
    private SignWebActivity target;

    /**
     * Kept here so unbind can remove the listeners after the activity fields have been nulled.
     */
    private View viewBackLine;
    private View viewTitleCenter;
    private View viewTitleRight;

    public SignWebActivity_ViewBinding(SignWebActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SignWebActivity_ViewBinding(final SignWebActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.back_line, "field 'backLine' and method 'onViewClicked'");
        target.backLine = Utils.castView(view, R.id.back_line, "field 'backLine'", LinearLayout.class);
        viewBackLine = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_center, "field 'titleCenter' and method 'onViewClicked'");
        target.titleCenter = Utils.castView(view, R.id.title_center, "field 'titleCenter'", TextView.class);
        viewTitleCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_print_title and sign_web are only looked up and cast; they get no listener.
        target.rlPrintTitle = Utils.findRequiredViewAsType(source, R.id.rl_print_title, "field 'rlPrintTitle'", RelativeLayout.class);
        target.signWeb = Utils.findRequiredViewAsType(source, R.id.sign_web, "field 'signWeb'", WebView.class);
    }

    @Override
    public void unbind() {
        SignWebActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLine = null;
        target.titleCenter = null;
        target.titleRight = null;
        target.rlPrintTitle = null;
        target.signWeb = null;

        // Removing the listeners stops the views from calling back into the released activity.
        viewBackLine.setOnClickListener(null);
        viewBackLine = null;
        viewTitleCenter.setOnClickListener(null);
        viewTitleCenter = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
