/*
 * Gives typed access to frag_flutter through one FrameLayout, flFlutterRoot. The static inflate
 * and bind methods route through ViewDataBinding helpers that inflate or scan the layout and
 * return the generated subclass. That subclass passes the FrameLayout to the protected
 * constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of frag_flutter.xml that have an id.
 */
public abstract class FragFlutterBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flFlutterRoot;

    /**
     * _localFieldCount counts observed fields; the generated subclass passes 0.
     */
    protected FragFlutterBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flFlutterRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFlutterRoot = flFlutterRoot;
    }

    @NonNull
    public static FragFlutterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragFlutterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragFlutterBinding>inflateInternal(inflater, R.layout.frag_flutter, root, attachToRoot, component);
    }

    @NonNull
    public static FragFlutterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragFlutterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is returned unattached and without container layout
        // params.
        return ViewDataBinding.<FragFlutterBinding>inflateInternal(inflater, R.layout.frag_flutter, null, false, component);
    }

    public static FragFlutterBinding bind(@NonNull View view) {
        // Works on a view already inflated from frag_flutter rather than inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragFlutterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragFlutterBinding)bind(component, view, R.layout.frag_flutter);
    }
}
