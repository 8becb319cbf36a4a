/*
 * Declares the typed view handles for the home-re layout: a bottom navigation bar, its containing
 * ConstraintLayout, a DrawerLayout and two FrameLayouts. A concrete subclass fills the fields once
 * through the protected constructor, so they are final and stay fixed for the binding's life. The
 * static inflate and bind methods are the entry points. Each form without a component argument
 * passes DataBindingUtil's default component to the matching deprecated form, which inflates or
 * binds by the layout's resource id.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calritia.snailshop.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of activity_home_re.xml that have an id.
 */
public abstract class ActivityHomeReBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bnvHomeTab;

    @NonNull
    public final ConstraintLayout clHomeTab;

    @NonNull
    public final DrawerLayout dlHome;

    @NonNull
    public final FrameLayout flHomeDrawer;

    @NonNull
    public final FrameLayout flHomeRoot;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, passed straight to
     * ViewDataBinding.
     */
    protected ActivityHomeReBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bnvHomeTab, ConstraintLayout clHomeTab, DrawerLayout dlHome, FrameLayout flHomeDrawer, FrameLayout flHomeRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bnvHomeTab = bnvHomeTab;
        this.clHomeTab = clHomeTab;
        this.dlHome = dlHome;
        this.flHomeDrawer = flHomeDrawer;
        this.flHomeRoot = flHomeRoot;
    }

    @NonNull
    public static ActivityHomeReBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeReBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomeReBinding>inflateInternal(inflater, R.layout.activity_home_re, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHomeReBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeReBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.<ActivityHomeReBinding>inflateInternal(inflater, R.layout.activity_home_re, null, false, component);
    }

    public static ActivityHomeReBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomeReBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base lookup by layout id is cast to this type; the view is expected to
        // be the root of this layout.
        return (ActivityHomeReBinding)bind(component, view, R.layout.activity_home_re);
    }
}
