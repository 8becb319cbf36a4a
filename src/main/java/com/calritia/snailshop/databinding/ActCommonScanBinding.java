/*
 * Exposes the scan layout's frame container and included title as public fields, and builds
 * instances either by inflating the layout or by binding an existing view. Overloads without a
 * component pass DataBindingUtil's default component, and every path names
 * R.layout.act_common_scan.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of act_common_scan.xml that have an id.
 */
public abstract class ActCommonScanBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flScan;

    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * Only stores the two views; the local field count is handed to the base class.
     */
    protected ActCommonScanBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flScan, IncludeTitleBinding includeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flScan = flScan;
        this.includeTitle = includeTitle;
    }

    @NonNull
    public static ActCommonScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; root also supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActCommonScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActCommonScanBinding>inflateInternal(inflater, R.layout.act_common_scan, root, attachToRoot, component);
    }

    @NonNull
    public static ActCommonScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActCommonScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the layout's root view gets no layout parameters
        // from a parent.
        return ViewDataBinding.<ActCommonScanBinding>inflateInternal(inflater, R.layout.act_common_scan, null, false, component);
    }

    public static ActCommonScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActCommonScanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from act_common_scan.
        return (ActCommonScanBinding)bind(component, view, R.layout.act_common_scan);
    }
}
