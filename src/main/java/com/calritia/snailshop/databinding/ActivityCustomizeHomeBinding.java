/*
 * Provides final fields for the five id-bearing views of activity_customize_home: a
 * ConstraintLayout, a LinearLayout, two RecyclerViews and a TextView. A static inflate overload
 * creates the tree, or bind wraps one already inflated. In both cases ViewDataBinding builds the
 * subclass that matches R.layout.activity_customize_home and passes the located views to the
 * protected constructor, which stores them for the life of the binding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_customize_home.xml that have an id.
 */
public abstract class ActivityCustomizeHomeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clItemHome;

    @NonNull
    public final LinearLayout llChTitleLeft;

    @NonNull
    public final RecyclerView rvChOff;

    @NonNull
    public final RecyclerView rvChOn;

    @NonNull
    public final TextView tvChTitleRight;

    /**
     * Argument order fixes which view lands in which field, so subclasses must pass clItemHome,
     * llChTitleLeft, rvChOff, rvChOn and tvChTitleRight in that order.
     */
    protected ActivityCustomizeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItemHome, LinearLayout llChTitleLeft, RecyclerView rvChOff, RecyclerView rvChOn, TextView tvChTitleRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemHome = clItemHome;
        this.llChTitleLeft = llChTitleLeft;
        this.rvChOff = rvChOff;
        this.rvChOn = rvChOn;
        this.tvChTitleRight = tvChTitleRight;
    }

    @NonNull
    public static ActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; when attachToRoot is true and root is given, the tree is added to root
        // before it is returned.
        return ViewDataBinding.<ActivityCustomizeHomeBinding>inflateInternal(inflater, R.layout.activity_customize_home, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and no attach, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<ActivityCustomizeHomeBinding>inflateInternal(inflater, R.layout.activity_customize_home, null, false, component);
    }

    public static ActivityCustomizeHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomizeHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCustomizeHomeBinding)bind(component, view, R.layout.activity_customize_home);
    }
}
