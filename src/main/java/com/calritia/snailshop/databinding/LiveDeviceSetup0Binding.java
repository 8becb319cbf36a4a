/*
 * Holds the two ImageViews of the live_device_setup_0 layout and provides the static inflate and
 * bind factories that produce a binding for it. Every factory ends in a base-class call keyed by
 * R.layout.live_device_setup_0, which picks the concrete binding. The fields are filled once by
 * the subclass constructor and are final afterwards.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of live_device_setup_0.xml that have an id.
 */
public abstract class LiveDeviceSetup0Binding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLiveDeviceBind;

    @NonNull
    public final ImageView ivLiveDeviceInfo;

    /**
     * Parameter order, bind then info, follows slots 1 and 2 of the subclass id table.
     */
    protected LiveDeviceSetup0Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLiveDeviceBind, ImageView ivLiveDeviceInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLiveDeviceBind = ivLiveDeviceBind;
        this.ivLiveDeviceInfo = ivLiveDeviceInfo;
    }

    @NonNull
    public static LiveDeviceSetup0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveDeviceSetup0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LiveDeviceSetup0Binding>inflateInternal(inflater, R.layout.live_device_setup_0, root, attachToRoot, component);
    }

    @NonNull
    public static LiveDeviceSetup0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveDeviceSetup0Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This form inflates with no parent and does not attach, leaving the caller to add
        // binding.getRoot() to a container.
        return ViewDataBinding.<LiveDeviceSetup0Binding>inflateInternal(inflater, R.layout.live_device_setup_0, null, false, component);
    }

    public static LiveDeviceSetup0Binding bind(@NonNull View view) {
        // Use on a view already inflated from live_device_setup_0; the default component is looked
        // up again on each call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveDeviceSetup0Binding bind(@NonNull View view, @Nullable Object component) {
        return (LiveDeviceSetup0Binding)bind(component, view, R.layout.live_device_setup_0);
    }
}
