/*
 * Exposes the list and background view of the workbench category popup. It also provides static
 * helpers that inflate R.layout.pop_workbench_category or bind an existing view to it. Each short
 * helper fills in DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that
 * takes the component and calls into ViewDataBinding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of pop_workbench_category.xml that have an id.
 */
public abstract class PopWorkbenchCategoryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvFilter;

    @NonNull
    public final View vBg;

    /**
     * Both views arrive already cast. _localFieldCount is the number of observable fields the
     * binding tracks, which the subclass passes as 0.
     */
    protected PopWorkbenchCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFilter, View vBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFilter = rvFilter;
        this.vBg = vBg;
    }

    @NonNull
    public static PopWorkbenchCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopWorkbenchCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells inflateInternal which binding class to create, and the generic type
        // narrows the result.
        return ViewDataBinding.<PopWorkbenchCategoryBinding>inflateInternal(inflater, R.layout.pop_workbench_category, root, attachToRoot, component);
    }

    @NonNull
    public static PopWorkbenchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopWorkbenchCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached, so the caller adds the root view where it is
        // needed.
        return ViewDataBinding.<PopWorkbenchCategoryBinding>inflateInternal(inflater, R.layout.pop_workbench_category, null, false, component);
    }

    public static PopWorkbenchCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopWorkbenchCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from pop_workbench_category. The library returns the
        // binding for that layout id, and the cast narrows it.
        return (PopWorkbenchCategoryBinding)bind(component, view, R.layout.pop_workbench_category);
    }
}
