/*
 * Provides the confirm TextView of the live_device_setup_1 layout as a final field, along with the
 * static inflate and bind factories for that layout. Inflate calls go through inflateInternal with
 * the layout id and, if none is given, the default component. Bind calls wrap a view that was
 * already inflated, so the same field is reached either way.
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

/**
 * Holds the views of live_device_setup_1.xml that have an id.
 */
public abstract class LiveDeviceSetup1Binding extends ViewDataBinding {

    @NonNull
    public final TextView btnLiveDeviceStep1Confirm;

    /**
     * The view is the one the subclass found in slot 1; the subclass passes 0 for _localFieldCount
     * since it observes no fields.
     */
    protected LiveDeviceSetup1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnLiveDeviceStep1Confirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLiveDeviceStep1Confirm = btnLiveDeviceStep1Confirm;
    }

    @NonNull
    public static LiveDeviceSetup1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveDeviceSetup1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent root may be null; with attachToRoot false the view is only created, not added
        // to it.
        return ViewDataBinding.<LiveDeviceSetup1Binding>inflateInternal(inflater, R.layout.live_device_setup_1, root, attachToRoot, component);
    }

    @NonNull
    public static LiveDeviceSetup1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveDeviceSetup1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LiveDeviceSetup1Binding>inflateInternal(inflater, R.layout.live_device_setup_1, null, false, component);
    }

    public static LiveDeviceSetup1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveDeviceSetup1Binding bind(@NonNull View view, @Nullable Object component) {
        return (LiveDeviceSetup1Binding)bind(component, view, R.layout.live_device_setup_1);
    }
}
