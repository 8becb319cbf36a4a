package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of fragment_report_product_new_category_layout.xml that have an id.
 */
public abstract class FragmentReportProductNewCategoryLayoutBinding extends ViewDataBinding {

    protected FragmentReportProductNewCategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentReportProductNewCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportProductNewCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentReportProductNewCategoryLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_product_new_category_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReportProductNewCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportProductNewCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentReportProductNewCategoryLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_product_new_category_layout, null, false, component);
    }

    public static FragmentReportProductNewCategoryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportProductNewCategoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentReportProductNewCategoryLayoutBinding)bind(component, view, R.layout.fragment_report_product_new_category_layout);
    }
}
