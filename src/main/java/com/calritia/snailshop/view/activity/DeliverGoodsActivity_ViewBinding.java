/*
 * Wires DeliverGoodsActivity's three text-view fields and five clickable views from the inflated
 * layout, and undoes that wiring in unbind. Every clickable view forwards to the same
 * onViewClicked, which tells them apart by id. The clickable views are kept in fields only so
 * unbind can remove their listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class DeliverGoodsActivity_ViewBinding implements Unbinder {
    private DeliverGoodsActivity target;

    private View viewLlBack;
    private View viewFreightType;
    private View viewFreightNoScan;
    private View viewFreightNo;
    private View viewSubmit;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public DeliverGoodsActivity_ViewBinding(DeliverGoodsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public DeliverGoodsActivity_ViewBinding(final DeliverGoodsActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if an id is absent from the layout, so every id bound
        // here must exist in the inflated content.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDeliverGoodsFreightType = Utils.findRequiredViewAsType(source, R.id.tv_deliver_goods_freight_type, "field 'tvDeliverGoodsFreightType'", TextView.class);
        target.tvDeliverGoodsFreightNo = Utils.findRequiredViewAsType(source, R.id.tv_deliver_goods_freight_no, "field 'tvDeliverGoodsFreightNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        // After one click, DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread runs a re-enable step posted by the first click. This keeps a
        // double tap from opening two screens or submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_deliver_goods_freight_type, "method 'onViewClicked'");
        viewFreightType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_deliver_goods_freight_no_scan, "method 'onViewClicked'");
        viewFreightNoScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_deliver_goods_freight_no, "method 'onViewClicked'");
        viewFreightNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deliver_goods_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second call to unbind fail fast with an exception.
        DeliverGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDeliverGoodsFreightType = null;
        target.tvDeliverGoodsFreightNo = null;

        // The anonymous listeners hold the activity, so each one is detached as well as the view
        // reference being cleared.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewFreightType.setOnClickListener(null);
        viewFreightType = null;
        viewFreightNoScan.setOnClickListener(null);
        viewFreightNoScan = null;
        viewFreightNo.setOnClickListener(null);
        viewFreightNo = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
