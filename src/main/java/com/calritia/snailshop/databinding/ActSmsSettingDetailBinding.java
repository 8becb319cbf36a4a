/*
 * Holds typed references to the views of act_sms_setting_detail that need code access: the
 * included title binding, the RecyclerView and the tip TextView. The constructor only stores what
 * a subclass passes in. The static inflate and bind overloads create or attach an instance for
 * R.layout.act_sms_setting_detail. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which hand the work
 * to ViewDataBinding.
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
 * Holds the views of act_sms_setting_detail.xml that have an id.
 */
public abstract class ActSmsSettingDetailBinding extends ViewDataBinding {

    /**
     * Nested binding of the included title layout; its own views are reached through this object
     * rather than by id lookup.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final RecyclerView rvSmsSetting;

    @NonNull
    public final TextView tvSmsSettingTip;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the subclass shown passes
     * 1, for the included title.
     */
    protected ActSmsSettingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, RecyclerView rvSmsSetting, TextView tvSmsSettingTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rvSmsSetting = rvSmsSetting;
        this.tvSmsSettingTip = tvSmsSettingTip;
    }

    @NonNull
    public static ActSmsSettingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmsSettingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root;
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<ActSmsSettingDetailBinding>inflateInternal(inflater, R.layout.act_sms_setting_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActSmsSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmsSettingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<ActSmsSettingDetailBinding>inflateInternal(inflater, R.layout.act_sms_setting_detail, null, false, component);
    }

    public static ActSmsSettingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSmsSettingDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to an already inflated view instead of inflating again; the cast
        // assumes the view comes from R.layout.act_sms_setting_detail.
        return (ActSmsSettingDetailBinding)bind(component, view, R.layout.act_sms_setting_detail);
    }
}
