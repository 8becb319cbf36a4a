/*
 * Declares the binding for the category icons screen. Its title bar comes from an included layout
 * and is exposed as an IncludeTitleBarBinding rather than a plain view. The other fields hold a
 * LinearLayout, a RecyclerView and a ViewPager2, all set once by the constructor. Static inflate
 * and bind overloads supply the default component where none is given. They resolve
 * activity_we_chat_mall_category_icons through inflateInternal or the base bind.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_we_chat_mall_category_icons.xml that have an id.
 */
public abstract class ActivityWeChatMallCategoryIconsBinding extends ViewDataBinding {

    /**
     * Nested binding for the included title bar; that layout's own views are reached through this
     * object.
     */
    @NonNull
    public final IncludeTitleBarBinding includeTitle;

    @NonNull
    public final LinearLayout llIcons;

    @NonNull
    public final RecyclerView rvIconsList;

    @NonNull
    public final ViewPager2 vpIcons;

    /**
     * The included binding is passed in as a whole object, so the subclass must have created it
     * before calling this constructor.
     */
    protected ActivityWeChatMallCategoryIconsBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBarBinding includeTitle, LinearLayout llIcons, RecyclerView rvIconsList, ViewPager2 vpIcons) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.llIcons = llIcons;
        this.rvIconsList = rvIconsList;
        this.vpIcons = vpIcons;
    }

    @NonNull
    public static ActivityWeChatMallCategoryIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; with attachToRoot true, the inflated tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeChatMallCategoryIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating this layout also inflates the included title bar, so the returned binding's
        // includeTitle is populated as well.
        return ViewDataBinding.<ActivityWeChatMallCategoryIconsBinding>inflateInternal(inflater, R.layout.activity_we_chat_mall_category_icons, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWeChatMallCategoryIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeChatMallCategoryIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and nothing is attached, so the caller must add the root view to a
        // container.
        return ViewDataBinding.<ActivityWeChatMallCategoryIconsBinding>inflateInternal(inflater, R.layout.activity_we_chat_mall_category_icons, null, false, component);
    }

    public static ActivityWeChatMallCategoryIconsBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWeChatMallCategoryIconsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind finds the binding by layout id, and the cast narrows it to this type.
        return (ActivityWeChatMallCategoryIconsBinding)bind(component, view, R.layout.activity_we_chat_mall_category_icons);
    }
}
