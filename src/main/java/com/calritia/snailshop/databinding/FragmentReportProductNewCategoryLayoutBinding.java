/*
 * Holds typed handles to the category section of the product report: a pie chart, a plain View,
 * three LinearLayouts, a RecyclerView and seven TextViews. All of them are assigned once by the
 * protected constructor. The static inflate and bind overloads get instances by passing
 * R.layout.fragment_report_product_new_category_layout to ViewDataBinding. The product report
 * binding holds this class as an included child and sets its click listener on
 * llReportProductProportion and llReportProductServerProportion.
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

/**
 * Holds the views of fragment_report_product_new_category_layout.xml that have an id.
 */
public abstract class FragmentReportProductNewCategoryLayoutBinding extends ViewDataBinding {

    /**
     * A pie chart view from MPAndroidChart; the field is final and non-null, so the layout must
     * contain it.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.PieChart chartReportProduct;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View layoutRpCategory;

    @NonNull
    public final LinearLayout llReportProductMonth;

    /**
     * Receives the shared onClick listener from the product report binding whenever that binding
     * rebinds with its click bit or its full-rebind bit set.
     */
    @NonNull
    public final LinearLayout llReportProductProportion;

    /**
     * Gets the same listener as llReportProductProportion, so clicks on both reach one handler.
     */
    @NonNull
    public final LinearLayout llReportProductServerProportion;

    @NonNull
    public final RecyclerView rvReportProduct;

    @NonNull
    public final TextView tvReportProductContrast;

    @NonNull
    public final TextView tvReportProductNoData;

    @NonNull
    public final TextView tvReportProductProfit;

    @NonNull
    public final TextView tvReportProductProportion;

    @NonNull
    public final TextView tvReportProductServerProportion;

    @NonNull
    public final TextView tvReportProductServerSum;

    @NonNull
    public final TextView tvReportProductSum;

    /**
     * Parameters follow the alphabetical order of the fields, not the layout order; a subclass
     * must pass the views in exactly this sequence, since many share a type and a swap would still
     * compile.
     */
    protected FragmentReportProductNewCategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.mikephil.charting.charts.PieChart chartReportProduct, View layoutRpCategory, LinearLayout llReportProductMonth, LinearLayout llReportProductProportion, LinearLayout llReportProductServerProportion, RecyclerView rvReportProduct, TextView tvReportProductContrast, TextView tvReportProductNoData, TextView tvReportProductProfit, TextView tvReportProductProportion, TextView tvReportProductServerProportion, TextView tvReportProductServerSum, TextView tvReportProductSum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartReportProduct = chartReportProduct;
        this.layoutRpCategory = layoutRpCategory;
        this.llReportProductMonth = llReportProductMonth;
        this.llReportProductProportion = llReportProductProportion;
        this.llReportProductServerProportion = llReportProductServerProportion;
        this.rvReportProduct = rvReportProduct;
        this.tvReportProductContrast = tvReportProductContrast;
        this.tvReportProductNoData = tvReportProductNoData;
        this.tvReportProductProfit = tvReportProductProfit;
        this.tvReportProductProportion = tvReportProductProportion;
        this.tvReportProductServerProportion = tvReportProductServerProportion;
        this.tvReportProductServerSum = tvReportProductServerSum;
        this.tvReportProductSum = tvReportProductSum;
    }

    @NonNull
    public static FragmentReportProductNewCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportProductNewCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding; its root view is attached only when attachToRoot is true.
        return ViewDataBinding.<FragmentReportProductNewCategoryLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_product_new_category_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReportProductNewCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportProductNewCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given; the caller attaches getRoot() itself.
        return ViewDataBinding.<FragmentReportProductNewCategoryLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_product_new_category_layout, null, false, component);
    }

    public static FragmentReportProductNewCategoryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportProductNewCategoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated category layout.
        return (FragmentReportProductNewCategoryLayoutBinding)bind(component, view, R.layout.fragment_report_product_new_category_layout);
    }
}
