/*
 * Gives typed access to the eight id'd views of the live_device_setup_2 layout, three EditTexts
 * and five TextViews, and offers static factories that inflate or bind that layout. Every factory
 * ends in a base-class call keyed by R.layout.live_device_setup_2. The subclass constructor fills
 * all eight final fields once from its slot array.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of live_device_setup_2.xml that have an id.
 */
public abstract class LiveDeviceSetup2Binding extends ViewDataBinding {

    @NonNull
    public final TextView btnEditDeviceConfirm;

    @NonNull
    public final EditText edDeviceHlsUrl;

    @NonNull
    public final EditText edDeviceName;

    @NonNull
    public final EditText edDeviceRtmpUrl;

    @NonNull
    public final TextView tvDeviceCopyUrl;

    @NonNull
    public final TextView tvDeviceCopyUrl1;

    @NonNull
    public final TextView tvDeviceCopyUrl2;

    @NonNull
    public final TextView tvDeviceCopyUrl3;

    /**
     * Parameters follow slots 1 to 8 of the subclass table, which run in alphabetical order of id:
     * btn, the three ed fields, then the four tv fields. Same-typed parameters mean a swapped
     * order would still compile but assign the wrong views.
     */
    protected LiveDeviceSetup2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEditDeviceConfirm, EditText edDeviceHlsUrl, EditText edDeviceName, EditText edDeviceRtmpUrl, TextView tvDeviceCopyUrl, TextView tvDeviceCopyUrl1, TextView tvDeviceCopyUrl2, TextView tvDeviceCopyUrl3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditDeviceConfirm = btnEditDeviceConfirm;
        this.edDeviceHlsUrl = edDeviceHlsUrl;
        this.edDeviceName = edDeviceName;
        this.edDeviceRtmpUrl = edDeviceRtmpUrl;
        this.tvDeviceCopyUrl = tvDeviceCopyUrl;
        this.tvDeviceCopyUrl1 = tvDeviceCopyUrl1;
        this.tvDeviceCopyUrl2 = tvDeviceCopyUrl2;
        this.tvDeviceCopyUrl3 = tvDeviceCopyUrl3;
    }

    @NonNull
    public static LiveDeviceSetup2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root is allowed; attachToRoot decides whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveDeviceSetup2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LiveDeviceSetup2Binding>inflateInternal(inflater, R.layout.live_device_setup_2, root, attachToRoot, component);
    }

    @NonNull
    public static LiveDeviceSetup2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveDeviceSetup2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LiveDeviceSetup2Binding>inflateInternal(inflater, R.layout.live_device_setup_2, null, false, component);
    }

    public static LiveDeviceSetup2Binding bind(@NonNull View view) {
        // Binds to an existing view; the default component is fetched on every call rather than
        // kept.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveDeviceSetup2Binding bind(@NonNull View view, @Nullable Object component) {
        return (LiveDeviceSetup2Binding)bind(component, view, R.layout.live_device_setup_2);
    }
}
