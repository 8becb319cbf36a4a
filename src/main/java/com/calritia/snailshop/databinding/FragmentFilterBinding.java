/*
 * Holds typed handles to a filter layout's list and to its clear and submit TextViews, each set
 * once by the protected constructor. Callers get an instance only through the static inflate and
 * bind overloads. All of them end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_filter, so the concrete subclass is chosen by layout. Overloads without a
 * component use DataBindingUtil.getDefaultComponent.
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
 * Holds the views of fragment_filter.xml that have an id.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvFilterList;

    @NonNull
    public final TextView tvFilterClear;

    @NonNull
    public final TextView tvFilterSubmit;

    /**
     * The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
     */
    protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFilterList, TextView tvFilterClear, TextView tvFilterSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFilterList = rvFilterList;
        this.tvFilterClear = tvFilterClear;
        this.tvFilterSubmit = tvFilterSubmit;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns this binding, not the root view; the inflated view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is not attached; the caller adds binding.getRoot()
        // itself.
        return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
    }

    public static FragmentFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_filter layout.
        return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
    }
}
