/*
 * Declares the view fields and factory methods for the stock filter popup, and a concrete subclass
 * fills in the fields. An instance comes from inflating R.layout.pop_stock_filter or from binding
 * an already inflated view. A click listener passed to setOnClick is kept in mOnClick.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of pop_stock_filter.xml that have an id.
 */
public abstract class PopStockFilterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvFilter;

    @NonNull
    public final RecyclerView rvFilterCategory;

    @NonNull
    public final View vBg;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The subclass hands in the three views already cast, so these final fields are set once and
     * never change afterward.
     */
    protected PopStockFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFilter, RecyclerView rvFilterCategory, View vBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFilter = rvFilter;
        this.rvFilterCategory = rvFilterCategory;
        this.vBg = vBg;
    }

    /**
     * Implementations store the listener and schedule a rebind; null is accepted.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PopStockFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated
        // overloads, which do the actual work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopStockFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root and attaches it only when attachToRoot is
        // true. It returns the binding created for that layout.
        return ViewDataBinding.<PopStockFilterBinding>inflateInternal(inflater, R.layout.pop_stock_filter, root, attachToRoot, component);
    }

    @NonNull
    public static PopStockFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopStockFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout parameters on the XML root element are not applied and the
        // view is left detached.
        return ViewDataBinding.<PopStockFilterBinding>inflateInternal(inflater, R.layout.pop_stock_filter, null, false, component);
    }

    public static PopStockFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopStockFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from pop_stock_filter. The layout id picks the
        // binding class, and the cast narrows the result to this type.
        return (PopStockFilterBinding)bind(component, view, R.layout.pop_stock_filter);
    }
}
