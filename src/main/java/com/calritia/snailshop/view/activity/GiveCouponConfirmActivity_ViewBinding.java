/*
 * Binds GiveCouponConfirmActivity's title, count field and member-count label. It sends clicks
 * from the member label, the back button and the confirm button to the activity's onViewClicked.
 * Each clickable view is stored so that unbind can remove its listener after nulling the
 * activity's fields; unbind works only once per instance.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class GiveCouponConfirmActivity_ViewBinding implements Unbinder {
    private GiveCouponConfirmActivity target;

    private View tvGcMemberNumView;
    private View titleLeftView;
    private View btnGcConfirmView;

    /**
     * Searches from the decor view, so the content view must already be set or the required
     * lookups throw.
     */
    public GiveCouponConfirmActivity_ViewBinding(GiveCouponConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GiveCouponConfirmActivity_ViewBinding(final GiveCouponConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      target.edGcNum = Utils.findRequiredViewAsType(source, R.id.ed_gc_num, "field 'edGcNum'", EditText.class);
        // The member label is both a field and a click source, so it is found once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_gc_member_num, "field 'tvGcMemberNum' and method 'onViewClicked'");
       target.tvGcMemberNum = Utils.castView(view, R.id.tv_gc_member_num, "field 'tvGcMemberNum'", TextView.class);
        tvGcMemberNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and confirm buttons have no fields on the activity; only their listeners are
        // bound and their Views kept.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gc_confirm, "method 'onViewClicked'");
        btnGcConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GiveCouponConfirmActivity target = this.target;
        // A null target means unbind has already run, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.edGcNum = null;
        target.tvGcMemberNum = null;

        tvGcMemberNumView.setOnClickListener(null);
        tvGcMemberNumView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
       btnGcConfirmView.setOnClickListener(null);
        btnGcConfirmView = null;
    }
}
