/*
 * Gives typed access to three text views of the header_yqb_order_detail layout, plus static ways
 * to create or attach a binding for it. Overloads lacking a component use the default one and
 * delegate to overloads that pass R.layout.header_yqb_order_detail into ViewDataBinding, which
 * returns the binding made for that layout. The constructor only stores the three views it
 * receives, so the fields hold whatever views the subclass passes.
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
 * Holds the views of header_yqb_order_detail.xml that have an id.
 */
public abstract class HeaderYqbOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvHeaderYqbOdAmount;

    @NonNull
    public final TextView tvHeaderYqbOdRefundTip;

    @NonNull
    public final TextView tvHeaderYqbOdTip;

    /**
     * Argument order matches slots 1 to 3 of the subclass's bindings array: amount, refund tip,
     * tip.
     */
    protected HeaderYqbOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvHeaderYqbOdAmount, TextView tvHeaderYqbOdRefundTip, TextView tvHeaderYqbOdTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeaderYqbOdAmount = tvHeaderYqbOdAmount;
        this.tvHeaderYqbOdRefundTip = tvHeaderYqbOdRefundTip;
        this.tvHeaderYqbOdTip = tvHeaderYqbOdTip;
    }

    @NonNull
    public static HeaderYqbOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderYqbOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderYqbOrderDetailBinding>inflateInternal(inflater, R.layout.header_yqb_order_detail, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderYqbOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent the root is returned unattached, and the caller must add it to a view
     * hierarchy.
     */
    @NonNull
    @Deprecated
    public static HeaderYqbOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeaderYqbOrderDetailBinding>inflateInternal(inflater, R.layout.header_yqb_order_detail, null, false, component);
    }

    public static HeaderYqbOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the shared bind built this layout's binding for view.
     */
    @Deprecated
    public static HeaderYqbOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderYqbOrderDetailBinding)bind(component, view, R.layout.header_yqb_order_detail);
    }
}
