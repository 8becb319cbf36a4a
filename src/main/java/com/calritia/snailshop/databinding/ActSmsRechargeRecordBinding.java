/*
 * Gives typed access to the SMS recharge record screen, which consists of two included layouts: a
 * recycler layout with swipe refresh and a title. Both fields are binding objects of those
 * layouts, not views. The static inflate and bind methods all pass
 * R.layout.act_sms_recharge_record to a ViewDataBinding helper that builds the concrete subclass.
 * That subclass hands the two bindings to the protected constructor, which stores them once.
 */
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
 * Holds the views of act_sms_recharge_record.xml that have an id.
 */
public abstract class ActSmsRechargeRecordBinding extends ViewDataBinding {

    /**
     * The included recycler layout's binding; reach its list and refresh views through its own
     * fields.
     */
    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * The parameter order, recycler first and then title, must match what the subclass passes in;
     * _localFieldCount reserves observable slots.
     */
    protected ActSmsRechargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, IncludeTitleBinding includeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
        this.includeTitle = includeTitle;
    }

    /**
     * Uses the default component; attachToRoot true adds the inflated view to root right away.
     */
    @NonNull
    public static ActSmsRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmsRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActSmsRechargeRecordBinding>inflateInternal(inflater, R.layout.act_sms_recharge_record, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and without attaching, so the caller places the root view.
     */
    @NonNull
    public static ActSmsRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmsRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActSmsRechargeRecordBinding>inflateInternal(inflater, R.layout.act_sms_recharge_record, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout with the default component.
     */
    public static ActSmsRechargeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSmsRechargeRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActSmsRechargeRecordBinding)bind(component, view, R.layout.act_sms_recharge_record);
    }
}
