/*
 * Declares typed handles for the five TextViews with ids in dialog_protocol: agreement, cancel,
 * confirm, service and third. The constructor assigns them once. The static inflate overloads
 * inflate dialog_protocol through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * root view that is already inflated. The overloads without a component parameter forward
 * DataBindingUtil's default component.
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
 * Holds the views of dialog_protocol.xml that have an id.
 */
public abstract class DialogProtocolBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvService;

    @NonNull
    public final TextView tvThird;

    /**
     * The argument order must match the order in which the subclass casts its mapped slots,
     * because five same-typed TextViews cannot be told apart by the compiler.
     */
    protected DialogProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgreement, TextView tvCancel, TextView tvConfirm, TextView tvService, TextView tvThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAgreement = tvAgreement;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvService = tvService;
        this.tvThird = tvThird;
    }

    @NonNull
    public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogProtocolBinding>inflateInternal(inflater, R.layout.dialog_protocol, root, attachToRoot, component);
    }

    @NonNull
    public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller decides where the root
        // view is placed.
        return ViewDataBinding.<DialogProtocolBinding>inflateInternal(inflater, R.layout.dialog_protocol, null, false, component);
    }

    public static DialogProtocolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogProtocolBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails with a ClassCastException if the lookup for this layout id returns a binding of
        // another type.
        return (DialogProtocolBinding)bind(component, view, R.layout.dialog_protocol);
    }
}
