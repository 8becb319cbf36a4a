/*
 * Exposes the four views of pop_expend_filter that carry an id, plus one bindable click listener.
 * It supplies the same inflate and bind factories as the other popup bindings. The listener is
 * stored here but applied by the generated subclass, which implements setOnClick. getOnClick
 * returns whatever was last set, or null if nothing has been set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of pop_expend_filter.xml that have an id.
 */
public abstract class PopExpendFilterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvFilter;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final View vBg;

    /**
     * In the code shown, this is written only through setOnClick, and it stays null until a
     * listener is given.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * tvConfirm and tvReset have the same type and are matched by position, so swapping those
     * arguments would swap the fields silently.
     */
    protected PopExpendFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFilter, TextView tvConfirm, TextView tvReset, View vBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFilter = rvFilter;
        this.tvConfirm = tvConfirm;
        this.tvReset = tvReset;
        this.vBg = vBg;
    }

    /**
     * The implementation stores the listener, marks it dirty and schedules a rebind. The listener
     * reaches the views only when the pending bindings run, not during this call.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PopExpendFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopExpendFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.pop_expend_filter and returns its binding cast to this
        // type.
        return ViewDataBinding.<PopExpendFilterBinding>inflateInternal(inflater, R.layout.pop_expend_filter, root, attachToRoot, component);
    }

    @NonNull
    public static PopExpendFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout parameters are applied at inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopExpendFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopExpendFilterBinding>inflateInternal(inflater, R.layout.pop_expend_filter, null, false, component);
    }

    /**
     * Wraps a view already inflated from pop_expend_filter, using the default component.
     */
    public static PopExpendFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopExpendFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for this layout id.
        return (PopExpendFilterBinding)bind(component, view, R.layout.pop_expend_filter);
    }
}
