/*
 * Gives typed access to the views of dialog_yqb_fliter (a RecyclerView and two TextViews) and to
 * the click listener the layout binds to them. Callers get an instance from one of the static
 * inflate or bind methods. Each of these ends in a ViewDataBinding helper that inflates or scans
 * the layout and returns the generated implementation. That implementation fills these final
 * fields through the protected constructor and supplies setOnClick.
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
 * Holds the views of dialog_yqb_fliter.xml that have an id.
 */
public abstract class DialogYqbFliterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvDialogQybFliter;

    @NonNull
    public final TextView tvDialogQybFliterConfirm;

    @NonNull
    public final TextView tvDialogQybFliterReset;

    /**
     * Written by the subclass's setOnClick and read back by getOnClick; it is null until a
     * listener is set.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    protected DialogYqbFliterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvDialogQybFliter, TextView tvDialogQybFliterConfirm, TextView tvDialogQybFliterReset) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDialogQybFliter = rvDialogQybFliter;
        this.tvDialogQybFliterConfirm = tvDialogQybFliterConfirm;
        this.tvDialogQybFliterReset = tvDialogQybFliterReset;
    }

    /**
     * Implemented by the generated subclass, which stores the listener, marks it dirty and
     * schedules a rebind.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static DialogYqbFliterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogYqbFliterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogYqbFliterBinding>inflateInternal(inflater, R.layout.dialog_yqb_fliter, root, attachToRoot, component);
    }

    @NonNull
    public static DialogYqbFliterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogYqbFliterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return ViewDataBinding.<DialogYqbFliterBinding>inflateInternal(inflater, R.layout.dialog_yqb_fliter, null, false, component);
    }

    public static DialogYqbFliterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogYqbFliterBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts the result to this type.
        return (DialogYqbFliterBinding)bind(component, view, R.layout.dialog_yqb_fliter);
    }
}
