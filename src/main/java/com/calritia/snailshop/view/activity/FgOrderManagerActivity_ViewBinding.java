/*
 * Connects FgOrderManagerActivity to its layout by looking up eight views by id and storing them
 * in the activity's fields. It also attaches debounced click listeners to five views, each of
 * which forwards to onViewClicked. The activity's switch on view id then picks the action. unbind
 * reverses all of this and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps the target and the five clicked views, so unbind can detach the listeners later.
 */
public class FgOrderManagerActivity_ViewBinding implements Unbinder {
    private FgOrderManagerActivity target;

    private View viewTitleLeft;
    private View viewTitleRight;
    private View viewGroupDate;
    private View viewGroupStatus;
    private View viewGroupAct;

    /**
     * Binds against the window's decor view, so the activity's content must be set before this
     * runs.
     */
    public FgOrderManagerActivity_ViewBinding(FgOrderManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FgOrderManagerActivity_ViewBinding(final FgOrderManagerActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here with a message that names the field,
        // instead of leaving a null field.
        target.edFgOrderManagerSearch = Utils.findRequiredViewAsType(source, R.id.ed_fg_order_manager_search, "field 'edFgOrderManagerSearch'", EditText.class);
        target.tvFgOrderManagerBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_fg_order_manager_begin_time, "field 'tvFgOrderManagerBeginTime'", TextView.class);
        target.tvFgOrderManagerEndTime = Utils.findRequiredViewAsType(source, R.id.tv_fg_order_manager_end_time, "field 'tvFgOrderManagerEndTime'", TextView.class);
        target.tvFgOrderManagerStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_order_manager_status, "field 'tvFgOrderManagerStatus'", TextView.class);
        target.tvFgOrderManagerAct = Utils.findRequiredViewAsType(source, R.id.tv_fg_order_manager_act, "field 'tvFgOrderManagerAct'", TextView.class);
        target.clFgOrderManagerFilter = Utils.findRequiredViewAsType(source, R.id.cl_fg_order_manager_filter, "field 'clFgOrderManagerFilter'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.rvFgOrderManagerOrders = Utils.findRequiredViewAsType(source, R.id.rv_fg_order_manager_orders, "field 'rvFgOrderManagerOrders'", RecyclerView.class);
        target.srlFgOrderManagerRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_order_manager_refresh, "field 'srlFgOrderManagerRefresh'", SmartRefreshLayout.class);
        viewTitleLeft = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        // The debounced listener ignores a repeated click that arrives right after one it has just
        // handled, which keeps a double tap from opening a screen or popup twice.
        viewTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTitleRight = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
        viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewGroupDate = Utils.findRequiredView(source, R.id.group_fg_order_manager_dete, "method 'onViewClicked'");
        viewGroupDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewGroupStatus = Utils.findRequiredView(source, R.id.group_fg_order_manager_status, "method 'onViewClicked'");
        viewGroupStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewGroupAct = Utils.findRequiredView(source, R.id.group_fg_order_manager_act, "method 'onViewClicked'");
        viewGroupAct.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FgOrderManagerActivity target = this.target;
        // A second unbind throws, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once the binding is
        // released.
        target.edFgOrderManagerSearch = null;
        target.tvFgOrderManagerBeginTime = null;
        target.tvFgOrderManagerEndTime = null;
        target.tvFgOrderManagerStatus = null;
        target.tvFgOrderManagerAct = null;
        target.clFgOrderManagerFilter = null;
        target.rvFgOrderManagerOrders = null;
        target.srlFgOrderManagerRefresh = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the activity.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewGroupDate.setOnClickListener(null);
        viewGroupDate = null;
        viewGroupStatus.setOnClickListener(null);
        viewGroupStatus = null;
        viewGroupAct.setOnClickListener(null);
        viewGroupAct = null;
    }
}
