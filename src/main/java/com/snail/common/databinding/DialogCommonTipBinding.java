/*
 * Abstract binding for the dialog_common_tip resource, which exposes no view fields. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * give the layout id to ViewDataBinding.inflateInternal for a new tree, or to bind for a view that
 * already exists. The returned object is the binding the data binding runtime registers for that
 * layout id.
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
 * Holds the views of dialog_common_tip.xml that have an id.
 */
public abstract class DialogCommonTipBinding extends ViewDataBinding {

    /**
     * The local field count passes to ViewDataBinding for observed-field tracking; the Impl gives
     * zero.
     */
    protected DialogCommonTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree under root; false uses root only for layout params.
        return ViewDataBinding.<DialogCommonTipBinding>inflateInternal(inflater, R.layout.dialog_common_tip, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result has no parent layout params until the caller adds
        // it.
        return ViewDataBinding.<DialogCommonTipBinding>inflateInternal(inflater, R.layout.dialog_common_tip, null, false, component);
    }

    public static DialogCommonTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCommonTipBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches by layout id, so the view must be the root of an inflated dialog_common_tip.
        return (DialogCommonTipBinding)bind(component, view, R.layout.dialog_common_tip);
    }
}
