/*
 * Binds SqbLogsConditionsActivity's four view fields and routes five clickable views to its
 * onViewClicked, then undoes all of it on unbind. The constructor looks each view up in the given
 * root and keeps the clickable ones, so unbind can later detach their listeners; unbind may run
 * only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SqbLogsConditionsActivity_ViewBinding implements Unbinder {

    private SqbLogsConditionsActivity target;
    private View view7f0a1442;
    private View view7f0a0ffb;
    private View view7f0a0ffc;
    private View view7f0a00f9;
    private View view7f0a00fa;

    /**
     * Uses the window's decor view as the root, so the lookups cover the whole activity layout.
     */
    public SqbLogsConditionsActivity_ViewBinding(SqbLogsConditionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SqbLogsConditionsActivity_ViewBinding(final SqbLogsConditionsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has the wrong type; the quoted text
        // names the field or method in that error.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvSqbLogsBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_begin_time, "field 'tvSqbLogsBeginTime'", TextView.class);
        target.tvSqbLogsEndTime = Utils.findRequiredViewAsType(source, R.id.tv_sqb_logs_end_time, "field 'tvSqbLogsEndTime'", TextView.class);
        target.rvSqbLogsCon = Utils.findRequiredViewAsType(source, R.id.rv_sqb_logs_con, "field 'rvSqbLogsCon'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        view7f0a1442 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap cannot, for example, confirm twice. All five views share one handler, which switches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sqb_logs_con_begin_time, "method 'onViewClicked'");
        view7f0a0ffb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sqb_logs_con_end_time, "method 'onViewClicked'");
        view7f0a0ffc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sqb_logs_con_clear, "method 'onViewClicked'");
        view7f0a00f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sqb_logs_con_confirm, "method 'onViewClicked'");
        view7f0a00fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SqbLogsConditionsActivity target = this.target;
        // A second call finds target already null and throws, so the binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops the references between the activity and its views
        // once the binding is released.
        target.titleName = null;
        target.tvSqbLogsBeginTime = null;
        target.tvSqbLogsEndTime = null;
        target.rvSqbLogsCon = null;

        view7f0a1442.setOnClickListener(null);
        view7f0a1442 = null;
        view7f0a0ffb.setOnClickListener(null);
        view7f0a0ffb = null;
        view7f0a0ffc.setOnClickListener(null);
        view7f0a0ffc = null;
        view7f0a00f9.setOnClickListener(null);
        view7f0a00f9 = null;
        view7f0a00fa.setOnClickListener(null);
        view7f0a00fa = null;
    }
}
