/*
 * Gives callers typed entry points for the listitem_title layout, which exposes no views by id.
 * Each inflate overload resolves the component and passes R.layout.listitem_title to
 * inflateInternal. The bind overloads wrap a view that is already inflated. The overloads without
 * a component argument fill it in from DataBindingUtil.getDefaultComponent.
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
 * Holds the views of listitem_title.xml that have an id.
 */
public abstract class ListitemTitleBinding extends ViewDataBinding {

    protected ListitemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ListitemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListitemTitleBinding>inflateInternal(inflater, R.layout.listitem_title, root, attachToRoot, component);
    }

    @NonNull
    public static ListitemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null as the parent with attachToRoot false returns a detached root, so no layout
        // params from a parent are applied to it.
        return ViewDataBinding.<ListitemTitleBinding>inflateInternal(inflater, R.layout.listitem_title, null, false, component);
    }

    public static ListitemTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListitemTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base lookup keyed by this layout id, then narrows the result to this
        // type.
        return (ListitemTitleBinding)bind(component, view, R.layout.listitem_title);
    }
}
