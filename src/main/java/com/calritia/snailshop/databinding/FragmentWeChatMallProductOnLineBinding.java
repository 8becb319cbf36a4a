/*
 * Gives typed access to the id-bearing views of fragment_we_chat_mall_product_on_line: an included
 * recycler layout binding plus an ImageView, three LinearLayouts, a RecyclerView and five
 * TextViews. The static inflate overloads all reach ViewDataBinding.inflateInternal with that one
 * layout id, and both bind overloads reach ViewDataBinding.bind. Callers therefore choose between
 * inflating fresh views and wrapping views that already exist.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of fragment_we_chat_mall_product_on_line.xml that have an id.
 */
public abstract class FragmentWeChatMallProductOnLineBinding extends ViewDataBinding {

    /**
     * Binding of the included layout rather than a View; its own views hang off it.
     */
    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    @NonNull
    public final ImageView ivOnlinePHolder;

    /**
     * Every field from here down is a plain view found by its id, and nothing in the binding
     * writes values into them.
     */
    @NonNull
    public final LinearLayout llOnlineAction;

    @NonNull
    public final LinearLayout llOnlinePContent;

    @NonNull
    public final LinearLayout llOnlinePTopAction;

    @NonNull
    public final RecyclerView rvOnlinePCategory;

    @NonNull
    public final TextView tvOnlinePCancel;

    @NonNull
    public final TextView tvOnlinePCategoryAll;

    @NonNull
    public final TextView tvOnlinePChooseToOff;

    @NonNull
    public final TextView tvOnlinePConfirm;

    @NonNull
    public final TextView tvOnlinePOffTips;

    /**
     * View arguments must arrive in the same order the subclass casts them, bindings[1] through
     * bindings[11]; a mix-up between two views of the same type would pass unnoticed.
     */
    protected FragmentWeChatMallProductOnLineBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, ImageView ivOnlinePHolder, LinearLayout llOnlineAction, LinearLayout llOnlinePContent, LinearLayout llOnlinePTopAction, RecyclerView rvOnlinePCategory, TextView tvOnlinePCancel, TextView tvOnlinePCategoryAll, TextView tvOnlinePChooseToOff, TextView tvOnlinePConfirm, TextView tvOnlinePOffTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
        this.ivOnlinePHolder = ivOnlinePHolder;
        this.llOnlineAction = llOnlineAction;
        this.llOnlinePContent = llOnlinePContent;
        this.llOnlinePTopAction = llOnlinePTopAction;
        this.rvOnlinePCategory = rvOnlinePCategory;
        this.tvOnlinePCancel = tvOnlinePCancel;
        this.tvOnlinePCategoryAll = tvOnlinePCategoryAll;
        this.tvOnlinePChooseToOff = tvOnlinePChooseToOff;
        this.tvOnlinePConfirm = tvOnlinePConfirm;
        this.tvOnlinePOffTips = tvOnlinePOffTips;
    }

    @NonNull
    public static FragmentWeChatMallProductOnLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated tree is also added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallProductOnLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Here component is passed straight to inflateInternal together with the layout id.
        return ViewDataBinding.<FragmentWeChatMallProductOnLineBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_product_on_line, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeChatMallProductOnLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the two-argument overload below passes null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallProductOnLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWeChatMallProductOnLineBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_product_on_line, null, false, component);
    }

    public static FragmentWeChatMallProductOnLineBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeChatMallProductOnLineBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding to build for view.
        return (FragmentWeChatMallProductOnLineBinding)bind(component, view, R.layout.fragment_we_chat_mall_product_on_line);
    }
}
