/*
 * Connects AttendanceMyGroupActivity's title, list and refresh layout fields to their views by ID.
 * It makes the back button call onViewClicked through a debouncing listener. unbind clears those
 * fields, removes the listener and throws if called again.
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

public class AttendanceMyGroupActivity_ViewBinding implements Unbinder {
    private AttendanceMyGroupActivity target;

    /**
     * Holds the back button so unbind can remove its listener; target doubles as the guard against
     * a second unbind.
     */
    private View view;

    public AttendanceMyGroupActivity_ViewBinding(AttendanceMyGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AttendanceMyGroupActivity_ViewBinding(final AttendanceMyGroupActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rvAmgClerks = Utils.findRequiredViewAsType(source, R.id.rv_amg_clerks, "field 'rvAmgClerks'", RecyclerView.class);
        target.srlAmg = Utils.findRequiredViewAsType(source, R.id.srl_amg, "field 'srlAmg'", SmartRefreshLayout.class);
        // The handler takes no View argument, so the click is forwarded without the tapped view.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AttendanceMyGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.rvAmgClerks = null;
        target.srlAmg = null;

        view.setOnClickListener(null);
        view = null;
    }
}
