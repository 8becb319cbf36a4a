/*
 * Abstract binding for the dialog_custom_round resource, exposing its title, message, confirm and
 * cancel TextViews. The four fields are set once by the constructor from views the Impl finds by
 * id. The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which give the layout id to ViewDataBinding.inflateInternal. bind does the same
 * for a view that already exists.
 */
package com.snail.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.snail.common.R;

/**
 * Holds the views of dialog_custom_round.xml that have an id.
 */
public abstract class DialogCustomRoundBinding extends ViewDataBinding {

    /**
     * Found by the id tv_cancel, slot 1 of the mapped array.
     */
    @NonNull
    public final TextView tvCancel;

    /**
     * Found by the id tv_confirm, slot 2.
     */
    @NonNull
    public final TextView tvConfirm;

    /**
     * Found by the id tv_message, slot 3.
     */
    @NonNull
    public final TextView tvMessage;

    /**
     * Found by the id tvTitle, slot 4.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * The four TextViews must arrive in cancel, confirm, message, title order, since they are
     * assigned positionally.
     */
    protected DialogCustomRoundBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvMessage, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogCustomRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree under root; false only borrows root's layout params.
        return ViewDataBinding.<DialogCustomRoundBinding>inflateInternal(inflater, R.layout.dialog_custom_round, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCustomRoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller adds the returned root wherever the dialog needs it.
        return ViewDataBinding.<DialogCustomRoundBinding>inflateInternal(inflater, R.layout.dialog_custom_round, null, false, component);
    }

    public static DialogCustomRoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCustomRoundBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is what is matched, so the view must be an inflated dialog_custom_round
        // root.
        return (DialogCustomRoundBinding)bind(component, view, R.layout.dialog_custom_round);
    }
}
