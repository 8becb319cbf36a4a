/*
 * Gives typed access to the scan payment failure screen: an included title binding and a text
 * view. It also provides static helpers that inflate R.layout.scan_pay_failed_act or bind an
 * existing view of it. The short helpers fill in DataBindingUtil.getDefaultComponent() and forward
 * to deprecated overloads that call into ViewDataBinding.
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
 * Holds the views of scan_pay_failed_act.xml that have an id.
 */
public abstract class ScanPayFailedActBinding extends ViewDataBinding {

    /**
     * A nested binding for the included title layout, so the title's views are reached through
     * this field.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final TextView tvScanPayFailed;

    /**
     * Both values arrive already created and cast, so these final fields stay fixed for the life
     * of the binding.
     */
    protected ScanPayFailedActBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, TextView tvScanPayFailed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.tvScanPayFailed = tvScanPayFailed;
    }

    @NonNull
    public static ScanPayFailedActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScanPayFailedActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. root is
        // attached only if attachToRoot is true.
        return ViewDataBinding.<ScanPayFailedActBinding>inflateInternal(inflater, R.layout.scan_pay_failed_act, root, attachToRoot, component);
    }

    @NonNull
    public static ScanPayFailedActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScanPayFailedActBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller places the returned root view.
        return ViewDataBinding.<ScanPayFailedActBinding>inflateInternal(inflater, R.layout.scan_pay_failed_act, null, false, component);
    }

    public static ScanPayFailedActBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScanPayFailedActBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and the cast narrows the result to this type.
        return (ScanPayFailedActBinding)bind(component, view, R.layout.scan_pay_failed_act);
    }
}
