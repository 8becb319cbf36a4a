/*
 * Declares the holder for the profit setting screen: the included title binding, a toggle button
 * and a title TextView, all from act_profit_setting. It declares no bindable variables, so after
 * binding, callers only use the view fields. Instances come from the inflate overloads or from
 * bind on an existing root. The short forms pass DataBindingUtil's default component to the
 * deprecated forms.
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

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Holds the views of act_profit_setting.xml that have an id.
 */
public abstract class ActProfitSettingBinding extends ViewDataBinding {

    /**
     * Nested binding of the included title layout. Its views are reached through it, not through
     * fields here.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * Switch widget from the zcw togglebutton library.
     */
    @NonNull
    public final ToggleButton tbPsSwitch;

    @NonNull
    public final TextView tvPsTitle;

    /**
     * Subclasses pass the located views in parameter order, and _localFieldCount sizes the set of
     * observed fields.
     */
    protected ActProfitSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, ToggleButton tbPsSwitch, TextView tvPsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.tbPsSwitch = tbPsSwitch;
        this.tvPsTitle = tvPsTitle;
    }

    /**
     * With attachToRoot false, root only provides layout parameters, as with
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActProfitSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The other inflate overloads arrive here, and component is forwarded unchanged.
     */
    @NonNull
    @Deprecated
    public static ActProfitSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActProfitSettingBinding>inflateInternal(inflater, R.layout.act_profit_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActProfitSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActProfitSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActProfitSettingBinding>inflateInternal(inflater, R.layout.act_profit_setting, null, false, component);
    }

    /**
     * view should be the root of an inflated act_profit_setting hierarchy.
     */
    public static ActProfitSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast narrows the plain ViewDataBinding returned by the base bind.
     */
    @Deprecated
    public static ActProfitSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActProfitSettingBinding)bind(component, view, R.layout.act_profit_setting);
    }
}
