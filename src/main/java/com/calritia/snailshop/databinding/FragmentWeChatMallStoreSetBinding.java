/*
 * Exposes the two id-bearing parts of fragment_we_chat_mall_store_set, an included recycler layout
 * binding and an ImageView. It supplies static factories that inflate the layout or wrap an
 * existing view. Every factory funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_we_chat_mall_store_set.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of fragment_we_chat_mall_store_set.xml that have an id.
 */
public abstract class FragmentWeChatMallStoreSetBinding extends ViewDataBinding {

    /**
     * A binding, not a View: the include's own views are reached through it.
     */
    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    @NonNull
    public final ImageView ivWxMallBack;

    /**
     * The subclass supplies both objects already cast from its bindings array, the include first
     * and then the ImageView.
     */
    protected FragmentWeChatMallStoreSetBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, ImageView ivWxMallBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
        this.ivWxMallBack = ivWxMallBack;
    }

    @NonNull
    public static FragmentWeChatMallStoreSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false it only borrows root's
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallStoreSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWeChatMallStoreSetBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_store_set, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeChatMallStoreSetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the tree comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallStoreSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWeChatMallStoreSetBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_store_set, null, false, component);
    }

    public static FragmentWeChatMallStoreSetBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeChatMallStoreSetBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWeChatMallStoreSetBinding)bind(component, view, R.layout.fragment_we_chat_mall_store_set);
    }
}
