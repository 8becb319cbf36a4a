/*
 * Typed holder for a time-selection block with a radio group and one radio button, plus static
 * factories for the concrete subclass. Factories without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that inflate
 * R.layout.layout_rg_time through inflateInternal. The bind overloads wrap an existing view.
 * rgTime and rbCustom are exposed directly, so callers attach listeners and read the checked state
 * on these views themselves.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of layout_rg_time.xml that have an id.
 */
public abstract class LayoutRgTimeBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton rbCustom;

    @NonNull
    public final RadioGroup rgTime;

    /**
     * The radio button and group arrive already typed from the subclass; nothing is observed here,
     * and the count only sizes base-class tracking.
     */
    protected LayoutRgTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton rbCustom, RadioGroup rgTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbCustom = rbCustom;
        this.rgTime = rgTime;
    }

    @NonNull
    public static LayoutRgTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRgTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutRgTimeBinding>inflateInternal(inflater, R.layout.layout_rg_time, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRgTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRgTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the returned root is detached.
        return ViewDataBinding.<LayoutRgTimeBinding>inflateInternal(inflater, R.layout.layout_rg_time, null, false, component);
    }

    public static LayoutRgTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRgTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id drives which binding the library creates for the view, so the cast needs a
        // view from layout_rg_time.
        return (LayoutRgTimeBinding)bind(component, view, R.layout.layout_rg_time);
    }
}
