/*
 * Abstract binding for view_control that exposes a plain View and two TextViews as final fields,
 * which the subclass constructor fills. The inflate overloads create the layout with the default
 * component or a given one, either detached or under a parent. The bind overloads wrap a view that
 * already exists. Every path goes through the same layout resource, R.layout.view_control.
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
 * Holds the views of view_control.xml that have an id.
 */
public abstract class ViewControlBinding extends ViewDataBinding {

    @NonNull
    public final View generateBarCode;

    @NonNull
    public final TextView startLight;

    @NonNull
    public final TextView tvSelectFromGalanery;

    protected ViewControlBinding(Object _bindingComponent, View _root, int _localFieldCount, View generateBarCode, TextView startLight, TextView tvSelectFromGalanery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.generateBarCode = generateBarCode;
        this.startLight = startLight;
        this.tvSelectFromGalanery = tvSelectFromGalanery;
    }

    @NonNull
    public static ViewControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is also added to root, or root only lends
        // layout params.
        return ViewDataBinding.<ViewControlBinding>inflateInternal(inflater, R.layout.view_control, root, attachToRoot, component);
    }

    @NonNull
    public static ViewControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns a detached view.
        return ViewDataBinding.<ViewControlBinding>inflateInternal(inflater, R.layout.view_control, null, false, component);
    }

    public static ViewControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_control for the cast to this type to hold.
        return (ViewControlBinding)bind(component, view, R.layout.view_control);
    }
}
