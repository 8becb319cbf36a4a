/*
 * Declares typed handles for the views in dialog_new_register that have an id: two button texts,
 * two tip texts and a title. The constructor sets them once, and they are final after that. The
 * static inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that was already inflated. Each overload without a component parameter passes
 * DataBindingUtil's default component to the overload that takes one. A concrete subclass finds
 * the views in the inflated tree and passes them in.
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
 * Holds the views of dialog_new_register.xml that have an id.
 */
public abstract class DialogNewRegisterBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvDialogNewRegisterButton1;

    @NonNull
    public final TextView tvDialogNewRegisterButton2;

    @NonNull
    public final TextView tvDialogNewRegisterTip1;

    @NonNull
    public final TextView tvDialogNewRegisterTip2;

    @NonNull
    public final TextView tvDialogNewRegisterTitle;

    /**
     * Subclasses must pass the views in this fixed order. All five arguments are TextViews, so
     * swapping two of them still compiles but points the public fields at the wrong views.
     */
    protected DialogNewRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDialogNewRegisterButton1, TextView tvDialogNewRegisterButton2, TextView tvDialogNewRegisterTip1, TextView tvDialogNewRegisterTip2, TextView tvDialogNewRegisterTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDialogNewRegisterButton1 = tvDialogNewRegisterButton1;
        this.tvDialogNewRegisterButton2 = tvDialogNewRegisterButton2;
        this.tvDialogNewRegisterTip1 = tvDialogNewRegisterTip1;
        this.tvDialogNewRegisterTip2 = tvDialogNewRegisterTip2;
        this.tvDialogNewRegisterTitle = tvDialogNewRegisterTitle;
    }

    @NonNull
    public static DialogNewRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogNewRegisterBinding>inflateInternal(inflater, R.layout.dialog_new_register, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<DialogNewRegisterBinding>inflateInternal(inflater, R.layout.dialog_new_register, null, false, component);
    }

    public static DialogNewRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated dialog_new_register layout. The cast relies on
        // the lookup for that layout id returning this binding type.
        return (DialogNewRegisterBinding)bind(component, view, R.layout.dialog_new_register);
    }
}
