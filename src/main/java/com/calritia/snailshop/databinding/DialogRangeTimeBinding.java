/*
 * Declares the handles for dialog_range_time: two DateTimePicker views and the cancel and confirm
 * TextViews. It also declares one bindable variable, a click listener. Callers set the listener
 * through setOnClick, and the subclass applies it to the views during the binding pass. The static
 * inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * root view that is already inflated. The overloads without a component parameter use
 * DataBindingUtil's default component.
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

import com.calritia.snailshop.R;
import com.loper7.date_time_picker.DateTimePicker;

/**
 * Holds the views of dialog_range_time.xml that have an id.
 */
public abstract class DialogRangeTimeBinding extends ViewDataBinding {

    @NonNull
    public final DateTimePicker pickerBegin;

    @NonNull
    public final DateTimePicker pickerEnd;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Holds the listener last passed to setOnClick, or null if it was never set. The subclass
     * reads it when it applies bindings.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Pickers come first and text views after, and the subclass must pass them in exactly this
     * order.
     */
    protected DialogRangeTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, DateTimePicker pickerBegin, DateTimePicker pickerEnd, TextView tvCancel, TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickerBegin = pickerBegin;
        this.pickerEnd = pickerEnd;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    /**
     * The subclass stores the listener, marks it dirty and schedules a rebind. The listener
     * reaches the views only after that pass has run.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static DialogRangeTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRangeTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Once inflated, the binding schedules its first pass, which applies the current listener
        // to the cancel and confirm views.
        return ViewDataBinding.<DialogRangeTimeBinding>inflateInternal(inflater, R.layout.dialog_range_time, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRangeTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRangeTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogRangeTimeBinding>inflateInternal(inflater, R.layout.dialog_range_time, null, false, component);
    }

    public static DialogRangeTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRangeTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_range_time layout, or the cast fails.
        return (DialogRangeTimeBinding)bind(component, view, R.layout.dialog_range_time);
    }
}
