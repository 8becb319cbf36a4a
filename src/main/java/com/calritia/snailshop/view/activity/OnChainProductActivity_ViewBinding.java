/*
 * Connects the views of an OnChainProductActivity layout to that activity's fields and sends taps
 * on seven views to its onViewClicked method, then undoes all of it in unbind. The constructor
 * looks up each view by id in the source view. Where the activity has a typed field, it casts the
 * view into that field. It also attaches a debouncing click listener that forwards to the
 * activity. The views that carry listeners are kept in this object's own fields, so unbind can
 * detach those listeners after the activity's fields are cleared.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnChainProductActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private OnChainProductActivity target;
    /**
     * Each of these seven fields holds a view that got a click listener, so unbind can remove it;
     * three of them (title left, scan and choose-to-up) have no matching field in the activity and
     * are reachable only here.
     */
    private View titleRightView;
    private View tvOnChainProductCategoryAllView;
    private View tvOnChainProductCancelView;
    private View tvOnChainProductConfirmView;
    private View titleLeftView;
    private View flOnChainProductScanView;
    private View tvOnChainProductChooseToUpView;

    public OnChainProductActivity_ViewBinding(OnChainProductActivity target) {
        // Uses the window's decor view as the search root, so every id must be found somewhere in
        // the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public OnChainProductActivity_ViewBinding(final OnChainProductActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another class, so a layout that drops one of these ids fails
        // here at bind time rather than later as a null field.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        // The view is fetched once and used both for the typed field and for the listener, so the
        // field and the click target are the same object.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        // DebouncingOnClickListener suppresses a click that follows another one too quickly, so a
        // double tap calls onViewClicked once; the handler receives the tapped view and has to
        // tell the buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.edOnChainProductSearch = Utils.findRequiredViewAsType(source, R.id.ed_on_chain_product_search, "field 'edOnChainProductSearch'", ClearEditText.class);
        target.rvOnChainProductCategory = Utils.findRequiredViewAsType(source, R.id.rv_on_chain_product_category, "field 'rvOnChainProductCategory'", RecyclerView.class);
        target.rvOnChainProductProducts = Utils.findRequiredViewAsType(source, R.id.rv_on_chain_product_products, "field 'rvOnChainProductProducts'", RecyclerView.class);
        target.srlOnChainProductRefresh = Utils.findRequiredViewAsType(source, R.id.srl_on_chain_product_refresh, "field 'srlOnChainProductRefresh'", SmartRefreshLayout.class);
        target.flOnChainProductUp = Utils.findRequiredViewAsType(source, R.id.fl_on_chain_product_up, "field 'flOnChainProductUp'", FrameLayout.class);
        target.tvOnChainProductUpTips = Utils.findRequiredViewAsType(source, R.id.tv_on_chain_product_up_tips, "field 'tvOnChainProductUpTips'", TextView.class);
        target.llOnChainProductTopAction = Utils.findRequiredViewAsType(source, R.id.ll_on_chain_product_top_action, "field 'llOnChainProductTopAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_on_chain_product_category_all, "field 'tvOnChainProductCategoryAll' and method 'onViewClicked'");
        target.tvOnChainProductCategoryAll = Utils.castView(view, R.id.tv_on_chain_product_category_all, "field 'tvOnChainProductCategoryAll'", TextView.class);
        tvOnChainProductCategoryAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_on_chain_product_cancel, "field 'tvOnChainProductCancel' and method 'onViewClicked'");
        target.tvOnChainProductCancel = Utils.castView(view, R.id.tv_on_chain_product_cancel, "field 'tvOnChainProductCancel'", TextView.class);
        tvOnChainProductCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_on_chain_product_confirm, "field 'tvOnChainProductConfirm' and method 'onViewClicked'");
        target.tvOnChainProductConfirm = Utils.castView(view, R.id.tv_on_chain_product_confirm, "field 'tvOnChainProductConfirm'", TextView.class);
        tvOnChainProductConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llAllAction = Utils.findRequiredViewAsType(source, R.id.ll_all_action, "field 'llAllAction'", LinearLayout.class);
        // Views bound only for clicks are looked up with findRequiredView and are never cast or
        // written to the activity.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_on_chain_product_scan, "method 'onViewClicked'");
        flOnChainProductScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_on_chain_product_choose_to_up, "method 'onViewClicked'");
        tvOnChainProductChooseToUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OnChainProductActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before anything else, so from this point the instance is
        // spent and any further unbind hits the check above.
        this.target = null;

        // Nulls every view field the constructor wrote, so the activity no longer holds these
        // views after unbind.
        target.titleName = null;
        target.titleRight = null;
        target.rlIncludeTitle = null;
        target.edOnChainProductSearch = null;
        target.rvOnChainProductCategory = null;
        target.rvOnChainProductProducts = null;
        target.srlOnChainProductRefresh = null;
        target.flOnChainProductUp = null;
        target.tvOnChainProductUpTips = null;
        target.llOnChainProductTopAction = null;
        target.tvOnChainProductCategoryAll = null;
        target.tvOnChainProductCancel = null;
        target.tvOnChainProductConfirm = null;
        target.llAllAction = null;

        // Each anonymous listener captured the final target parameter; removing the listeners
        // breaks that path from the views back to the activity.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        tvOnChainProductCategoryAllView.setOnClickListener(null);
        tvOnChainProductCategoryAllView = null;
        tvOnChainProductCancelView.setOnClickListener(null);
        tvOnChainProductCancelView = null;
        tvOnChainProductConfirmView.setOnClickListener(null);
        tvOnChainProductConfirmView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        flOnChainProductScanView.setOnClickListener(null);
        flOnChainProductScanView = null;
        tvOnChainProductChooseToUpView.setOnClickListener(null);
        tvOnChainProductChooseToUpView = null;
    }
}
