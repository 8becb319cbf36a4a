/*
 * Declares the typed handles for the inventory-complete-v2 layout: a select-all CheckBox, two
 * included layouts held as their own bindings, and two TextViews. Views inside each include are
 * reached through that include's binding, not through this class. A subclass sets the fields once
 * through the protected constructor. The static inflate and bind methods pass DataBindingUtil's
 * default component to the deprecated forms, which inflate or bind by the layout's resource id.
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
 * Holds the views of activity_inventory_complete_v2.xml that have an id.
 */
public abstract class ActivityInventoryCompleteV2Binding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbEdCompleteAll;

    /**
     * Binding of the included srl-recycler layout; the views inside it are reached through this
     * object.
     */
    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    /**
     * Binding of the included title layout, reached the same way as the recycler include.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final TextView tvEditCompleteConfirm;

    @NonNull
    public final TextView tvEditCompleteTotal;

    protected ActivityInventoryCompleteV2Binding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbEdCompleteAll, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, IncludeTitleBinding includeTitle, TextView tvEditCompleteConfirm, TextView tvEditCompleteTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbEdCompleteAll = cbEdCompleteAll;
        this.includeRecycler = includeRecycler;
        this.includeTitle = includeTitle;
        this.tvEditCompleteConfirm = tvEditCompleteConfirm;
        this.tvEditCompleteTotal = tvEditCompleteTotal;
    }

    @NonNull
    public static ActivityInventoryCompleteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInventoryCompleteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityInventoryCompleteV2Binding>inflateInternal(inflater, R.layout.activity_inventory_complete_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInventoryCompleteV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInventoryCompleteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and without attaching, so the caller adds the root
        // view itself.
        return ViewDataBinding.<ActivityInventoryCompleteV2Binding>inflateInternal(inflater, R.layout.activity_inventory_complete_v2, null, false, component);
    }

    public static ActivityInventoryCompleteV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInventoryCompleteV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base lookup by layout id is cast to this type; the view is expected to
        // be this layout's root.
        return (ActivityInventoryCompleteV2Binding)bind(component, view, R.layout.activity_inventory_complete_v2);
    }
}
