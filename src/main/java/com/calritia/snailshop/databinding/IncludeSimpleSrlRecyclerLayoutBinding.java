/*
 * Exposes a RecyclerView and the SmartRefreshLayout around it from
 * include_simple_srl_recycler_layout, and offers static factories that inflate that layout or bind
 * an existing view from it. Calls without a component fetch DataBindingUtil's default component
 * and forward it. The overloads that take a component pass
 * R.layout.include_simple_srl_recycler_layout to ViewDataBinding, which returns the built binding.
 * The built binding fills both fields once through the protected constructor, so callers read them
 * directly, for instance to set an adapter or a refresh listener.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of include_simple_srl_recycler_layout.xml that have an id.
 */
public abstract class IncludeSimpleSrlRecyclerLayoutBinding extends ViewDataBinding {

    /**
     * The list view from the layout. Its adapter and layout manager are not set here, so callers
     * must supply them.
     */
    @NonNull
    public final RecyclerView rvSimple;

    /**
     * The refresh container from the library's refresh layout. Its type must match the view in the
     * layout, or the subclass cast throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout srlSimple;

    /**
     * Fields are final and set only here, from views the subclass has already cast.
     */
    protected IncludeSimpleSrlRecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSimple, SmartRefreshLayout srlSimple) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSimple = rvSimple;
        this.srlSimple = srlSimple;
    }

    /**
     * root gives layout params, and it becomes the parent only if attachToRoot is true; otherwise
     * the caller adds the returned view.
     */
    @NonNull
    public static IncludeSimpleSrlRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeSimpleSrlRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeSimpleSrlRecyclerLayoutBinding>inflateInternal(inflater, R.layout.include_simple_srl_recycler_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, for cases such as a dialog or an adapter item that attaches the
     * view later.
     */
    @NonNull
    public static IncludeSimpleSrlRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeSimpleSrlRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeSimpleSrlRecyclerLayoutBinding>inflateInternal(inflater, R.layout.include_simple_srl_recycler_layout, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of creating a new tree.
     */
    public static IncludeSimpleSrlRecyclerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeSimpleSrlRecyclerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeSimpleSrlRecyclerLayoutBinding)bind(component, view, R.layout.include_simple_srl_recycler_layout);
    }
}
