/*
 * Abstract binding for common_error_layout. It exposes ivCommonIcon, tvCommonContent and
 * tvResetLoading as final fields, set once by the constructor. It offers the same inflate and bind
 * entry points as the empty-layout binding, each resolving to the concrete class through the
 * layout id.
 */
package com.snail.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.snail.common.R;

/**
 * Holds the views of common_error_layout.xml that have an id.
 */
public abstract class CommonErrorLayoutBinding extends ViewDataBinding {

    /**
     * Non-null once constructed: the concrete class passes in the views it found for the three
     * ids.
     */
    @NonNull
    public final ImageView ivCommonIcon;

    @NonNull
    public final TextView tvCommonContent;

    @NonNull
    public final TextView tvResetLoading;

    /**
     * _localFieldCount is the number of observable fields tracked for change callbacks. The three
     * views follow in the concrete class's slot order, 1 to 3.
     */
    protected CommonErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCommonIcon, TextView tvCommonContent, TextView tvResetLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCommonIcon = ivCommonIcon;
        this.tvCommonContent = tvCommonContent;
        this.tvResetLoading = tvResetLoading;
    }

    @NonNull
    public static CommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(), so callers never pass a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated tree.
        return ViewDataBinding.<CommonErrorLayoutBinding>inflateInternal(inflater, R.layout.common_error_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<CommonErrorLayoutBinding>inflateInternal(inflater, R.layout.common_error_layout, null, false, component);
    }

    public static CommonErrorLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from common_error_layout, resolved through that layout id.
        return (CommonErrorLayoutBinding)bind(component, view, R.layout.common_error_layout);
    }
}
