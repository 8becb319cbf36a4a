/*
 * Abstract binding for the common_loading_layout resource, which exposes no view fields. The
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those hand the layout id to ViewDataBinding.inflateInternal. bind does the same for a
 * view that is already inflated, and the object it returns is built by the data binding runtime
 * from that layout id.
 */
package com.snail.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.snail.common.R;

/**
 * Holds the views of common_loading_layout.xml that have an id.
 */
public abstract class CommonLoadingLayoutBinding extends ViewDataBinding {

    /**
     * The local field count goes to ViewDataBinding, which sizes its observed-field tracking by
     * it; the Impl passes zero because nothing is observed.
     */
    protected CommonLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params; with true, the inflated tree
        // is added under root.
        return ViewDataBinding.<CommonLoadingLayoutBinding>inflateInternal(inflater, R.layout.common_loading_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view comes back with no parent and no parent layout params, so the caller decides
        // where to add it.
        return ViewDataBinding.<CommonLoadingLayoutBinding>inflateInternal(inflater, R.layout.common_loading_layout, null, false, component);
    }

    public static CommonLoadingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by layout id, so the view passed must be the root of an inflated
        // common_loading_layout.
        return (CommonLoadingLayoutBinding)bind(component, view, R.layout.common_loading_layout);
    }
}
