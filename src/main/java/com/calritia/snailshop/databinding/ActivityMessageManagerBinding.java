/*
 * Offers the static factories for the message manager screen. Its layout exposes no id'd views and
 * no variables, so the class holds no fields. The inflate overloads call
 * ViewDataBinding.inflateInternal with activity_message_manager. The bind overloads call
 * ViewDataBinding.bind with the same id. Both pass DataBindingUtil's default component when none
 * is given.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_message_manager.xml that have an id.
 */
public abstract class ActivityMessageManagerBinding extends ViewDataBinding {

    /**
     * The observed field count comes from the subclass and is handed straight to the base class.
     */
    protected ActivityMessageManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityMessageManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only lends
        // layout parameters.
        return ViewDataBinding.<ActivityMessageManagerBinding>inflateInternal(inflater, R.layout.activity_message_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the view itself.
        return ViewDataBinding.<ActivityMessageManagerBinding>inflateInternal(inflater, R.layout.activity_message_manager, null, false, component);
    }

    public static ActivityMessageManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_message_manager.
        return (ActivityMessageManagerBinding)bind(component, view, R.layout.activity_message_manager);
    }
}
