/*
 * Exposes the views of the mall order layout that have ids, including includeRecycler.
 * includeRecycler is itself a binding for an included layout rather than a plain view. Static
 * factories inflate R.layout.fragment_we_chat_mall_order or bind a view that is already inflated.
 * The factories without a component argument forward to deprecated overloads with the default
 * binding component, which call ViewDataBinding's helpers.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of fragment_we_chat_mall_order.xml that have an id.
 */
public abstract class FragmentWeChatMallOrderBinding extends ViewDataBinding {

    /**
     * This field is a nested binding, so the included layout's views are reached through its own
     * fields. The subclass keeps its invalidation and binding in step with this one.
     */
    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    @NonNull
    public final ImageView ivWxMallBack;

    @NonNull
    public final ImageView ivWxMallOrderFilter;

    @NonNull
    public final ImageView ivWxMallOrderSearch;

    @NonNull
    public final LinearLayout llDateRange;

    @NonNull
    public final RelativeLayout rlWxMallOrderTitle;

    @NonNull
    public final TextView tvDateRange;

    @NonNull
    public final TextView tvNoDeliveryNum;

    @NonNull
    public final TextView tvOrderTotalPrice;

    @NonNull
    public final TextView tvThirdSendPrice;

    @NonNull
    public final View vWxMallOrderStatusHeight;

    /**
     * Parameters arrive in field order. The subclass decides which array slot feeds each one.
     */
    protected FragmentWeChatMallOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, ImageView ivWxMallBack, ImageView ivWxMallOrderFilter, ImageView ivWxMallOrderSearch, LinearLayout llDateRange, RelativeLayout rlWxMallOrderTitle, TextView tvDateRange, TextView tvNoDeliveryNum, TextView tvOrderTotalPrice, TextView tvThirdSendPrice, View vWxMallOrderStatusHeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
        this.ivWxMallBack = ivWxMallBack;
        this.ivWxMallOrderFilter = ivWxMallOrderFilter;
        this.ivWxMallOrderSearch = ivWxMallOrderSearch;
        this.llDateRange = llDateRange;
        this.rlWxMallOrderTitle = rlWxMallOrderTitle;
        this.tvDateRange = tvDateRange;
        this.tvNoDeliveryNum = tvNoDeliveryNum;
        this.tvOrderTotalPrice = tvOrderTotalPrice;
        this.tvThirdSendPrice = tvThirdSendPrice;
        this.vWxMallOrderStatusHeight = vWxMallOrderStatusHeight;
    }

    @NonNull
    public static FragmentWeChatMallOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only provides layout parameters, as with
        // LayoutInflater.
        return ViewDataBinding.<FragmentWeChatMallOrderBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_order, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeChatMallOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the overload that inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view gets no layout parameters from a container.
        return ViewDataBinding.<FragmentWeChatMallOrderBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_order, null, false, component);
    }

    public static FragmentWeChatMallOrderBinding bind(@NonNull View view) {
        // Binds with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeChatMallOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of this layout.
        return (FragmentWeChatMallOrderBinding)bind(component, view, R.layout.fragment_we_chat_mall_order);
    }
}
