/*
 * Typed holder for the order-refund list item: three non-null text views as public final fields,
 * plus static factories that return the concrete subclass. Each inflate overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and forwards to its counterpart, which
 * calls inflateInternal with R.layout.item_yqb_order_refund. The bind overloads work the same way
 * for a view that is already inflated. The protected constructor is fed by the subclass, so
 * callers only obtain instances through these factories.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of item_yqb_order_refund.xml that have an id.
 */
public abstract class ItemYqbOrderRefundBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvItemYqbOrderRefundAmount;

    @NonNull
    public final TextView tvItemYqbOrderRefundDate;

    @NonNull
    public final TextView tvItemYqbOrderRefundType;

    /**
     * Receives views the subclass has already located; the local field count tells the base class
     * how many observable fields it must track.
     */
    protected ItemYqbOrderRefundBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvItemYqbOrderRefundAmount, TextView tvItemYqbOrderRefundDate, TextView tvItemYqbOrderRefundType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemYqbOrderRefundAmount = tvItemYqbOrderRefundAmount;
        this.tvItemYqbOrderRefundDate = tvItemYqbOrderRefundDate;
        this.tvItemYqbOrderRefundType = tvItemYqbOrderRefundType;
    }

    @NonNull
    public static ItemYqbOrderRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null; it is handed to the binding so it can supply binding adapters.
     */
    @NonNull
    @Deprecated
    public static ItemYqbOrderRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemYqbOrderRefundBinding>inflateInternal(inflater, R.layout.item_yqb_order_refund, root, attachToRoot, component);
    }

    @NonNull
    public static ItemYqbOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attach, so the returned root has no parent and its layout
     * params are not resolved against a container.
     */
    @NonNull
    @Deprecated
    public static ItemYqbOrderRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemYqbOrderRefundBinding>inflateInternal(inflater, R.layout.item_yqb_order_refund, null, false, component);
    }

    public static ItemYqbOrderRefundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the library which binding to build for the view, so the cast only holds
     * for a view inflated from item_yqb_order_refund.
     */
    @Deprecated
    public static ItemYqbOrderRefundBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemYqbOrderRefundBinding)bind(component, view, R.layout.item_yqb_order_refund);
    }
}
