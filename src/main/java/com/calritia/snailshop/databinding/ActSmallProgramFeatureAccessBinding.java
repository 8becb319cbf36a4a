/*
 * Exposes the views of the small-program feature access screen as typed fields: the title
 * include's binding, a RecyclerView list and a tip TextView. Every static factory leads to a
 * ViewDataBinding helper that is given R.layout.act_small_program_feature_access and builds the
 * concrete subclass. That subclass finds the views and hands them to the protected constructor,
 * which stores each one once in a final field.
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

/**
 * Holds the views of act_small_program_feature_access.xml that have an id.
 */
public abstract class ActSmallProgramFeatureAccessBinding extends ViewDataBinding {

    /**
     * Binding of the included title layout rather than a View; use its own fields to reach the
     * title's views.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * Only the reference is held here; nothing in this class sets an adapter or layout manager on
     * the list.
     */
    @NonNull
    public final RecyclerView rvSpFeatureAccess;

    @NonNull
    public final TextView tvSpFeatureAccessTip;

    /**
     * The views arrive already found by the subclass, in the same order as the fields;
     * _localFieldCount sizes the base class's observable slots.
     */
    protected ActSmallProgramFeatureAccessBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, RecyclerView rvSpFeatureAccess, TextView tvSpFeatureAccessTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rvSpFeatureAccess = rvSpFeatureAccess;
        this.tvSpFeatureAccessTip = tvSpFeatureAccessTip;
    }

    /**
     * Delegates with the default component; passing attachToRoot true adds the new root view to
     * root at once.
     */
    @NonNull
    public static ActSmallProgramFeatureAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmallProgramFeatureAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActSmallProgramFeatureAccessBinding>inflateInternal(inflater, R.layout.act_small_program_feature_access, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout parameters until the
     * caller attaches it.
     */
    @NonNull
    public static ActSmallProgramFeatureAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmallProgramFeatureAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActSmallProgramFeatureAccessBinding>inflateInternal(inflater, R.layout.act_small_program_feature_access, null, false, component);
    }

    /**
     * Binds a view tree that already exists, using the default component.
     */
    public static ActSmallProgramFeatureAccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSmallProgramFeatureAccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActSmallProgramFeatureAccessBinding)bind(component, view, R.layout.act_small_program_feature_access);
    }
}
