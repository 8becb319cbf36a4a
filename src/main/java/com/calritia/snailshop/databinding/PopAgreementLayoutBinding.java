/*
 * Exposes the six id'd views of the pop_agreement_layout layout, a CheckBox and five TextViews, as
 * final fields, and offers static inflate and bind factories for that layout. Each factory passes
 * R.layout.pop_agreement_layout to a base-class call. Overloads without a component resolve it
 * through DataBindingUtil.getDefaultComponent. The subclass constructor fills the fields once from
 * its slot array.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of pop_agreement_layout.xml that have an id.
 */
public abstract class PopAgreementLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbAgreementSelector;

    @NonNull
    public final TextView tvAgreementCancel;

    @NonNull
    public final TextView tvAgreementConfirm;

    @NonNull
    public final TextView tvAgreementContent;

    @NonNull
    public final TextView tvAgreementTitle;

    @NonNull
    public final TextView tvAgreementUrl;

    /**
     * Parameter order matches slots 1 to 6 of the subclass id table: the CheckBox first, then
     * cancel, confirm, content, title and url. Because the five TextViews share a type, a reorder
     * would compile yet wire the wrong views.
     */
    protected PopAgreementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAgreementSelector, TextView tvAgreementCancel, TextView tvAgreementConfirm, TextView tvAgreementContent, TextView tvAgreementTitle, TextView tvAgreementUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgreementSelector = cbAgreementSelector;
        this.tvAgreementCancel = tvAgreementCancel;
        this.tvAgreementConfirm = tvAgreementConfirm;
        this.tvAgreementContent = tvAgreementContent;
        this.tvAgreementTitle = tvAgreementTitle;
        this.tvAgreementUrl = tvAgreementUrl;
    }

    @NonNull
    public static PopAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopAgreementLayoutBinding>inflateInternal(inflater, R.layout.pop_agreement_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PopAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root comes back unattached for the caller to place.
        return ViewDataBinding.<PopAgreementLayoutBinding>inflateInternal(inflater, R.layout.pop_agreement_layout, null, false, component);
    }

    public static PopAgreementLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopAgreementLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base lookup, keyed by the layout id, to this type.
        return (PopAgreementLayoutBinding)bind(component, view, R.layout.pop_agreement_layout);
    }
}
