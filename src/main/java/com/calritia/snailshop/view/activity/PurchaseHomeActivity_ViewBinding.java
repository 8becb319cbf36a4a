/*
 * Binds PurchaseHomeActivity's title and two tab text views, and routes five clickable views to
 * the activity's onViewClicked(View), which switches on the clicked view's id. Each listener is
 * debounced, and each clickable view is kept in its own field so unbind can detach it.
 * fl_purchase_home_order, fl_purchase_home_back and title_left are looked up only for their clicks
 * and have no activity field. unbind clears target first, so a second call throws; it then nulls
 * the three activity fields and removes all five listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PurchaseHomeActivity_ViewBinding implements Unbinder {
    private PurchaseHomeActivity target;

    private View purchaseHomeProductView;

    private View purchaseHomeBodyView;

    private View purchaseHomeOrderView;

    private View purchaseHomeBackView;

    private View titleLeftView;

    public PurchaseHomeActivity_ViewBinding(PurchaseHomeActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseHomeActivity_ViewBinding(final PurchaseHomeActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        // Each tab view is a field and a click source: one lookup, one cast for the field, and the
        // same View kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_purchase_home_product, "field 'tvPurchaseHomeProduct' and method 'onViewClicked'");
        target.tvPurchaseHomeProduct = Utils.castView(view, R.id.tv_purchase_home_product, "field 'tvPurchaseHomeProduct'", TextView.class);
        purchaseHomeProductView = view;
        // Every listener passes the clicked View on, so one handler on the activity can tell all
        // five sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_purchase_home_body, "field 'tvPurchaseHomeBody' and method 'onViewClicked'");
        target.tvPurchaseHomeBody = Utils.castView(view, R.id.tv_purchase_home_body, "field 'tvPurchaseHomeBody'", TextView.class);
        purchaseHomeBodyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No activity field here, so purchaseHomeOrderView is the only reference unbind has to
        // this view.
        view = Utils.findRequiredView(source, R.id.fl_purchase_home_order, "method 'onViewClicked'");
        purchaseHomeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_purchase_home_back, "method 'onViewClicked'");
        purchaseHomeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        PurchaseHomeActivity target = this.target;
        // A binding can be cleared once; the null check makes a repeat call fail instead of
        // touching already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.tvPurchaseHomeProduct = null;
        target.tvPurchaseHomeBody = null;

        // Removing listeners drops the anonymous classes holding target, so these views stop
        // keeping the activity reachable after unbind.
        purchaseHomeProductView.setOnClickListener(null);
        purchaseHomeProductView = null;
        purchaseHomeBodyView.setOnClickListener(null);
        purchaseHomeBodyView = null;
        purchaseHomeOrderView.setOnClickListener(null);
        purchaseHomeOrderView = null;
        purchaseHomeBackView.setOnClickListener(null);
        purchaseHomeBackView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
