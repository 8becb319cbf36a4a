/*
 * Gives typed access to six views of the header_yqb_home layout (an ImageView, a LinearLayout and
 * four TextViews), plus static ways to inflate that layout or bind an existing view to it. Each
 * overload without a component fetches the default one and forwards to the overload that takes it.
 * Those call into ViewDataBinding with R.layout.header_yqb_home. The constructor stores the six
 * views handed in by a subclass in final fields, so they stay fixed for the life of the binding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of header_yqb_home.xml that have an id.
 */
public abstract class HeaderYqbHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivYqbHomeFliter;

    @NonNull
    public final LinearLayout llYqbHomeDate;

    @NonNull
    public final TextView tvYqbHomeAmount;

    @NonNull
    public final TextView tvYqbHomeDate;

    @NonNull
    public final TextView tvYqbHomeFeeTip;

    @NonNull
    public final TextView tvYqbHomeRefund;

    /**
     * The six view arguments follow the field order, and HeaderYqbHomeBindingImpl supplies them
     * from slots 1 to 6 of its bindings array in the same order.
     */
    protected HeaderYqbHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivYqbHomeFliter, LinearLayout llYqbHomeDate, TextView tvYqbHomeAmount, TextView tvYqbHomeDate, TextView tvYqbHomeFeeTip, TextView tvYqbHomeRefund) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivYqbHomeFliter = ivYqbHomeFliter;
        this.llYqbHomeDate = llYqbHomeDate;
        this.tvYqbHomeAmount = tvYqbHomeAmount;
        this.tvYqbHomeDate = tvYqbHomeDate;
        this.tvYqbHomeFeeTip = tvYqbHomeFeeTip;
        this.tvYqbHomeRefund = tvYqbHomeRefund;
    }

    /**
     * With attachToRoot false, the view is inflated against root but returned unattached.
     */
    @NonNull
    public static HeaderYqbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderYqbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderYqbHomeBinding>inflateInternal(inflater, R.layout.header_yqb_home, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderYqbHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderYqbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeaderYqbHomeBinding>inflateInternal(inflater, R.layout.header_yqb_home, null, false, component);
    }

    public static HeaderYqbHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the layout id lets the shared bind pick the binding class for view, and the result
     * is then cast to this type.
     */
    @Deprecated
    public static HeaderYqbHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderYqbHomeBinding)bind(component, view, R.layout.header_yqb_home);
    }
}
