/*
 * Exposes the two TextViews of the listview_order_header layout as final fields and offers static
 * factories that inflate that layout or bind to a view already built from it. The subclass
 * constructor passes the found views up here, so the fields are set once and never change. The
 * inflate and bind overloads that take no component fill one in from
 * DataBindingUtil.getDefaultComponent.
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

/**
 * Holds the views of listview_order_header.xml that have an id.
 */
public abstract class ListviewOrderHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvOrderheaderData;

    @NonNull
    public final TextView tvOrderheaderNum;

    /**
     * The two views arrive in the order of their slots in the subclass id table, data before num;
     * since both are TextViews, swapping the parameters would still compile but give each field
     * the other view.
     */
    protected ListviewOrderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvOrderheaderData, TextView tvOrderheaderNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOrderheaderData = tvOrderheaderData;
        this.tvOrderheaderNum = tvOrderheaderNum;
    }

    @NonNull
    public static ListviewOrderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListviewOrderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; in either case the binding for
        // the inflated layout is returned.
        return ViewDataBinding.<ListviewOrderHeaderBinding>inflateInternal(inflater, R.layout.listview_order_header, root, attachToRoot, component);
    }

    @NonNull
    public static ListviewOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListviewOrderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListviewOrderHeaderBinding>inflateInternal(inflater, R.layout.listview_order_header, null, false, component);
    }

    public static ListviewOrderHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListviewOrderHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListviewOrderHeaderBinding)bind(component, view, R.layout.listview_order_header);
    }
}
