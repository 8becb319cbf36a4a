/*
 * Typed view holder for the message mass-result screen. It holds two text views that share one
 * click listener, three text views for count, status and time, and the child binding of an
 * included title. The click listener is the only bindable value; the concrete subclass implements
 * its setter and applies the listener to both text views on the next rebind. Every inflate and
 * bind overload resolves to R.layout.act_message_mass_result, and the ones without a component
 * supply the library default.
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

/**
 * Holds the views of act_message_mass_result.xml that have an id.
 */
public abstract class ActMessageMassResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnMmrContinue;

    @NonNull
    public final TextView btnMmrRecharge;

    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * Looked up by id only. No binding writes to it, so its text comes from caller code, as with
     * the status and time views.
     */
    @NonNull
    public final TextView tvMmrCount;

    @NonNull
    public final TextView tvMmrStatus;

    @NonNull
    public final TextView tvMmrTime;

    /**
     * Holds the last listener given to setOnClick. getOnClick returns it even before it reaches
     * the text views.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The arguments arrive pre-cast from the subclass's mapped slots and are assigned once to
     * final fields.
     */
    protected ActMessageMassResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnMmrContinue, TextView btnMmrRecharge, IncludeTitleBinding includeTitle, TextView tvMmrCount, TextView tvMmrStatus, TextView tvMmrTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMmrContinue = btnMmrContinue;
        this.btnMmrRecharge = btnMmrRecharge;
        this.includeTitle = includeTitle;
        this.tvMmrCount = tvMmrCount;
        this.tvMmrStatus = tvMmrStatus;
        this.tvMmrTime = tvMmrTime;
    }

    /**
     * The subclass stores the value, sets its dirty bit and requests a rebind.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActMessageMassResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the component overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActMessageMassResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent of the
        // inflated view.
        return ViewDataBinding.<ActMessageMassResultBinding>inflateInternal(inflater, R.layout.act_message_mass_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActMessageMassResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActMessageMassResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActMessageMassResultBinding>inflateInternal(inflater, R.layout.act_message_mass_result, null, false, component);
    }

    public static ActMessageMassResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActMessageMassResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from act_message_mass_result, because the library picks the
        // binding class by this layout id.
        return (ActMessageMassResultBinding)bind(component, view, R.layout.act_message_mass_result);
    }
}
