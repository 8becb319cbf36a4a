/*
 * Typed holder for the pay-log list item, with five non-null text views for mark, order number,
 * price, time and title, and static factories for the concrete subclass. The overloads that take
 * no component use DataBindingUtil.getDefaultComponent() and delegate to the versions that pass
 * R.layout.item_yqb_pay_log to inflateInternal. Either bind overload wraps a view that has already
 * been inflated. Field order in the constructor matches the slot order the subclass reads, so
 * adding a view means changing both the signature and the subclass casts.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of item_yqb_pay_log.xml that have an id.
 */
public abstract class ItemYqbPayLogBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvItemPoMark;

    @NonNull
    public final TextView tvItemPoOrderNum;

    @NonNull
    public final TextView tvItemPoPrice;

    @NonNull
    public final TextView tvItemPoTime;

    @NonNull
    public final TextView tvItemPoTitle;

    /**
     * Assigns each view once; the fields are final, so a binding never switches to different
     * views.
     */
    protected ItemYqbPayLogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvItemPoMark, TextView tvItemPoOrderNum, TextView tvItemPoPrice, TextView tvItemPoTime, TextView tvItemPoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemPoMark = tvItemPoMark;
        this.tvItemPoOrderNum = tvItemPoOrderNum;
        this.tvItemPoPrice = tvItemPoPrice;
        this.tvItemPoTime = tvItemPoTime;
        this.tvItemPoTitle = tvItemPoTitle;
    }

    @NonNull
    public static ItemYqbPayLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemYqbPayLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemYqbPayLogBinding>inflateInternal(inflater, R.layout.item_yqb_pay_log, root, attachToRoot, component);
    }

    @NonNull
    public static ItemYqbPayLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemYqbPayLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attach, so the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<ItemYqbPayLogBinding>inflateInternal(inflater, R.layout.item_yqb_pay_log, null, false, component);
    }

    public static ItemYqbPayLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemYqbPayLogBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding by the layout id, and the cast fails unless the view came
        // from item_yqb_pay_log.
        return (ItemYqbPayLogBinding)bind(component, view, R.layout.item_yqb_pay_log);
    }
}
