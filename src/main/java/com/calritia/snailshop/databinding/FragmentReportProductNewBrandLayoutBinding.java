/*
 * Gives typed access to the brand section of the product report: a pie chart from the
 * MPAndroidChart library, a plain View and a RecyclerView. All three are set once through the
 * protected constructor. Instances come from the static inflate and bind overloads, which pass
 * R.layout.fragment_report_product_new_brand_layout to ViewDataBinding, so the concrete subclass
 * is chosen by layout. The product report binding also holds this class as an included child.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of fragment_report_product_new_brand_layout.xml that have an id.
 */
public abstract class FragmentReportProductNewBrandLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.github.mikephil.charting.charts.PieChart chartReportProduct;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View layoutRpBrand;

    @NonNull
    public final RecyclerView rvReportBrand;

    /**
     * _localFieldCount comes from the subclass, which passes 0.
     */
    protected FragmentReportProductNewBrandLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.mikephil.charting.charts.PieChart chartReportProduct, View layoutRpBrand, RecyclerView rvReportBrand) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartReportProduct = chartReportProduct;
        this.layoutRpBrand = layoutRpBrand;
        this.rvReportBrand = rvReportBrand;
    }

    @NonNull
    public static FragmentReportProductNewBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportProductNewBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding; its root view is added to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentReportProductNewBrandLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_product_new_brand_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReportProductNewBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportProductNewBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attaches nothing.
        return ViewDataBinding.<FragmentReportProductNewBrandLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_product_new_brand_layout, null, false, component);
    }

    public static FragmentReportProductNewBrandLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportProductNewBrandLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated brand layout.
        return (FragmentReportProductNewBrandLayoutBinding)bind(component, view, R.layout.fragment_report_product_new_brand_layout);
    }
}
