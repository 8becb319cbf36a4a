/*
 * Exposes the list, clear and confirm text views and background view of pop_items_filter as typed,
 * non-null fields. Factories inflate the layout or wrap an existing view, and the data binding
 * library creates the concrete subclass in each case. No bindable variables are declared, so click
 * handling and list setup are left to the code that uses these fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of pop_items_filter.xml that have an id.
 */
public abstract class PopItemsFilterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvPopupItemsFilter;

    @NonNull
    public final TextView tvPopupItemsFilterClear;

    @NonNull
    public final TextView tvPopupItemsFilterConfirm;

    @NonNull
    public final View vPopupItemsFilter;

    /**
     * Arguments are matched by position. tvPopupItemsFilterClear comes before
     * tvPopupItemsFilterConfirm, and both are TextViews, so swapping them would go unnoticed.
     */
    protected PopItemsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPopupItemsFilter, TextView tvPopupItemsFilterClear, TextView tvPopupItemsFilterConfirm, View vPopupItemsFilter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPopupItemsFilter = rvPopupItemsFilter;
        this.tvPopupItemsFilterClear = tvPopupItemsFilterClear;
        this.tvPopupItemsFilterConfirm = tvPopupItemsFilterConfirm;
        this.vPopupItemsFilter = vPopupItemsFilter;
    }

    /**
     * Uses the default component. The root supplies layout parameters, and the view is added to it
     * only if attachToRoot is true.
     */
    @NonNull
    public static PopItemsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopItemsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.pop_items_filter and returns its binding cast to this
        // type.
        return ViewDataBinding.<PopItemsFilterBinding>inflateInternal(inflater, R.layout.pop_items_filter, root, attachToRoot, component);
    }

    @NonNull
    public static PopItemsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters apply yet.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopItemsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopItemsFilterBinding>inflateInternal(inflater, R.layout.pop_items_filter, null, false, component);
    }

    /**
     * Wraps a view already inflated from pop_items_filter instead of creating one.
     */
    public static PopItemsFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopItemsFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for this layout id.
        return (PopItemsFilterBinding)bind(component, view, R.layout.pop_items_filter);
    }
}
