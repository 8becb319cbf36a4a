/*
 * Gives typed access to frag_filter_v1, whose only exposed view is the rvFilterV1 RecyclerView.
 * Callers obtain it through the static inflate or bind methods, which delegate to ViewDataBinding
 * helpers that inflate or scan the layout and return the generated subclass. That subclass
 * supplies the RecyclerView to the protected constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of frag_filter_v1.xml that have an id.
 */
public abstract class FragFilterV1Binding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvFilterV1;

    protected FragFilterV1Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFilterV1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFilterV1 = rvFilterV1;
    }

    @NonNull
    public static FragFilterV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragFilterV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragFilterV1Binding>inflateInternal(inflater, R.layout.frag_filter_v1, root, attachToRoot, component);
    }

    @NonNull
    public static FragFilterV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragFilterV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached.
        return ViewDataBinding.<FragFilterV1Binding>inflateInternal(inflater, R.layout.frag_filter_v1, null, false, component);
    }

    public static FragFilterV1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragFilterV1Binding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the given view with this layout id and casts it to this type.
        return (FragFilterV1Binding)bind(component, view, R.layout.frag_filter_v1);
    }
}
