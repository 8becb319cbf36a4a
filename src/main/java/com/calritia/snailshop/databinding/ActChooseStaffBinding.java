/*
 * Declares the typed view handle for the act_choose_staff layout, exposing the title include, the
 * staff RecyclerView and the next button as final fields. The static inflate and bind overloads
 * reach ViewDataBinding, either inflating R.layout.act_choose_staff or wrapping an existing root
 * view. The layout has no bindable variables, so this type offers only view access.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActChooseStaffBinding extends ViewDataBinding {

    public final IncludeTitleNewBinding includeTitle;

    public final RecyclerView rvChooseStaff;

    public final TextView tvChooseStaffNext;

    /**
     * Receives views already resolved by the subclass; _localFieldCount covers only the included
     * title.
     */
    protected ActChooseStaffBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleNewBinding includeTitle, RecyclerView rvChooseStaff, TextView tvChooseStaffNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rvChooseStaff = rvChooseStaff;
        this.tvChooseStaffNext = tvChooseStaffNext;
    }

    @NonNull
    public static ActChooseStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActChooseStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActChooseStaffBinding>inflateInternal(inflater, R.layout.act_choose_staff, root, attachToRoot, component);
    }

    @NonNull
    public static ActChooseStaffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActChooseStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no container layout parameters.
        return ViewDataBinding.<ActChooseStaffBinding>inflateInternal(inflater, R.layout.act_choose_staff, null, false, component);
    }

    public static ActChooseStaffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActChooseStaffBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view by this layout id and casts it to this type.
        return (ActChooseStaffBinding)bind(component, view, R.layout.act_choose_staff);
    }
}
