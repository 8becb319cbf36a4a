/*
 * Abstract binding for title_scan_code that exposes the back LinearLayout and the bar-code
 * TextView as final fields, both set once by the subclass constructor. Each inflate overload
 * inflates the layout with the default component or a given one, and may place it into a parent.
 * bind wraps a view that is already inflated from the same layout.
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
 * Holds the views of title_scan_code.xml that have an id.
 */
public abstract class TitleScanCodeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llScanCodeBack;

    @NonNull
    public final TextView tvScanCodeBarCode;

    protected TitleScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llScanCodeBack, TextView tvScanCodeBarCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llScanCodeBack = llScanCodeBack;
        this.tvScanCodeBarCode = tvScanCodeBarCode;
    }

    @NonNull
    public static TitleScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component from DataBindingUtil to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root only supplies layout params, and attachToRoot decides whether the new view is
        // also added to it.
        return ViewDataBinding.<TitleScanCodeBinding>inflateInternal(inflater, R.layout.title_scan_code, root, attachToRoot, component);
    }

    @NonNull
    public static TitleScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false gives a detached view with no parent layout params.
        return ViewDataBinding.<TitleScanCodeBinding>inflateInternal(inflater, R.layout.title_scan_code, null, false, component);
    }

    public static TitleScanCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleScanCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view passed in must come from title_scan_code.
        return (TitleScanCodeBinding)bind(component, view, R.layout.title_scan_code);
    }
}
