/*
 * Gives typed access to the date row and the start and end time texts of the custom report time
 * layout, plus static ways to inflate it or bind an existing view. Overloads without a component
 * take the default one and forward to overloads that call ViewDataBinding with
 * R.layout.include_report_custom_time. The constructor stores the three views it gets from a
 * subclass once, in final fields.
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
 * Holds the views of include_report_custom_time.xml that have an id.
 */
public abstract class IncludeReportCustomTimeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llRstDate;

    @NonNull
    public final TextView tvRstEndTime;

    @NonNull
    public final TextView tvRstStartTime;

    /**
     * Parameters come in field order (the row, then end time, then start time), matching slots 1
     * to 3 in the subclass.
     */
    protected IncludeReportCustomTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRstDate, TextView tvRstEndTime, TextView tvRstStartTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRstDate = llRstDate;
        this.tvRstEndTime = tvRstEndTime;
        this.tvRstStartTime = tvRstStartTime;
    }

    /**
     * With attachToRoot false, the returned view is not added to root.
     */
    @NonNull
    public static IncludeReportCustomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeReportCustomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeReportCustomTimeBinding>inflateInternal(inflater, R.layout.include_report_custom_time, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeReportCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is used, so the caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static IncludeReportCustomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeReportCustomTimeBinding>inflateInternal(inflater, R.layout.include_report_custom_time, null, false, component);
    }

    public static IncludeReportCustomTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the shared bind building this layout's binding for view.
     */
    @Deprecated
    public static IncludeReportCustomTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeReportCustomTimeBinding)bind(component, view, R.layout.include_report_custom_time);
    }
}
