/*
 * Declares the typed view handle for the act_clear_point layout. Final fields expose the code
 * input, the title include and the phone, code and submit text views, and mOnClick holds one
 * bindable click listener. The static inflate and bind overloads reach ViewDataBinding with
 * R.layout.act_clear_point, either inflating it or wrapping an existing root. Callers set the
 * listener through setOnClick, which the subclass must implement to store it and request a rebind.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActClearPointBinding extends ViewDataBinding {

    public final AppCompatEditText edClearPointCode;

    public final IncludeTitleNewBinding includeTitle;

    public final TextView tvClearPointCode;

    public final TextView tvClearPointPhone;

    public final TextView tvClearPointSubmit;

    /**
     * Read by the subclass when it binds, so it should be changed through setOnClick rather than
     * assigned directly.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Receives views already resolved by the subclass. _localFieldCount tells the base class how
     * many observable fields it tracks.
     */
    protected ActClearPointBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText edClearPointCode, IncludeTitleNewBinding includeTitle, TextView tvClearPointCode, TextView tvClearPointPhone, TextView tvClearPointSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edClearPointCode = edClearPointCode;
        this.includeTitle = includeTitle;
        this.tvClearPointCode = tvClearPointCode;
        this.tvClearPointPhone = tvClearPointPhone;
        this.tvClearPointSubmit = tvClearPointSubmit;
    }

    /**
     * The implementation stores the listener and schedules a rebind. getOnClick returns whatever
     * was last stored.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActClearPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActClearPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActClearPointBinding>inflateInternal(inflater, R.layout.act_clear_point, root, attachToRoot, component);
    }

    @NonNull
    public static ActClearPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActClearPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no container layout parameters are applied to the root.
        return ViewDataBinding.<ActClearPointBinding>inflateInternal(inflater, R.layout.act_clear_point, null, false, component);
    }

    public static ActClearPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActClearPointBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view by this layout id and casts it to this type.
        return (ActClearPointBinding)bind(component, view, R.layout.act_clear_point);
    }
}
