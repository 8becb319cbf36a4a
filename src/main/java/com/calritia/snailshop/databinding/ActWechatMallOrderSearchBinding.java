/*
 * Holds typed references to the views of act_wechat_mall_order_search: a search input, a back
 * icon, a title row, a list with its refresh container, and a search text. The constructor only
 * stores views a subclass passes in, and no bindable variables are declared. The static inflate
 * overloads create an instance from R.layout.act_wechat_mall_order_search, with or without a
 * parent. The bind overloads attach to a view already inflated from that layout. Overloads without
 * a component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.snail.common.weight.ClearEditText;

/**
 * Holds the views of act_wechat_mall_order_search.xml that have an id.
 */
public abstract class ActWechatMallOrderSearchBinding extends ViewDataBinding {

    /**
     * Search input, typed as the project's ClearEditText from com.snail.common.weight.
     */
    @NonNull
    public final ClearEditText edWxMallOrderSearch;

    @NonNull
    public final ImageView ivWxMallBack;

    @NonNull
    public final LinearLayout rlWxMallOrderTitle;

    /**
     * The list is held together with srlSimple, the SmartRefreshLayout wrapping it for
     * pull-to-refresh.
     */
    @NonNull
    public final RecyclerView rvSimple;

    @NonNull
    public final SmartRefreshLayout srlSimple;

    @NonNull
    public final TextView tvWxMallOrderSearch;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the views follow in the order the
     * fields are declared.
     */
    protected ActWechatMallOrderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearEditText edWxMallOrderSearch, ImageView ivWxMallBack, LinearLayout rlWxMallOrderTitle, RecyclerView rvSimple, SmartRefreshLayout srlSimple, TextView tvWxMallOrderSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edWxMallOrderSearch = edWxMallOrderSearch;
        this.ivWxMallBack = ivWxMallBack;
        this.rlWxMallOrderTitle = rlWxMallOrderTitle;
        this.rvSimple = rvSimple;
        this.srlSimple = srlSimple;
        this.tvWxMallOrderSearch = tvWxMallOrderSearch;
    }

    @NonNull
    public static ActWechatMallOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form that supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActWechatMallOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.act_wechat_mall_order_search under root; it is attached to root only
        // when attachToRoot is true.
        return ViewDataBinding.<ActWechatMallOrderSearchBinding>inflateInternal(inflater, R.layout.act_wechat_mall_order_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActWechatMallOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActWechatMallOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the returned root view is not attached anywhere yet.
        return ViewDataBinding.<ActWechatMallOrderSearchBinding>inflateInternal(inflater, R.layout.act_wechat_mall_order_search, null, false, component);
    }

    public static ActWechatMallOrderSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActWechatMallOrderSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view rather than inflating; the cast assumes the view's layout is this
        // one.
        return (ActWechatMallOrderSearchBinding)bind(component, view, R.layout.act_wechat_mall_order_search);
    }
}
