/*
 * Typed holder for a title bar with a back area and two text views, plus static factories for the
 * concrete subclass. The component-less overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to the inflateInternal call with R.layout.layout_title. The bind overloads wrap an
 * already inflated title view. llBack is a LinearLayout, so click handling for the back area is
 * attached by the caller on that container.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of layout_title.xml that have an id.
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleBottom;

    /**
     * The views are passed in by the subclass in slot order: back area, title, then bottom title.
     */
    protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llBack, TextView tvTitle, TextView tvTitleBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBack = llBack;
        this.tvTitle = tvTitle;
        this.tvTitleBottom = tvTitleBottom;
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and no attach, leaving placement to the caller.
        return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, null, false, component);
    }

    public static LayoutTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is chosen by layout id, so the cast only works on a view inflated from
        // layout_title.
        return (LayoutTitleBinding)bind(component, view, R.layout.layout_title);
    }
}
