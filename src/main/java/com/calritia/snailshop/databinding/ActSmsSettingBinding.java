/*
 * Exposes the views of the SMS setting screen as typed fields: the included title's binding and a
 * RecyclerView. Every static inflate or bind method passes R.layout.act_sms_setting to a
 * ViewDataBinding helper, which builds the concrete subclass. That subclass finds the title
 * binding and the list and hands them to the protected constructor, which stores each in a final
 * field.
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
 * Holds the views of act_sms_setting.xml that have an id.
 */
public abstract class ActSmsSettingBinding extends ViewDataBinding {

    /**
     * This is the title layout's binding object; the title's views are reached through its fields.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * Only the list reference is held; nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvSmsSetting;

    /**
     * The subclass passes the title binding first and the list second; _localFieldCount sizes the
     * base class's observable slots.
     */
    protected ActSmsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, RecyclerView rvSmsSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rvSmsSetting = rvSmsSetting;
    }

    /**
     * Delegates with the default component; root gives layout parameters and, if attachToRoot is
     * true, also receives the view.
     */
    @NonNull
    public static ActSmsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActSmsSettingBinding>inflateInternal(inflater, R.layout.act_sms_setting, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller is responsible for attaching the returned root.
     */
    @NonNull
    public static ActSmsSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActSmsSettingBinding>inflateInternal(inflater, R.layout.act_sms_setting, null, false, component);
    }

    /**
     * Binds an existing view tree of this layout using the default component.
     */
    public static ActSmsSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSmsSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActSmsSettingBinding)bind(component, view, R.layout.act_sms_setting);
    }
}
