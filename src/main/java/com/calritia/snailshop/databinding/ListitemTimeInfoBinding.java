/*
 * Typed holder for the time-info list item: one non-null text view, plus static factories for the
 * concrete subclass. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the inflateInternal call with
 * R.layout.listitem_time_info. The bind overloads wrap a view that is already inflated. The text
 * view is the only view exposed as a field.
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
 * Holds the views of listitem_time_info.xml that have an id.
 */
public abstract class ListitemTimeInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvItemTaskExcelTime;

    /**
     * Takes the text view that the subclass has found for its id; the count is forwarded unchanged
     * to the base class.
     */
    protected ListitemTimeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvItemTaskExcelTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemTaskExcelTime = tvItemTaskExcelTime;
    }

    @NonNull
    public static ListitemTimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemTimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListitemTimeInfoBinding>inflateInternal(inflater, R.layout.listitem_time_info, root, attachToRoot, component);
    }

    @NonNull
    public static ListitemTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemTimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller decides where the item goes.
        return ViewDataBinding.<ListitemTimeInfoBinding>inflateInternal(inflater, R.layout.listitem_time_info, null, false, component);
    }

    public static ListitemTimeInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListitemTimeInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the binding by listitem_time_info's id, and the cast fails for a
        // view from any other layout.
        return (ListitemTimeInfoBinding)bind(component, view, R.layout.listitem_time_info);
    }
}
