/*
 * Declares typed handles for the cancel, confirm and message TextViews in dialog_protocol_tip. The
 * constructor assigns them once. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a root view that is already inflated. The
 * overloads without a component parameter use DataBindingUtil's default component.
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
 * Holds the views of dialog_protocol_tip.xml that have an id.
 */
public abstract class DialogProtocolTipBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMessage;

    /**
     * The subclass must pass cancel, confirm and message in this order, because three same-typed
     * parameters can be swapped without a compile error.
     */
    protected DialogProtocolTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static DialogProtocolTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogProtocolTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root parameter may be null, and then no parent layout parameters are applied.
        return ViewDataBinding.<DialogProtocolTipBinding>inflateInternal(inflater, R.layout.dialog_protocol_tip, root, attachToRoot, component);
    }

    @NonNull
    public static DialogProtocolTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogProtocolTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogProtocolTipBinding>inflateInternal(inflater, R.layout.dialog_protocol_tip, null, false, component);
    }

    public static DialogProtocolTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogProtocolTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_protocol_tip layout, or the cast fails.
        return (DialogProtocolTipBinding)bind(component, view, R.layout.dialog_protocol_tip);
    }
}
