/*
 * Typed view holder for the foster-care deposit record screen. It holds two text views that share
 * one click listener, plus the child bindings of an included recycler layout and an included
 * title. It carries one bindable value, a click listener; the concrete subclass implements its
 * setter and schedules the listener onto both text views. Every inflate and bind overload resolves
 * to R.layout.act_foster_care_deposit_record and returns the subclass instance that the library
 * creates for that layout.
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
 * Holds the views of act_foster_care_deposit_record.xml that have an id.
 */
public abstract class ActFosterCareDepositRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnFcdRecordPay;

    @NonNull
    public final TextView btnFcdRecordRefund;

    /**
     * Binding of the included recycler layout. Its inner views are reached through this object,
     * not through fields of this class.
     */
    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    @NonNull
    public final IncludeTitleBinding includeTitle;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The views arrive already found and cast from the subclass's mapped slots, and the fields are
     * assigned once.
     */
    protected ActFosterCareDepositRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnFcdRecordPay, TextView btnFcdRecordRefund, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, IncludeTitleBinding includeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFcdRecordPay = btnFcdRecordPay;
        this.btnFcdRecordRefund = btnFcdRecordRefund;
        this.includeRecycler = includeRecycler;
        this.includeTitle = includeTitle;
    }

    /**
     * The subclass stores the listener, sets its dirty bit and requests a rebind.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        // Returns the stored value even if it has not yet reached the text views, which happens
        // only on the next executeBindings.
        return mOnClick;
    }

    @NonNull
    public static ActFosterCareDepositRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the component overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActFosterCareDepositRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent of the
        // inflated view.
        return ViewDataBinding.<ActFosterCareDepositRecordBinding>inflateInternal(inflater, R.layout.act_foster_care_deposit_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActFosterCareDepositRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActFosterCareDepositRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the root itself.
        return ViewDataBinding.<ActFosterCareDepositRecordBinding>inflateInternal(inflater, R.layout.act_foster_care_deposit_record, null, false, component);
    }

    public static ActFosterCareDepositRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActFosterCareDepositRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from act_foster_care_deposit_record, because the library
        // picks the binding class by this layout id.
        return (ActFosterCareDepositRecordBinding)bind(component, view, R.layout.act_foster_care_deposit_record);
    }
}
