/*
 * Exposes four id-bearing views of activity_customize_workbench (a LinearLayout, two RecyclerViews
 * and a TextView) plus one bindable click-listener variable, onClick. Callers inflate the layout
 * through a static inflate overload or wrap an inflated tree with bind, and may then pass a
 * listener to setOnClick. setOnClick is left to the subclass that ViewDataBinding creates, while
 * getOnClick returns whatever mOnClick holds.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_customize_workbench.xml that have an id.
 */
public abstract class ActivityCustomizeWorkbenchBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llChTitleLeft;

    @NonNull
    public final RecyclerView rvChOff;

    @NonNull
    public final RecyclerView rvChOn;

    @NonNull
    public final TextView tvChTitleRight;

    /**
     * Protected so the subclass that implements setOnClick can store the listener here; it is null
     * until one is set.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The click listener is not a constructor argument, so it starts null.
     */
    protected ActivityCustomizeWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llChTitleLeft, RecyclerView rvChOff, RecyclerView rvChOn, TextView tvChTitleRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llChTitleLeft = llChTitleLeft;
        this.rvChOff = rvChOff;
        this.rvChOn = rvChOn;
        this.tvChTitleRight = tvChTitleRight;
    }

    /**
     * Abstract: each concrete binding decides how the listener is stored and applied; null is
     * accepted.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityCustomizeWorkbenchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomizeWorkbenchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated component overloads serve callers that use a non-default binding
        // component.
        return ViewDataBinding.<ActivityCustomizeWorkbenchBinding>inflateInternal(inflater, R.layout.activity_customize_workbench, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCustomizeWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomizeWorkbenchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the tree comes back detached.
        return ViewDataBinding.<ActivityCustomizeWorkbenchBinding>inflateInternal(inflater, R.layout.activity_customize_workbench, null, false, component);
    }

    public static ActivityCustomizeWorkbenchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomizeWorkbenchBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class create the implementation for this layout around view.
        return (ActivityCustomizeWorkbenchBinding)bind(component, view, R.layout.activity_customize_workbench);
    }
}
