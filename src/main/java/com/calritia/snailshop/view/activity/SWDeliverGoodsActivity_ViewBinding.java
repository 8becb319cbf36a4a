/*
 * Connects the delivery activity's views to its fields and click handler, and undoes that on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * looks up the three text views by id and gives each of the five clickable views a debouncing
 * listener that passes the clicked view to onViewClicked, where it is matched by id. unbind works
 * once: it clears the target reference first, then the fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SWDeliverGoodsActivity_ViewBinding implements Unbinder {
    private SWDeliverGoodsActivity target;

    /**
     * The five clickable views are kept so unbind can remove their listeners.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    public SWDeliverGoodsActivity_ViewBinding(SWDeliverGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SWDeliverGoodsActivity_ViewBinding(final SWDeliverGoodsActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails at once with an exception that names the
        // quoted field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSwDeliverGoodsFreightType = Utils.findRequiredViewAsType(source, R.id.tv_sw_deliver_goods_freight_type, "field 'tvSwDeliverGoodsFreightType'", TextView.class);
        target.tvSwDeliverGoodsFreightNo = Utils.findRequiredViewAsType(source, R.id.tv_sw_deliver_goods_freight_no, "field 'tvSwDeliverGoodsFreightNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap on submit does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.cl_sw_deliver_goods_freight_type, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.iv_sw_deliver_goods_freight_no_scan, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.cl_sw_deliver_goods_freight_no, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.tv_sw_deliver_goods_submit, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SWDeliverGoodsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvSwDeliverGoodsFreightType = null;
        target.tvSwDeliverGoodsFreightNo = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
