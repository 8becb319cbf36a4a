/*
 * Abstract binding for view_pay_way that exposes two LinearLayouts and three RecyclerViews as
 * final fields, set once by the subclass. The inflate overloads create the layout detached or
 * under a parent, with the default component or a given one. bind wraps an existing view of this
 * layout. The RecyclerViews arrive without adapters or layout managers, and the binding's users
 * must set them.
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

import com.calritia.snailshop.R;

/**
 * Holds the views of view_pay_way.xml that have an id.
 */
public abstract class ViewPayWayBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llViewPayWay;

    @NonNull
    public final LinearLayout llViewPayWayRefund;

    @NonNull
    public final RecyclerView rvViewPayWayOther;

    @NonNull
    public final RecyclerView rvViewPayWayRefund;

    @NonNull
    public final RecyclerView rvViewPayWayScan;

    protected ViewPayWayBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llViewPayWay, LinearLayout llViewPayWayRefund, RecyclerView rvViewPayWayOther, RecyclerView rvViewPayWayRefund, RecyclerView rvViewPayWayScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llViewPayWay = llViewPayWay;
        this.llViewPayWayRefund = llViewPayWayRefund;
        this.rvViewPayWayOther = rvViewPayWayOther;
        this.rvViewPayWayRefund = rvViewPayWayRefund;
        this.rvViewPayWayScan = rvViewPayWayScan;
    }

    @NonNull
    public static ViewPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes DataBindingUtil's default component, then uses the same path as the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives layout params, and attachToRoot decides whether the inflated view is added to
        // it.
        return ViewDataBinding.<ViewPayWayBinding>inflateInternal(inflater, R.layout.view_pay_way, root, attachToRoot, component);
    }

    @NonNull
    public static ViewPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached view with no parent layout params.
        return ViewDataBinding.<ViewPayWayBinding>inflateInternal(inflater, R.layout.view_pay_way, null, false, component);
    }

    public static ViewPayWayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPayWayBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; it must come from view_pay_way for the cast to this type to
        // hold.
        return (ViewPayWayBinding)bind(component, view, R.layout.view_pay_way);
    }
}
