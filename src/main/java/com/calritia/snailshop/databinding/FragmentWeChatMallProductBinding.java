/*
 * Exposes the id-bearing views of the fragment_we_chat_mall_product layout, namely a search-title
 * include, a TabLayout and a CustomViewPager. Static factories either inflate that layout or wrap
 * a view already inflated from it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * and each bind overload in ViewDataBinding.bind, both keyed by the same layout id, so the
 * data-binding runtime supplies the concrete object.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.snail.shop.common.custom.view.CustomViewPager;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of fragment_we_chat_mall_product.xml that have an id.
 */
public abstract class FragmentWeChatMallProductBinding extends ViewDataBinding {

    /**
     * A binding object for the included title layout, not a View; its inner views are reached
     * through it.
     */
    @NonNull
    public final IncludeSearchTitleClearBinding includeTitle;

    @NonNull
    public final TabLayout tblWxMallProduct;

    @NonNull
    public final CustomViewPager vpWxMallProduct;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the subclass
     * passes in views it has already found and cast.
     */
    protected FragmentWeChatMallProductBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeSearchTitleClearBinding includeTitle, TabLayout tblWxMallProduct, CustomViewPager vpWxMallProduct) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.tblWxMallProduct = tblWxMallProduct;
        this.vpWxMallProduct = vpWxMallProduct;
    }

    @NonNull
    public static FragmentWeChatMallProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends its layout parameters and the new tree is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWeChatMallProductBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_product, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeChatMallProductBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWeChatMallProductBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_product, null, false, component);
    }

    public static FragmentWeChatMallProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeChatMallProductBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding is built for view.
        return (FragmentWeChatMallProductBinding)bind(component, view, R.layout.fragment_we_chat_mall_product);
    }
}
