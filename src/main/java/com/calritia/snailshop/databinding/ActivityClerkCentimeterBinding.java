/*
 * Exposes the four id-bearing views of the activity_clerk_centimeter layout as final fields: a tip
 * ImageView, a FrameLayout, a TabLayout and a ViewPager. The static inflate overloads create a new
 * view tree, and bind wraps a tree that already exists. Both routes end in
 * ViewDataBinding.inflateInternal or its bind, which choose the concrete subclass for
 * R.layout.activity_clerk_centimeter and hand it the views it located.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_clerk_centimeter.xml that have an id.
 */
public abstract class ActivityClerkCentimeterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClerkCentimeterTip;

    @NonNull
    public final FrameLayout titleLeft;

    @NonNull
    public final TabLayout tlClerkCentimeter;

    @NonNull
    public final ViewPager vpClerkCentimeter;

    /**
     * Only subclasses call this, passing the views they found; _localFieldCount tells the base
     * class how many observable fields to track.
     */
    protected ActivityClerkCentimeterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClerkCentimeterTip, FrameLayout titleLeft, TabLayout tlClerkCentimeter, ViewPager vpClerkCentimeter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClerkCentimeterTip = ivClerkCentimeterTip;
        this.titleLeft = titleLeft;
        this.tlClerkCentimeter = tlClerkCentimeter;
        this.vpClerkCentimeter = vpClerkCentimeter;
    }

    @NonNull
    public static ActivityClerkCentimeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClerkCentimeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new tree is added to root, and root also supplies layout
        // parameters; if root is null, nothing is attached.
        return ViewDataBinding.<ActivityClerkCentimeterBinding>inflateInternal(inflater, R.layout.activity_clerk_centimeter, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityClerkCentimeterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClerkCentimeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned tree is detached and takes no layout parameters
        // from a container.
        return ViewDataBinding.<ActivityClerkCentimeterBinding>inflateInternal(inflater, R.layout.activity_clerk_centimeter, null, false, component);
    }

    public static ActivityClerkCentimeterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityClerkCentimeterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityClerkCentimeterBinding)bind(component, view, R.layout.activity_clerk_centimeter);
    }
}
