/*
 * Declares the views of the mass message screen and the one layout variable, a click listener. The
 * views are seventeen fields, among them the included new-style title binding. The listener lives
 * in the bindable field mOnClick. A subclass stores it through the abstract setOnClick and applies
 * it to the clickable views on the next rebind. getOnClick returns the last value set. The static
 * inflate overloads route to ViewDataBinding.inflateInternal with activity_message_mass, and the
 * bind overloads route to ViewDataBinding.bind with the same id. When no component is given,
 * DataBindingUtil's default is used.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_message_mass.xml that have an id.
 */
public abstract class ActivityMessageMassBinding extends ViewDataBinding {

    @NonNull
    public final EditText edMessageMassDesc;

    /**
     * Binding of the included include_title_new layout, not a View; it is tracked as a child
     * binding by the subclass.
     */
    @NonNull
    public final IncludeTitleNewBinding includeTitle;

    @NonNull
    public final ImageView ivMessageMassVip;

    @NonNull
    public final LinearLayout llMessageMassCustomize;

    @NonNull
    public final LinearLayout llMessageMassSign;

    @NonNull
    public final LinearLayout llMessageMassTemplate;

    @NonNull
    public final LinearLayout llMessageMassTip;

    @NonNull
    public final LinearLayout llMessageMassVip;

    @NonNull
    public final RecyclerView rvMessageMassCategory;

    @NonNull
    public final RecyclerView rvMessageMassCustomize;

    @NonNull
    public final TextView tvMessageMassCount;

    @NonNull
    public final TextView tvMessageMassDescTip;

    @NonNull
    public final TextView tvMessageMassSign;

    @NonNull
    public final TextView tvMessageMassSubmit;

    @NonNull
    public final TextView tvMessageMassTemplateTip;

    @NonNull
    public final TextView tvMessageMassVip;

    @NonNull
    public final TextView tvMessageMassVipTip;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The parameters arrive in field order, not slot order, so the subclass must match each
     * argument to the right view.
     */
    protected ActivityMessageMassBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edMessageMassDesc, IncludeTitleNewBinding includeTitle, ImageView ivMessageMassVip, LinearLayout llMessageMassCustomize, LinearLayout llMessageMassSign, LinearLayout llMessageMassTemplate, LinearLayout llMessageMassTip, LinearLayout llMessageMassVip, RecyclerView rvMessageMassCategory, RecyclerView rvMessageMassCustomize, TextView tvMessageMassCount, TextView tvMessageMassDescTip, TextView tvMessageMassSign, TextView tvMessageMassSubmit, TextView tvMessageMassTemplateTip, TextView tvMessageMassVip, TextView tvMessageMassVipTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edMessageMassDesc = edMessageMassDesc;
        this.includeTitle = includeTitle;
        this.ivMessageMassVip = ivMessageMassVip;
        this.llMessageMassCustomize = llMessageMassCustomize;
        this.llMessageMassSign = llMessageMassSign;
        this.llMessageMassTemplate = llMessageMassTemplate;
        this.llMessageMassTip = llMessageMassTip;
        this.llMessageMassVip = llMessageMassVip;
        this.rvMessageMassCategory = rvMessageMassCategory;
        this.rvMessageMassCustomize = rvMessageMassCustomize;
        this.tvMessageMassCount = tvMessageMassCount;
        this.tvMessageMassDescTip = tvMessageMassDescTip;
        this.tvMessageMassSign = tvMessageMassSign;
        this.tvMessageMassSubmit = tvMessageMassSubmit;
        this.tvMessageMassTemplateTip = tvMessageMassTemplateTip;
        this.tvMessageMassVip = tvMessageMassVip;
        this.tvMessageMassVipTip = tvMessageMassVipTip;
    }

    /**
     * Subclasses must store the listener in mOnClick and mark it dirty so the next rebind applies
     * it to the views.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        // Reads the field directly; setting a listener from outside the binding does not update
        // it.
        return mOnClick;
    }

    @NonNull
    public static ActivityMessageMassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageMassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters and the view is returned
        // unattached.
        return ViewDataBinding.<ActivityMessageMassBinding>inflateInternal(inflater, R.layout.activity_message_mass, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageMassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageMassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller must add the returned root to a container.
        return ViewDataBinding.<ActivityMessageMassBinding>inflateInternal(inflater, R.layout.activity_message_mass, null, false, component);
    }

    public static ActivityMessageMassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageMassBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_message_mass.
        return (ActivityMessageMassBinding)bind(component, view, R.layout.activity_message_mass);
    }
}
