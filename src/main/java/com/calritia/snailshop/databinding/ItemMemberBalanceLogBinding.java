/*
 * Declares public fields for the ten views with ids in the row layout item_member_balance_log, one
 * image view and nine text views, and the static entry points that produce a binding for it. The
 * inflate overloads without a component fall back to DataBindingUtil's default component and
 * forward to the deprecated overloads, which call inflateInternal with this layout. bind wraps a
 * view that was already inflated from the same layout. The fields are written once by the
 * protected constructor, so a subclass must pass the views in parameter order.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of item_member_balance_log.xml that have an id.
 */
public abstract class ItemMemberBalanceLogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivItemMemberBalanceLog;

    @NonNull
    public final TextView tvItemMemberBalanceLogDate;

    @NonNull
    public final TextView tvItemMemberBalanceLogHeaderDesc;

    @NonNull
    public final TextView tvItemMemberBalanceLogMemberName;

    @NonNull
    public final TextView tvItemMemberBalanceLogMoney;

    @NonNull
    public final TextView tvItemMemberBalanceLogOpt;

    @NonNull
    public final TextView tvItemMemberBalanceLogStore;

    @NonNull
    public final TextView tvItemMemberBalanceLogTitle;

    @NonNull
    public final TextView tvItemMemberBalanceLogType;

    @NonNull
    public final TextView tvMemberBalanceLogHeaderTotal;

    /**
     * Parameter order is a contract with ItemMemberBalanceLogBindingImpl, which passes slots 1 to
     * 10 in this order; nine arguments share the TextView type, so swapping two still compiles but
     * binds the wrong views.
     */
    protected ItemMemberBalanceLogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivItemMemberBalanceLog, TextView tvItemMemberBalanceLogDate, TextView tvItemMemberBalanceLogHeaderDesc, TextView tvItemMemberBalanceLogMemberName, TextView tvItemMemberBalanceLogMoney, TextView tvItemMemberBalanceLogOpt, TextView tvItemMemberBalanceLogStore, TextView tvItemMemberBalanceLogTitle, TextView tvItemMemberBalanceLogType, TextView tvMemberBalanceLogHeaderTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemMemberBalanceLog = ivItemMemberBalanceLog;
        this.tvItemMemberBalanceLogDate = tvItemMemberBalanceLogDate;
        this.tvItemMemberBalanceLogHeaderDesc = tvItemMemberBalanceLogHeaderDesc;
        this.tvItemMemberBalanceLogMemberName = tvItemMemberBalanceLogMemberName;
        this.tvItemMemberBalanceLogMoney = tvItemMemberBalanceLogMoney;
        this.tvItemMemberBalanceLogOpt = tvItemMemberBalanceLogOpt;
        this.tvItemMemberBalanceLogStore = tvItemMemberBalanceLogStore;
        this.tvItemMemberBalanceLogTitle = tvItemMemberBalanceLogTitle;
        this.tvItemMemberBalanceLogType = tvItemMemberBalanceLogType;
        this.tvMemberBalanceLogHeaderTotal = tvMemberBalanceLogHeaderTotal;
    }

    @NonNull
    public static ItemMemberBalanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless the app installs one through
        // DataBindingUtil.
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
        // With a null parent and attachToRoot false, the row comes back detached and the caller
        // attaches it.
        return ViewDataBinding.<ItemMemberBalanceLogBinding>inflateInternal(inflater, R.layout.item_member_balance_log, null, false, component);
    }

    public static ItemMemberBalanceLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMemberBalanceLogBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by this layout's id, so the view passed must be the root inflated
        // from item_member_balance_log.
        return (ItemMemberBalanceLogBinding)bind(component, view, R.layout.item_member_balance_log);
    }
}
