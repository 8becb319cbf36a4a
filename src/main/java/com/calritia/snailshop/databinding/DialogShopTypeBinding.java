/*
 * Declares the handles for dialog_shop_type: a FrameLayout and a RecyclerView list, assigned once
 * by the constructor. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a root view that is already inflated. The
 * overloads without a component parameter pass DataBindingUtil's default component.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of dialog_shop_type.xml that have an id.
 */
public abstract class DialogShopTypeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flDismiss;

    /**
     * Only the view is exposed here. The list's adapter and layout manager are left to the caller.
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * The frame comes before the list, and the subclass must pass them in that order.
     */
    protected DialogShopTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flDismiss, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flDismiss = flDismiss;
        this.rvList = rvList;
    }

    @NonNull
    public static DialogShopTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShopTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root.
        return ViewDataBinding.<DialogShopTypeBinding>inflateInternal(inflater, R.layout.dialog_shop_type, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShopTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShopTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the root view.
        return ViewDataBinding.<DialogShopTypeBinding>inflateInternal(inflater, R.layout.dialog_shop_type, null, false, component);
    }

    public static DialogShopTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShopTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails with a ClassCastException unless the lookup for this layout id returns this
        // binding type.
        return (DialogShopTypeBinding)bind(component, view, R.layout.dialog_shop_type);
    }
}
