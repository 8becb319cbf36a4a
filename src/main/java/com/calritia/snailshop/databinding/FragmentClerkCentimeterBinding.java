/*
 * Gives typed access to fragment_clerk_centimeter through eight views with ids: two LinearLayouts,
 * a RecyclerView, a SmartRefreshLayout and four TextViews. Callers obtain an instance through the
 * static inflate or bind methods, which delegate to ViewDataBinding helpers. Those helpers inflate
 * or scan the layout and return the generated subclass. The subclass locates the views and passes
 * them to the protected constructor in the order its parameters list them. No variables are
 * declared here, so beyond what ViewDataBinding keeps, the fields are the binding's whole state.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_clerk_centimeter.xml that have an id.
 */
public abstract class FragmentClerkCentimeterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llFragmentCcDate;

    @NonNull
    public final LinearLayout llFragmentCcTotalGrossProfit;

    @NonNull
    public final RecyclerView rvFragmentCc;

    @NonNull
    public final SmartRefreshLayout srlFragmentCc;

    @NonNull
    public final TextView tvFragmentCcDate;

    @NonNull
    public final TextView tvFragmentCcTotalCommission;

    @NonNull
    public final TextView tvFragmentCcTotalGrossProfit;

    @NonNull
    public final TextView tvFragmentCcTotalSale;

    /**
     * The parameter order must match the generated subclass's super call. The views are passed by
     * position and several share a type, so swapping two of them would still compile.
     */
    protected FragmentClerkCentimeterBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFragmentCcDate, LinearLayout llFragmentCcTotalGrossProfit, RecyclerView rvFragmentCc, SmartRefreshLayout srlFragmentCc, TextView tvFragmentCcDate, TextView tvFragmentCcTotalCommission, TextView tvFragmentCcTotalGrossProfit, TextView tvFragmentCcTotalSale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFragmentCcDate = llFragmentCcDate;
        this.llFragmentCcTotalGrossProfit = llFragmentCcTotalGrossProfit;
        this.rvFragmentCc = rvFragmentCc;
        this.srlFragmentCc = srlFragmentCc;
        this.tvFragmentCcDate = tvFragmentCcDate;
        this.tvFragmentCcTotalCommission = tvFragmentCcTotalCommission;
        this.tvFragmentCcTotalGrossProfit = tvFragmentCcTotalGrossProfit;
        this.tvFragmentCcTotalSale = tvFragmentCcTotalSale;
    }

    @NonNull
    public static FragmentClerkCentimeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shortcut that supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClerkCentimeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_clerk_centimeter under root, attaching it only if
        // attachToRoot is true.
        return ViewDataBinding.<FragmentClerkCentimeterBinding>inflateInternal(inflater, R.layout.fragment_clerk_centimeter, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentClerkCentimeterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClerkCentimeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root is returned detached and without container layout params.
        return ViewDataBinding.<FragmentClerkCentimeterBinding>inflateInternal(inflater, R.layout.fragment_clerk_centimeter, null, false, component);
    }

    public static FragmentClerkCentimeterBinding bind(@NonNull View view) {
        // Binds an existing view tree instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClerkCentimeterBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts the result to this type.
        return (FragmentClerkCentimeterBinding)bind(component, view, R.layout.fragment_clerk_centimeter);
    }
}
