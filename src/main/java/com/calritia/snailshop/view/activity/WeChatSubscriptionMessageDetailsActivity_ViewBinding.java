/*
 * Binds WeChatSubscriptionMessageDetailsActivity's annotated view fields and its onViewClicked
 * handler to views found under a source view, and undoes all of it in unbind.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class WeChatSubscriptionMessageDetailsActivity_ViewBinding implements Unbinder {
    private WeChatSubscriptionMessageDetailsActivity target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View viewTitleLeft;
    private View viewContactCustomer;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public WeChatSubscriptionMessageDetailsActivity_ViewBinding(WeChatSubscriptionMessageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or has the wrong type, and the error text
     * names the field or method being bound.
     */
    public WeChatSubscriptionMessageDetailsActivity_ViewBinding(final WeChatSubscriptionMessageDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivWxMdHead = Utils.findRequiredViewAsType(source, R.id.iv_wx_md_head, "field 'ivWxMdHead'", ImageView.class);
        target.tvWxMdName = Utils.findRequiredViewAsType(source, R.id.tv_wx_md_name, "field 'tvWxMdName'", TextView.class);
        target.tvWxMdTime = Utils.findRequiredViewAsType(source, R.id.tv_wx_md_time, "field 'tvWxMdTime'", TextView.class);
        target.tvWxMdContent = Utils.findRequiredViewAsType(source, R.id.tv_wx_md_content, "field 'tvWxMdContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        // The debouncing listener ignores a repeat click that arrives before its re-enable step
        // has run on the main thread, so one double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wx_md_contact_customer, "method 'onViewClicked'");
        viewContactCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WeChatSubscriptionMessageDetailsActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.ivWxMdHead = null;
        target.tvWxMdName = null;
        target.tvWxMdTime = null;
        target.tvWxMdContent = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewContactCustomer.setOnClickListener(null);
        viewContactCustomer = null;
    }
}
