/*
 * Offers static ways to inflate home_bottom or bind an existing view to it, returning a binding
 * with no view fields of its own. The overloads without a component fetch the default one and
 * forward to those that take it, which pass R.layout.home_bottom to ViewDataBinding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of home_bottom.xml that have an id.
 */
public abstract class HomeBottomBinding extends ViewDataBinding {

    /**
     * No views are stored; only the component, root and field count go up to ViewDataBinding.
     */
    protected HomeBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * If attachToRoot is true the view is added to root. If false, root only supplies layout
     * params.
     */
    @NonNull
    public static HomeBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeBottomBinding>inflateInternal(inflater, R.layout.home_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static HomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HomeBottomBinding>inflateInternal(inflater, R.layout.home_bottom, null, false, component);
    }

    public static HomeBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type whichever home bottom subclass the shared bind builds.
     */
    @Deprecated
    public static HomeBottomBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeBottomBinding)bind(component, view, R.layout.home_bottom);
    }
}
