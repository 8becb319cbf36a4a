/*
 * Declares the binding for the scan layout, with its two views that have ids held as final fields
 * set once by the constructor. The static inflate overloads create the layout from an inflater,
 * and bind wraps a view that was already inflated. Each short overload fills in the component from
 * DataBindingUtil.getDefaultComponent and delegates to a longer one. Those end in inflateInternal
 * or the base bind, always with activity_tv_box_scan.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_tv_box_scan.xml that have an id.
 */
public abstract class ActivityTvBoxScanBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flScan;

    @NonNull
    public final TextView tvTvBoxScanBack;

    /**
     * _localFieldCount is how many observable fields the concrete subclass watches. The views
     * arrive already located, and each is stored exactly once.
     */
    protected ActivityTvBoxScanBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flScan, TextView tvTvBoxScanBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flScan = flScan;
        this.tvTvBoxScanBack = tvTvBoxScanBack;
    }

    @NonNull
    public static ActivityTvBoxScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; root may be null when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTvBoxScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_tv_box_scan through data binding and returns the
        // binding for its root, typed by the generic argument.
        return ViewDataBinding.<ActivityTvBoxScanBinding>inflateInternal(inflater, R.layout.activity_tv_box_scan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTvBoxScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTvBoxScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<ActivityTvBoxScanBinding>inflateInternal(inflater, R.layout.activity_tv_box_scan, null, false, component);
    }

    public static ActivityTvBoxScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTvBoxScanBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for this view by the scan layout id; the cast narrows
        // the general ViewDataBinding it returns.
        return (ActivityTvBoxScanBinding)bind(component, view, R.layout.activity_tv_box_scan);
    }
}
