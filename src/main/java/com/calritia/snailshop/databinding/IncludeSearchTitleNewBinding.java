/*
 * Exposes the back text view and the ClearEditText input from include_search_title_new, and offers
 * static factories that inflate that layout or wrap an existing view from it. The overloads
 * without a component argument pick DataBindingUtil's default component and delegate. The
 * overloads that take a component either call ViewDataBinding.inflateInternal with
 * R.layout.include_search_title_new or bind an existing view against that id. The subclass that is
 * built sets both fields once through the protected constructor.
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
import com.calritia.snailshop.customview.ClearEditText;

/**
 * Holds the views of include_search_title_new.xml that have an id.
 */
public abstract class IncludeSearchTitleNewBinding extends ViewDataBinding {

    @NonNull
    public final TextView searchTitleBack;

    /**
     * Declared as ClearEditText, so the view in the layout under this id must be that widget, or
     * the subclass cast throws ClassCastException.
     */
    @NonNull
    public final ClearEditText searchTitleInput;

    /**
     * Both views arrive already cast, and the fields are final, so they never change after
     * construction.
     */
    protected IncludeSearchTitleNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView searchTitleBack, ClearEditText searchTitleInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchTitleBack = searchTitleBack;
        this.searchTitleInput = searchTitleInput;
    }

    /**
     * When attachToRoot is false, root only lends layout params, and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static IncludeSearchTitleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeSearchTitleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeSearchTitleNewBinding>inflateInternal(inflater, R.layout.include_search_title_new, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view has no layout params until a container adds it.
     */
    @NonNull
    public static IncludeSearchTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeSearchTitleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeSearchTitleNewBinding>inflateInternal(inflater, R.layout.include_search_title_new, null, false, component);
    }

    /**
     * Binds a view already inflated from include_search_title_new rather than inflating a new one.
     */
    public static IncludeSearchTitleNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id passed along ties the lookup to this layout, which is what makes the cast to
     * this type valid.
     */
    @Deprecated
    public static IncludeSearchTitleNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeSearchTitleNewBinding)bind(component, view, R.layout.include_search_title_new);
    }
}
