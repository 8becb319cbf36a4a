/*
 * Declares the views of the member check settings screen and static factories that create or
 * attach a concrete binding for it. The fields are the included title binding, a RecyclerView, a
 * SmartRefreshLayout and a ToggleButton. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_member_check_settings layout id. Every bind
 * overload ends in ViewDataBinding.bind with that id. The overloads without a component pass
 * DataBindingUtil's default one, and a subclass supplies the views through the constructor.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zcw.togglebutton.ToggleButton;

/**
 * Holds the views of activity_member_check_settings.xml that have an id.
 */
public abstract class ActivityMemberCheckSettingsBinding extends ViewDataBinding {

    /**
     * A binding object for the included layout, not a View; its own views are reached through its
     * fields.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final RecyclerView rvMemberCheckSettings;

    @NonNull
    public final SmartRefreshLayout srlMemberCheckSettings;

    @NonNull
    public final ToggleButton tbMemberCheckSettings;

    /**
     * The subclass passes views it has already found; _localFieldCount is how many observed fields
     * the base class allocates for change tracking.
     */
    protected ActivityMemberCheckSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, RecyclerView rvMemberCheckSettings, SmartRefreshLayout srlMemberCheckSettings, ToggleButton tbMemberCheckSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rvMemberCheckSettings = rvMemberCheckSettings;
        this.srlMemberCheckSettings = srlMemberCheckSettings;
        this.tbMemberCheckSettings = tbMemberCheckSettings;
    }

    @NonNull
    public static ActivityMemberCheckSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil currently holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMemberCheckSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<ActivityMemberCheckSettingsBinding>inflateInternal(inflater, R.layout.activity_member_check_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMemberCheckSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMemberCheckSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout is inflated detached and has no container to take layout
        // parameters from.
        return ViewDataBinding.<ActivityMemberCheckSettingsBinding>inflateInternal(inflater, R.layout.activity_member_check_settings, null, false, component);
    }

    public static ActivityMemberCheckSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMemberCheckSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_member_check_settings.
        return (ActivityMemberCheckSettingsBinding)bind(component, view, R.layout.activity_member_check_settings);
    }
}
