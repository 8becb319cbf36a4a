/*
 * Exposes the tab strip, pager, confirm and reset text views and background view of pop_filter_v1,
 * together with one bindable click listener and the usual inflate and bind factories. The
 * generated subclass implements setOnClick and applies the listener. getOnClick returns the stored
 * value, which is null until a listener is set. The TabLayout and ViewPager come in as plain
 * references, and this class does no wiring between them.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of pop_filter_v1.xml that have an id.
 */
public abstract class PopFilterV1Binding extends ViewDataBinding {

    @NonNull
    public final TabLayout tlFilter;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final View vBg;

    @NonNull
    public final ViewPager vpFliter;

    /**
     * In the code shown, this is set only through setOnClick.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * tvConfirm and tvReset share a type and are matched only by position, so swapping the
     * arguments would swap the fields without error.
     */
    protected PopFilterV1Binding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tlFilter, TextView tvConfirm, TextView tvReset, View vBg, ViewPager vpFliter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tlFilter = tlFilter;
        this.tvConfirm = tvConfirm;
        this.tvReset = tvReset;
        this.vBg = vBg;
        this.vpFliter = vpFliter;
    }

    /**
     * Implementations mark the change and schedule a rebind, so the listener reaches the views on
     * the next binding pass, not during this call.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PopFilterV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopFilterV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.pop_filter_v1 and returns its binding cast to this
        // type.
        return ViewDataBinding.<PopFilterV1Binding>inflateInternal(inflater, R.layout.pop_filter_v1, root, attachToRoot, component);
    }

    @NonNull
    public static PopFilterV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopFilterV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller decides where the view goes.
        return ViewDataBinding.<PopFilterV1Binding>inflateInternal(inflater, R.layout.pop_filter_v1, null, false, component);
    }

    /**
     * Wraps a view already inflated from pop_filter_v1, using the default component.
     */
    public static PopFilterV1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopFilterV1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for this layout id.
        return (PopFilterV1Binding)bind(component, view, R.layout.pop_filter_v1);
    }
}
