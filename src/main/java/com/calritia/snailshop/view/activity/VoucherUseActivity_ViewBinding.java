/*
 * Connects VoucherUseActivity to its layout: the constructor finds the title, list and refresh
 * views by id, stores them in the activity's fields and wires the back view to onViewClicked, and
 * unbind reverses all of this.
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

public class VoucherUseActivity_ViewBinding implements Unbinder {
    private VoucherUseActivity target;
    private View backView;

    public VoucherUseActivity_ViewBinding(VoucherUseActivity voucherUseActivity) {
        // With only an activity given, the views are searched for under its window's decor view.
        this(voucherUseActivity, voucherUseActivity.getWindow().getDecorView());
    }

    public VoucherUseActivity_ViewBinding(final VoucherUseActivity target, View source) {
        this.target = target;
        // Each lookup fails at bind time if the id is missing from the layout or the view has
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvVoucherUseList = Utils.findRequiredViewAsType(source, R.id.rv_voucher_use_list, "field 'rvVoucherUseList'", RecyclerView.class);
        target.srlVoucherUseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_voucher_use_refresh, "field 'srlVoucherUseRefresh'", SmartRefreshLayout.class);
        View llBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.backView = llBack;
        // DebouncingOnClickListener drops clicks that arrive straight after one already handled,
        // so a double tap calls onViewClicked once.
        llBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VoucherUseActivity voucherUseActivity = this.target;
        // target is null only after an earlier unbind, so unbinding twice throws.
        if (voucherUseActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        voucherUseActivity.tvTitle = null;
        voucherUseActivity.rvVoucherUseList = null;
        voucherUseActivity.srlVoucherUseRefresh = null;
        // Removing the listener drops the reference the back view's callback holds to the
        // activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
