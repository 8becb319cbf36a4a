/*
 * Declares the four views of the VIP filter popup that carry ids: a RecyclerView, two TextViews
 * and a plain View. It also provides the static ways to get a binding for R.layout.pop_vip_filter.
 * The class holds no bindable variable; only these view fields are exposed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of pop_vip_filter.xml that have an id.
 */
public abstract class PopVipFilterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvPopupVipFilter;

    @NonNull
    public final TextView tvPopupVipFilterClear;

    @NonNull
    public final TextView tvPopupVipFilterConfirm;

    @NonNull
    public final View vPopupVipFilter;

    /**
     * The fields are final and filled once from views the subclass has already located and cast.
     */
    protected PopVipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPopupVipFilter, TextView tvPopupVipFilterClear, TextView tvPopupVipFilterConfirm, View vPopupVipFilter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPopupVipFilter = rvPopupVipFilter;
        this.tvPopupVipFilterClear = tvPopupVipFilterClear;
        this.tvPopupVipFilterConfirm = tvPopupVipFilterConfirm;
        this.vPopupVipFilter = vPopupVipFilter;
    }

    @NonNull
    public static PopVipFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent so the caller need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopVipFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the returned
        // binding's root is not added to it.
        return ViewDataBinding.<PopVipFilterBinding>inflateInternal(inflater, R.layout.pop_vip_filter, root, attachToRoot, component);
    }

    @NonNull
    public static PopVipFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopVipFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the binding's root
        // view itself.
        return ViewDataBinding.<PopVipFilterBinding>inflateInternal(inflater, R.layout.pop_vip_filter, null, false, component);
    }

    public static PopVipFilterBinding bind(@NonNull View view) {
        // Binds the existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopVipFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id pop_vip_filter tells the library which binding class to build for the
        // view, and the cast narrows the result.
        return (PopVipFilterBinding)bind(component, view, R.layout.pop_vip_filter);
    }
}
