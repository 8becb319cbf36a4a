/*
 * Declares the typed view references for the procurement log layout and the static factories that
 * inflate or bind it. The fields are final and set once by the constructor, which a subclass calls
 * after it has located each view. The two included layouts are held as their own binding objects
 * rather than as plain views. Every factory ends in the library's inflateInternal or bind with the
 * same layout resource, and the overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

public abstract class ActivityProcurementLogsLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout clProcurementRecordDate;
    @NonNull
    public final ClearEditText edProcurementRecordSearch;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;
    @NonNull
    public final IncludeTitleBinding includeTitle;
    @NonNull
    public final TextView tvProcurementRecordEndTime;
    @NonNull
    public final TextView tvProcurementRecordPrice;
    @NonNull
    public final TextView tvProcurementRecordStartTime;
    @NonNull
    public final TextView tvProcurementRecordStorage;
    /**
     * _localFieldCount is how many observed fields the subclass tracks;
     * ActivityProcurementLogsLayoutBindingImpl passes 2, one for each included binding.
     */
    protected ActivityProcurementLogsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   ConstraintLayout clProcurementRecordDate,
                                                   ClearEditText edProcurementRecordSearch, Guideline guideline,
                                                   IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, IncludeTitleBinding includeTitle,
                                                   TextView tvProcurementRecordEndTime, TextView tvProcurementRecordPrice,
                                                   TextView tvProcurementRecordStartTime, TextView tvProcurementRecordStorage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clProcurementRecordDate = clProcurementRecordDate;
        this.edProcurementRecordSearch = edProcurementRecordSearch;
        this.guideline = guideline;
        this.includeRecycler = includeRecycler;
        this.includeTitle = includeTitle;
        this.tvProcurementRecordEndTime = tvProcurementRecordEndTime;
        this.tvProcurementRecordPrice = tvProcurementRecordPrice;
        this.tvProcurementRecordStartTime = tvProcurementRecordStartTime;
        this.tvProcurementRecordStorage = tvProcurementRecordStorage;
    }

    @NonNull
    public static ActivityProcurementLogsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes to the deprecated overload with the default component, so both overloads share
        // one inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProcurementLogsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root
        // view, and the result is not added to it.
        return ViewDataBinding.<ActivityProcurementLogsLayoutBinding>inflateInternal(inflater, R.layout.activity_procurement_logs_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProcurementLogsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProcurementLogsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view's layout attributes are not resolved against
        // any container.
        return ViewDataBinding.<ActivityProcurementLogsLayoutBinding>inflateInternal(inflater, R.layout.activity_procurement_logs_layout, null, false, component);
    }

    public static ActivityProcurementLogsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProcurementLogsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root inflated from activity_procurement_logs_layout, and the
        // result is cast to this type.
        return (ActivityProcurementLogsLayoutBinding) bind(component, view, R.layout.activity_procurement_logs_layout);
    }
}
