/*
 * Wires PurchaseCartActivity's layout to its view fields and click handlers, and undoes that
 * wiring in unbind. The one-argument constructor binds against the activity window's decor view.
 * The two-argument constructor looks up each view by id and stores it on the activity. It routes
 * four clickable views to the single onViewClicked(View), which can tell them apart by the view
 * passed in. Those four views are also kept here so unbind can detach their listeners, and unbind
 * works only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchaseCartActivity_ViewBinding implements Unbinder {
    private PurchaseCartActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners later.
     */
    private View titleRightView;

    private View purchaseCartChooseView;

    private View purchaseCartSubmitView;

    private View titleLeftView;

    /**
     * Reads the decor view from the window, so the activity's content view must already be set or
     * the id lookups will not find the layout's views.
     */
    public PurchaseCartActivity_ViewBinding(PurchaseCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseCartActivity_ViewBinding(final PurchaseCartActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another type, so a layout change fails at bind time instead of later as
        // a null.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        // title_right is both a field and a click source, so it is found once untyped, then cast
        // for the field, and the same View is kept for its listener.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvPurchaseCartList = Utils.findRequiredViewAsType(source, R.id.rv_purchase_cart_list, "field 'rvPurchaseCartList'", RecyclerView.class);
        target.srlPurchaseCartRefresh = Utils.findRequiredViewAsType(source, R.id.srl_purchase_cart_refresh, "field 'srlPurchaseCartRefresh'", SmartRefreshLayout.class);
        target.tvPurchaseCartChoose = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cart_choose, "field 'tvPurchaseCartChoose'", TextView.class);
        target.tvPurchaseCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cart_total, "field 'tvPurchaseCartTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_purchase_cart_choose, "field 'llPurchaseCartChoose' and method 'onViewClicked'");
        target.llPurchaseCartChoose = Utils.castView(view, R.id.ll_purchase_cart_choose, "field 'llPurchaseCartChoose'", LinearLayout.class);
        purchaseCartChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_purchase_cart_submit, "field 'tvPurchaseCartSubmit' and method 'onViewClicked'");
        target.tvPurchaseCartSubmit = Utils.castView(view, R.id.tv_purchase_cart_submit, "field 'tvPurchaseCartSubmit'", TextView.class);
        purchaseCartSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title_left has no field on the activity; only its listener is bound, so titleLeftView is
        // the sole reference unbind has to it.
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
        PurchaseCartActivity target = this.target;
        // target is cleared before anything else, so a second unbind throws here instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRight = null;
        target.rvPurchaseCartList = null;
        target.srlPurchaseCartRefresh = null;
        target.tvPurchaseCartChoose = null;
        target.tvPurchaseCartTotal = null;
        target.llPurchaseCartChoose = null;
        target.tvPurchaseCartSubmit = null;

        // Removing listeners drops the anonymous classes that capture target, so these views no
        // longer keep the unbound activity reachable.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        purchaseCartChooseView.setOnClickListener(null);
        purchaseCartChooseView = null;
        purchaseCartSubmitView.setOnClickListener(null);
        purchaseCartSubmitView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
