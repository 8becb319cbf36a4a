/*
 * Declares the typed handles for the live-device-setup layout: a back ImageView, a right-hand
 * title TextView and three ViewStubs for setup steps 0 to 2, each held as a ViewStubProxy. A proxy
 * gives access to its stub before inflation and to the inflated view and its binding after, so a
 * step can be inflated only when it is needed. The fields are set once through the protected
 * constructor. The static inflate and bind methods pass DataBindingUtil's default component to the
 * deprecated forms, which work by the layout's resource id.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_live_device_setup.xml that have an id.
 */
public abstract class ActivityLiveDeviceSetupBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDarkBack;

    @NonNull
    public final TextView tvTitleRight;

    /**
     * Proxy for the step-0 stub; its binding stays null until the stub is inflated. Steps 1 and 2
     * work the same way.
     */
    @NonNull
    public final ViewStubProxy vsLdStep0;

    @NonNull
    public final ViewStubProxy vsLdStep1;

    @NonNull
    public final ViewStubProxy vsLdStep2;

    protected ActivityLiveDeviceSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDarkBack, TextView tvTitleRight, ViewStubProxy vsLdStep0, ViewStubProxy vsLdStep1, ViewStubProxy vsLdStep2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDarkBack = ivDarkBack;
        this.tvTitleRight = tvTitleRight;
        this.vsLdStep0 = vsLdStep0;
        this.vsLdStep1 = vsLdStep1;
        this.vsLdStep2 = vsLdStep2;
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
        // Inflates detached, with no parent and without attaching, so the caller adds the root
        // view itself.
        return ViewDataBinding.<ActivityLiveDeviceSetupBinding>inflateInternal(inflater, R.layout.activity_live_device_setup, null, false, component);
    }

    public static ActivityLiveDeviceSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveDeviceSetupBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base lookup by layout id is cast to this type; the view is expected to
        // be this layout's root.
        return (ActivityLiveDeviceSetupBinding)bind(component, view, R.layout.activity_live_device_setup);
    }
}
