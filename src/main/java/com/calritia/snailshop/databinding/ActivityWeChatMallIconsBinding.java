/*
 * Declares the binding for the icons screen, whose content comes wholly from two included layouts.
 * These are include_simple_srl_recycler_layout and the title bar, each exposed as its own binding
 * and set once by the constructor. The static inflate and bind overloads supply the default
 * component where none is given. They resolve activity_we_chat_mall_icons through inflateInternal
 * or the base bind.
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
 * Holds the views of activity_we_chat_mall_icons.xml that have an id.
 */
public abstract class ActivityWeChatMallIconsBinding extends ViewDataBinding {

    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    @NonNull
    public final IncludeTitleBarBinding includeTitle;

    /**
     * Both arguments are child bindings already built by the subclass; their order must match the
     * fields, recycler first, then title.
     */
    protected ActivityWeChatMallIconsBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, IncludeTitleBarBinding includeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
        this.includeTitle = includeTitle;
    }

    @NonNull
    public static ActivityWeChatMallIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; with attachToRoot true, the inflated tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeChatMallIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating this layout also inflates both included layouts, so includeRecycler and
        // includeTitle are populated on the result.
        return ViewDataBinding.<ActivityWeChatMallIconsBinding>inflateInternal(inflater, R.layout.activity_we_chat_mall_icons, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWeChatMallIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeChatMallIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and nothing is attached, so the caller must place the root view
        // itself.
        return ViewDataBinding.<ActivityWeChatMallIconsBinding>inflateInternal(inflater, R.layout.activity_we_chat_mall_icons, null, false, component);
    }

    public static ActivityWeChatMallIconsBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWeChatMallIconsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind finds the binding by layout id, and the cast narrows it to this type.
        return (ActivityWeChatMallIconsBinding)bind(component, view, R.layout.activity_we_chat_mall_icons);
    }
}
