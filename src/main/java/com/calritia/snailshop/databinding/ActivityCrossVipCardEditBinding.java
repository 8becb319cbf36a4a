/*
 * Exposes the views of activity_cross_vip_card_edit that carry an id: the nested binding of an
 * included title layout and two ToggleButton switches. Callers get an instance from a static
 * inflate overload or by wrapping an inflated view with bind. ViewDataBinding then builds the
 * matching subclass, which fills the three final fields once in the constructor.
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
import com.zcw.togglebutton.ToggleButton;

/**
 * Holds the views of activity_cross_vip_card_edit.xml that have an id.
 */
public abstract class ActivityCrossVipCardEditBinding extends ViewDataBinding {

    /**
     * A binding of its own for the included title layout rather than a plain view; the title's
     * views are reached through its fields.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final ToggleButton tbVipCardEditHideMini;

    @NonNull
    public final ToggleButton tbVipCardEditHideShop;

    /**
     * Subclasses pass the nested title binding and both toggles; _localFieldCount is the number of
     * observable fields the base class tracks.
     */
    protected ActivityCrossVipCardEditBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, ToggleButton tbVipCardEditHideMini, ToggleButton tbVipCardEditHideShop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.tbVipCardEditHideMini = tbVipCardEditHideMini;
        this.tbVipCardEditHideShop = tbVipCardEditHideShop;
    }

    @NonNull
    public static ActivityCrossVipCardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCrossVipCardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only contributes layout parameters and the tree stays
        // detached.
        return ViewDataBinding.<ActivityCrossVipCardEditBinding>inflateInternal(inflater, R.layout.activity_cross_vip_card_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCrossVipCardEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCrossVipCardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCrossVipCardEditBinding>inflateInternal(inflater, R.layout.activity_cross_vip_card_edit, null, false, component);
    }

    public static ActivityCrossVipCardEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCrossVipCardEditBinding bind(@NonNull View view, @Nullable Object component) {
        // R.layout.activity_cross_vip_card_edit is passed so the base class builds the
        // implementation for this layout.
        return (ActivityCrossVipCardEditBinding)bind(component, view, R.layout.activity_cross_vip_card_edit);
    }
}
