/*
 * Typed holder for the clerk-info list item: one non-null text view, plus static factories for the
 * concrete subclass. The overloads without a component use DataBindingUtil.getDefaultComponent()
 * and delegate to the inflateInternal call with R.layout.listitem_clerk_info. The bind overloads
 * wrap an existing item view, for example one handed to a list adapter. The single field is the
 * only view exposed; the root is reached through getRoot().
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
 * Holds the views of listitem_clerk_info.xml that have an id.
 */
public abstract class ListitemClerkInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvItemTaskExcelName;

    /**
     * The one text view comes from the subclass's slot 1; the field count is forwarded unchanged
     * to the base class.
     */
    protected ListitemClerkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvItemTaskExcelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemTaskExcelName = tvItemTaskExcelName;
    }

    @NonNull
    public static ListitemClerkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemClerkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListitemClerkInfoBinding>inflateInternal(inflater, R.layout.listitem_clerk_info, root, attachToRoot, component);
    }

    @NonNull
    public static ListitemClerkInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemClerkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the item root is returned unattached, as a list usually
        // needs before adding it.
        return ViewDataBinding.<ListitemClerkInfoBinding>inflateInternal(inflater, R.layout.listitem_clerk_info, null, false, component);
    }

    public static ListitemClerkInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListitemClerkInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding from listitem_clerk_info's id; a view from another
        // layout makes the cast fail.
        return (ListitemClerkInfoBinding)bind(component, view, R.layout.listitem_clerk_info);
    }
}
