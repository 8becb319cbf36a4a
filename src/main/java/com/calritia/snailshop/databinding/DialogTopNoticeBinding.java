/*
 * Declares the handles for the content and title TextViews in dialog_top_notice, assigned once by
 * the constructor. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a root view that is already inflated. The
 * overloads without a component parameter forward DataBindingUtil's default component.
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
 * Holds the views of dialog_top_notice.xml that have an id.
 */
public abstract class DialogTopNoticeBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Content comes before title. Both are TextViews, so a subclass that swaps them still compiles
     * but fills the fields wrongly.
     */
    protected DialogTopNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogTopNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated root is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTopNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogTopNoticeBinding>inflateInternal(inflater, R.layout.dialog_top_notice, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTopNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTopNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view gets no container layout parameters.
        return ViewDataBinding.<DialogTopNoticeBinding>inflateInternal(inflater, R.layout.dialog_top_notice, null, false, component);
    }

    public static DialogTopNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTopNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated dialog_top_notice layout, or the cast fails.
        return (DialogTopNoticeBinding)bind(component, view, R.layout.dialog_top_notice);
    }
}
