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
 * Holds the views of activity_live_device_setup.xml that have an id.
 */
public abstract class ActivityLiveDeviceSetupBinding extends ViewDataBinding {

    protected ActivityLiveDeviceSetupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityLiveDeviceSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLiveDeviceSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLiveDeviceSetupBinding>inflateInternal(inflater, R.layout.activity_live_device_setup, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLiveDeviceSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLiveDeviceSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLiveDeviceSetupBinding>inflateInternal(inflater, R.layout.activity_live_device_setup, null, false, component);
    }

    public static ActivityLiveDeviceSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveDeviceSetupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLiveDeviceSetupBinding)bind(component, view, R.layout.activity_live_device_setup);
    }
}
