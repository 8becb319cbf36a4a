/*
 * Exposes the views of the mall product list layout that have ids. These are two action rows, a
 * category RecyclerView, five text views and includeRecycler, the binding of an included layout.
 * Static factories inflate R.layout.fragment_we_chat_mall_product_all or bind a view that is
 * already inflated. The factories without a component argument forward to deprecated overloads
 * with the default binding component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of fragment_we_chat_mall_product_all.xml that have an id.
 */
public abstract class FragmentWeChatMallProductAllBinding extends ViewDataBinding {

    /**
     * This field is a nested binding, so the included layout's own views are reached through its
     * fields rather than through this class.
     */
    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    @NonNull
    public final LinearLayout llAllAction;

    @NonNull
    public final LinearLayout llAllPTopAction;

    @NonNull
    public final RecyclerView rvAllPCategory;

    @NonNull
    public final TextView tvAllPCancel;

    @NonNull
    public final TextView tvAllPCategoryAll;

    @NonNull
    public final TextView tvAllPChooseToUp;

    @NonNull
    public final TextView tvAllPConfirm;

    @NonNull
    public final TextView tvAllPUpTips;

    /**
     * Parameters arrive in field order. The subclass maps bindings-array slots onto them, and each
     * field is set only here.
     */
    protected FragmentWeChatMallProductAllBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, LinearLayout llAllAction, LinearLayout llAllPTopAction, RecyclerView rvAllPCategory, TextView tvAllPCancel, TextView tvAllPCategoryAll, TextView tvAllPChooseToUp, TextView tvAllPConfirm, TextView tvAllPUpTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
        this.llAllAction = llAllAction;
        this.llAllPTopAction = llAllPTopAction;
        this.rvAllPCategory = rvAllPCategory;
        this.tvAllPCancel = tvAllPCancel;
        this.tvAllPCategoryAll = tvAllPCategoryAll;
        this.tvAllPChooseToUp = tvAllPChooseToUp;
        this.tvAllPConfirm = tvAllPConfirm;
        this.tvAllPUpTips = tvAllPUpTips;
    }

    @NonNull
    public static FragmentWeChatMallProductAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallProductAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only provides layout parameters, as with
        // LayoutInflater.
        return ViewDataBinding.<FragmentWeChatMallProductAllBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_product_all, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeChatMallProductAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the overload that inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallProductAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view gets no layout parameters from a container.
        return ViewDataBinding.<FragmentWeChatMallProductAllBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_product_all, null, false, component);
    }

    public static FragmentWeChatMallProductAllBinding bind(@NonNull View view) {
        // Binds with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeChatMallProductAllBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of this layout.
        return (FragmentWeChatMallProductAllBinding)bind(component, view, R.layout.fragment_we_chat_mall_product_all);
    }
}
