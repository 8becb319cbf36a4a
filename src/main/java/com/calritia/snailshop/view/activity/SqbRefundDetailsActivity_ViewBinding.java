/*
 * Binds the refund-details activity's layout views to its fields through ButterKnife's helpers and
 * wires a debounced click on the title-left view to the activity's onViewClicked. The one-argument
 * constructor passes the window's decor view to the two-argument one, which does every lookup. A
 * later unbind call clears the fields and detaches the listener, and it works only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SqbRefundDetailsActivity_ViewBinding implements Unbinder {
    private SqbRefundDetailsActivity target;
    private View titleLeftView;

    public SqbRefundDetailsActivity_ViewBinding(SqbRefundDetailsActivity target) {
        // The decor view is the root of the whole window, so lookups search all of the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public SqbRefundDetailsActivity_ViewBinding(final SqbRefundDetailsActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent this throws, and the description names both the field and the click
        // method in the message.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
        // Kept because unbind still needs this view to remove the listener after target is
        // cleared.
        titleLeftView = view;
        // Debouncing means rapid repeated taps reach onViewClicked once instead of several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        // Each lookup throws if the view is missing or is not a TextView.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvSqbRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_sqb_refund_price, "field 'tvSqbRefundPrice'", TextView.class);
        target.tvSqbRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_sqb_refund_status, "field 'tvSqbRefundStatus'", TextView.class);
        target.tvSqbRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_sqb_refund_time, "field 'tvSqbRefundTime'", TextView.class);
        target.tvSqbRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_sqb_refund_way, "field 'tvSqbRefundWay'", TextView.class);
        target.tvSqbRefundOptUser = Utils.findRequiredViewAsType(source, R.id.tv_sqb_refund_opt_user, "field 'tvSqbRefundOptUser'", TextView.class);
        target.tvSqbRefundStore = Utils.findRequiredViewAsType(source, R.id.tv_sqb_refund_store, "field 'tvSqbRefundStore'", TextView.class);
        target.tvSqbRefundOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_sqb_refund_order_num, "field 'tvSqbRefundOrderNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SqbRefundDetailsActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeft = null;
        target.titleName = null;
        target.tvSqbRefundPrice = null;
        target.tvSqbRefundStatus = null;
        target.tvSqbRefundTime = null;
        target.tvSqbRefundWay = null;
        target.tvSqbRefundOptUser = null;
        target.tvSqbRefundStore = null;
        target.tvSqbRefundOrderNum = null;

        // The anonymous listener captures target, so detaching it stops the view from keeping the
        // activity reachable.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
