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
 * Holds the views of item_member_balance_log.xml that have an id.
 */
public abstract class ItemMemberBalanceLogBinding extends ViewDataBinding {

    protected ItemMemberBalanceLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMemberBalanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMemberBalanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMemberBalanceLogBinding>inflateInternal(inflater, R.layout.item_member_balance_log, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMemberBalanceLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMemberBalanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMemberBalanceLogBinding>inflateInternal(inflater, R.layout.item_member_balance_log, null, false, component);
    }

    public static ItemMemberBalanceLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMemberBalanceLogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMemberBalanceLogBinding)bind(component, view, R.layout.item_member_balance_log);
    }
}
