/*
 * Binds an order-detail activity's layout views to its fields using ButterKnife and routes taps on
 * six of those views to the activity's single onViewClicked handler. Construction looks up every
 * view under a root view, failing fast if any is absent or of the wrong type, and attaches a
 * debouncing click listener to each clickable one. The binding keeps its own references to those
 * six clickable views so that unbind can later detach their listeners and clear the activity's
 * fields. Binding has to happen once, after the layout exists, and unbind at most once afterwards.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Unbinder implementation, so the activity can hold it and call unbind when its views should be
 * released.
 */
public class MarketSquareOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MarketSquareOrderDetailActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; titleLeftView has no
     * matching field on the activity, so this is the only reference to it.
     */
    private View clOrderDetailFreightView;
    private View llOrderDetailStoreView;
    private View llOrderDetailTypeView;
    private View tvOrderDetailYellowView;
    private View tvOrderDetailOrangeView;
    private View titleLeftView;

    /**
     * Convenience form that searches the whole window: the decor view is the window's root, so all
     * lookups below only succeed once the activity's content view has been set.
     */
    public MarketSquareOrderDetailActivity_ViewBinding(MarketSquareOrderDetailActivity target) {
        // Delegates so both constructors share one lookup path.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous click listener below captures it and calls back into
     * it.
     */
    public MarketSquareOrderDetailActivity_ViewBinding(final MarketSquareOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view is not of the
        // given class; the quoted description names the field in that error message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_bottom, "field 'ivOrderDetailBottom'", ImageView.class);
        target.ivOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_address, "field 'ivOrderDetailAddress'", ImageView.class);
        target.tvOrderDetaiTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tip, "field 'tvOrderDetaiTip'", TextView.class);
        target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
        target.tvOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvOrderDetailName'", TextView.class);
        target.tvOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_phone, "field 'tvOrderDetailPhone'", TextView.class);
        target.tvOrderDetailProductPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_price_tip, "field 'tvOrderDetailProductPriceTip'", TextView.class);
        target.tvOrderDetailFreightTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_freight_tip, "field 'tvOrderDetailFreightTip'", TextView.class);
        target.tvOrderDetailProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_price, "field 'tvOrderDetailProductPrice'", TextView.class);
        target.tvOrderDetailProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_number, "field 'tvOrderDetailProductNumber'", TextView.class);
        target.tvOrderDetailProductFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_freight, "field 'tvOrderDetailProductFreight'", TextView.class);
        target.tvOrderDetailProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_weight, "field 'tvOrderDetailProductWeight'", TextView.class);
        // The list is bound here only as a view; no adapter or layout manager is set by this
        // binding.
        target.rvOrderDetailProducts = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_products, "field 'rvOrderDetailProducts'", RecyclerView.class);
        target.clOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_price, "field 'clOrderDetailPrice'", ConstraintLayout.class);
        target.tvOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'", TextView.class);
        target.tvOrderDetailOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'", TextView.class);
        target.tvOrderDetailOrderMark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_mark, "field 'tvOrderDetailOrderMark'", TextView.class);
        target.clOrderDetailOrder = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_order, "field 'clOrderDetailOrder'", ConstraintLayout.class);
        target.tvOrderDetailPayway = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payway, "field 'tvOrderDetailPayway'", TextView.class);
        target.clOrderDetailPayway = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_payway, "field 'clOrderDetailPayway'", ConstraintLayout.class);
        target.tvOrderDetailFreightType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_freight_type, "field 'tvOrderDetailFreightType'", TextView.class);
        target.tvOrderDetailFreightNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_freight_number, "field 'tvOrderDetailFreightNumber'", TextView.class);
        // Clickable views are looked up as plain View first because the same object is both cast
        // into the activity field and kept for listener removal; the description names the field
        // and the method so a failure points at both.
        view = Utils.findRequiredView(source, R.id.cl_order_detail_freight, "field 'clOrderDetailFreight' and method 'onViewClicked'");
        // castView checks the type separately, so a wrong class in the layout fails here with this
        // field's name.
        target.clOrderDetailFreight = Utils.castView(view, R.id.cl_order_detail_freight, "field 'clOrderDetailFreight'", ConstraintLayout.class);
        // Stored so unbind can clear this listener even after the activity's own field has been
        // nulled.
        clOrderDetailFreightView = view;
        // The debouncing listener suppresses a repeat tap that arrives before the previous one has
        // finished being dispatched, so onViewClicked does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same handler, passing the tapped view so
                // the activity can tell them apart.
                target.onViewClicked(v);
            }
        });
        target.tvOrderDetailPayTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_tip, "field 'tvOrderDetailPayTip'", TextView.class);
        target.tvOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay'", TextView.class);
        target.clOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_pay, "field 'clOrderDetailPay'", ConstraintLayout.class);
        target.tvOrderDetailStore = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_store, "field 'tvOrderDetailStore'", TextView.class);
        // Same find, cast, store and listen sequence as the freight row above.
        view = Utils.findRequiredView(source, R.id.ll_order_detail_store, "field 'llOrderDetailStore' and method 'onViewClicked'");
        target.llOrderDetailStore = Utils.castView(view, R.id.ll_order_detail_store, "field 'llOrderDetailStore'", LinearLayout.class);
        llOrderDetailStoreView = view;
        // Forwards to the shared handler with this row as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderDetailType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_type, "field 'tvOrderDetailType'", TextView.class);
        target.tvOrderDetailTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_type_tip, "field 'tvOrderDetailTypeTip'", TextView.class);
        target.ivOrderDetailType = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_type, "field 'ivOrderDetailType'", ImageView.class);
        // Same pattern again for the type row.
        view = Utils.findRequiredView(source, R.id.ll_order_detail_type, "field 'llOrderDetailType' and method 'onViewClicked'");
        target.llOrderDetailType = Utils.castView(view, R.id.ll_order_detail_type, "field 'llOrderDetailType'", LinearLayout.class);
        llOrderDetailTypeView = view;
        // Forwards to the shared handler with this row as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderDetailRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_time, "field 'tvOrderDetailRefundTime'", TextView.class);
        target.tvOrderDetailRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_price, "field 'tvOrderDetailRefundPrice'", TextView.class);
        target.tvOrderDetailRefundType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_type, "field 'tvOrderDetailRefundType'", TextView.class);
        target.clOrderDetailRefund = Utils.findRequiredViewAsType(source, R.id.cl_order_detail_refund, "field 'clOrderDetailRefund'", ConstraintLayout.class);
        target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", TextView.class);
        // Same pattern for the yellow action text.
        view = Utils.findRequiredView(source, R.id.tv_order_detail_yellow, "field 'tvOrderDetailYellow' and method 'onViewClicked'");
        target.tvOrderDetailYellow = Utils.castView(view, R.id.tv_order_detail_yellow, "field 'tvOrderDetailYellow'", TextView.class);
        tvOrderDetailYellowView = view;
        // Forwards to the shared handler with this text as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the orange action text.
        view = Utils.findRequiredView(source, R.id.tv_order_detail_orange, "field 'tvOrderDetailOrange' and method 'onViewClicked'");
        target.tvOrderDetailOrange = Utils.castView(view, R.id.tv_order_detail_orange, "field 'tvOrderDetailOrange'", TextView.class);
        tvOrderDetailOrangeView = view;
        // Forwards to the shared handler with this text as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a click handler is bound here, with no field assignment and no cast, so any View
        // type with this id is accepted.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        // Forwards to the shared handler with this view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches every listener; calling it a second time
     * throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the fields are cleared while the
        // local is still used to reach them.
        MarketSquareOrderDetailActivity target = this.target;
        // A null target means unbind already ran, so the listener views below would also already
        // be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so any later call hits the guard above.
        this.target = null;

        // Clearing these fields releases the activity's references to the view tree; any code that
        // reads them after unbind will see null.
        target.titleName = null;
        target.ivOrderDetailBottom = null;
        target.ivOrderDetailAddress = null;
        target.tvOrderDetaiTip = null;
        target.tvOrderDetailAddress = null;
        target.tvOrderDetailName = null;
        target.tvOrderDetailPhone = null;
        target.tvOrderDetailProductPriceTip = null;
        target.tvOrderDetailFreightTip = null;
        target.tvOrderDetailProductPrice = null;
        target.tvOrderDetailProductNumber = null;
        target.tvOrderDetailProductFreight = null;
        target.tvOrderDetailProductWeight = null;
        target.rvOrderDetailProducts = null;
        target.clOrderDetailPrice = null;
        target.tvOrderDetailOrderNumber = null;
        target.tvOrderDetailOrderTime = null;
        target.tvOrderDetailOrderMark = null;
        target.clOrderDetailOrder = null;
        target.tvOrderDetailPayway = null;
        target.clOrderDetailPayway = null;
        target.tvOrderDetailFreightType = null;
        target.tvOrderDetailFreightNumber = null;
        target.clOrderDetailFreight = null;
        target.tvOrderDetailPayTip = null;
        target.tvOrderDetailPay = null;
        target.clOrderDetailPay = null;
        target.tvOrderDetailStore = null;
        target.llOrderDetailStore = null;
        target.tvOrderDetailType = null;
        target.tvOrderDetailTypeTip = null;
        target.ivOrderDetailType = null;
        target.llOrderDetailType = null;
        target.tvOrderDetailRefundTime = null;
        target.tvOrderDetailRefundPrice = null;
        target.tvOrderDetailRefundType = null;
        target.clOrderDetailRefund = null;
        target.tvOrderDetailStatus = null;
        target.tvOrderDetailYellow = null;
        target.tvOrderDetailOrange = null;

        // Removing listeners matters beyond nulling fields: each listener captured the activity,
        // so without this the views would keep the activity reachable.
        clOrderDetailFreightView.setOnClickListener(null);
        clOrderDetailFreightView = null;
        llOrderDetailStoreView.setOnClickListener(null);
        llOrderDetailStoreView = null;
        llOrderDetailTypeView.setOnClickListener(null);
        llOrderDetailTypeView = null;
        tvOrderDetailYellowView.setOnClickListener(null);
        tvOrderDetailYellowView = null;
        tvOrderDetailOrangeView.setOnClickListener(null);
        tvOrderDetailOrangeView = null;
        // The back view is released here too, even though no activity field was ever set for it.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
