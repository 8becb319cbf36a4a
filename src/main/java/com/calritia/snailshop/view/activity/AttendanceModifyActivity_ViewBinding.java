/*
 * Connects AttendanceModifyActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each required view by ID and casts it to the field's type. It
 * attaches a debouncing click listener to the duration row, the save button and the back button,
 * and each one forwards to onViewClicked. unbind clears the fields and listeners and may run only
 * once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AttendanceModifyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value is how a second unbind is
     * detected.
     */
    private AttendanceModifyActivity target;

    /**
     * These three hold the clickable views so unbind can remove their listeners: view holds the
     * back button, view2 the duration row and view3 the save button.
     */
    private View view;
    private View view2;
    private View view3;

    public AttendanceModifyActivity_ViewBinding(AttendanceModifyActivity target) {
        // Binding against the window's decor view lets the lookups see the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AttendanceModifyActivity_ViewBinding(final AttendanceModifyActivity target, View source) {
        this.target = target;

        // This local shadows the field named view, which is why the back button is stored through
        // this.view.
        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvAmTip = Utils.findRequiredViewAsType(source, R.id.tv_am_tip, "field 'tvAmTip'", TextView.class);
        target.rgAmStatus = Utils.findRequiredViewAsType(source, R.id.rg_am_status, "field 'rgAmStatus'", RadioGroup.class);
        target.rbAmStatusTwo = Utils.findRequiredViewAsType(source, R.id.rb_am_status_two, "field 'rbAmStatusTwo'", RadioButton.class);
        target.tvAmStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_am_status_tip, "field 'tvAmStatusTip'", TextView.class);
        target.tvAmStatus = Utils.findRequiredViewAsType(source, R.id.tv_am_status, "field 'tvAmStatus'", TextView.class);
        // The duration row is both a field and a click source. It is found as a plain View first
        // and then cast to LinearLayout for the field.
        view = Utils.findRequiredView(source, R.id.ll_am_status, "field 'llAmStatus' and method 'onViewClicked'");
        target.llAmStatus = Utils.castView(view, R.id.ll_am_status, "field 'llAmStatus'", LinearLayout.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edAmMark = Utils.findRequiredViewAsType(source, R.id.ed_am_mark, "field 'edAmMark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_am_save, "field 'tvAmSave' and method 'onViewClicked'");
        target.tvAmSave = Utils.castView(view, R.id.tv_am_save, "field 'tvAmSave'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AttendanceModifyActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.tvAmTip = null;
        target.rgAmStatus = null;
        target.rbAmStatusTwo = null;
        target.tvAmStatusTip = null;
        target.tvAmStatus = null;
        target.llAmStatus = null;
        target.edAmMark = null;
        target.tvAmSave = null;

        // Removing the listeners drops their references to the activity, which each listener holds
        // through the captured target.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view.setOnClickListener(null);
        view = null;
    }
}
