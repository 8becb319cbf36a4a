/*
 * Gives typed access to the four views with ids in dialog_input_url: two EditTexts for a
 * description and a URL, a close ImageView and a confirm TextView. No variables are bound, so
 * callers read input and attach listeners through these fields directly. Instances come from
 * inflating the layout with an inflate overload or from binding an inflated root with bind. The
 * overloads without a component pass DataBindingUtil's default component to the ones that take
 * one.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of dialog_input_url.xml that have an id.
 */
public abstract class DialogInputUrlBinding extends ViewDataBinding {

    /**
     * Description field, taken from slot 1 of the subclass's view array.
     */
    @NonNull
    public final EditText edDesc;

    /**
     * URL field, taken from slot 2.
     */
    @NonNull
    public final EditText edUrl;

    /**
     * Close icon, taken from slot 3.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Confirm button text, taken from slot 4.
     */
    @NonNull
    public final TextView tvConfirm;

    /**
     * The subclass passes 0 as _localFieldCount because nothing observable is bound.
     */
    protected DialogInputUrlBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edDesc, EditText edUrl, ImageView ivClose, TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edDesc = edDesc;
        this.edUrl = edUrl;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogInputUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot has no effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_input_url and casts the binding to this type.
        return ViewDataBinding.<DialogInputUrlBinding>inflateInternal(inflater, R.layout.dialog_input_url, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInputUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and leaves the tree unattached.
        return ViewDataBinding.<DialogInputUrlBinding>inflateInternal(inflater, R.layout.dialog_input_url, null, false, component);
    }

    public static DialogInputUrlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInputUrlBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of dialog_input_url; the result is cast to this type.
        return (DialogInputUrlBinding)bind(component, view, R.layout.dialog_input_url);
    }
}
