/*
 * Gives typed access to empty_view_foster_care_live through an inner LinearLayout and a TextView.
 * The static inflate and bind methods go through ViewDataBinding helpers that inflate or scan the
 * layout and return the generated subclass. That subclass passes the two views to the protected
 * constructor. There are no variables, so apart from these factories the fields are all the class
 * exposes.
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

import com.calritia.snailshop.R;

/**
 * Holds the views of empty_view_foster_care_live.xml that have an id.
 */
public abstract class EmptyViewFosterCareLiveBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llFclEmpty;

    @NonNull
    public final TextView tvFclTips;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the generated
     * subclass passes 0.
     */
    protected EmptyViewFosterCareLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFclEmpty, TextView tvFclTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFclEmpty = llFclEmpty;
        this.tvFclTips = tvFclTips;
    }

    @NonNull
    public static EmptyViewFosterCareLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to the four-argument form with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyViewFosterCareLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmptyViewFosterCareLiveBinding>inflateInternal(inflater, R.layout.empty_view_foster_care_live, root, attachToRoot, component);
    }

    @NonNull
    public static EmptyViewFosterCareLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyViewFosterCareLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the root to a container
        // itself.
        return ViewDataBinding.<EmptyViewFosterCareLiveBinding>inflateInternal(inflater, R.layout.empty_view_foster_care_live, null, false, component);
    }

    public static EmptyViewFosterCareLiveBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyViewFosterCareLiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (EmptyViewFosterCareLiveBinding)bind(component, view, R.layout.empty_view_foster_care_live);
    }
}
