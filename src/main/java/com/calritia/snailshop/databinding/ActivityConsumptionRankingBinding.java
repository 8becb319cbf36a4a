/*
 * Gives typed, final access to the three id-bearing views of activity_consumption_ranking: a
 * RelativeLayout, a TabLayout and a ViewPager. Code either inflates the layout through a static
 * inflate overload or attaches to an inflated tree with bind. Both routes end in ViewDataBinding,
 * which creates the matching subclass for R.layout.activity_consumption_ranking. The views are
 * assigned once in the constructor and never change afterward.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_consumption_ranking.xml that have an id.
 */
public abstract class ActivityConsumptionRankingBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final TabLayout tlFilter;

    @NonNull
    public final ViewPager vpContent;

    /**
     * Only subclasses call this, supplying views already located in the tree in the order rlBack,
     * tlFilter, vpContent.
     */
    protected ActivityConsumptionRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlBack, TabLayout tlFilter, ViewPager vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlBack = rlBack;
        this.tlFilter = tlFilter;
        this.vpContent = vpContent;
    }

    @NonNull
    public static ActivityConsumptionRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConsumptionRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component overloads let a caller supply a binding component other than the default;
        // both are marked deprecated.
        return ViewDataBinding.<ActivityConsumptionRankingBinding>inflateInternal(inflater, R.layout.activity_consumption_ranking, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConsumptionRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConsumptionRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached tree.
        return ViewDataBinding.<ActivityConsumptionRankingBinding>inflateInternal(inflater, R.layout.activity_consumption_ranking, null, false, component);
    }

    public static ActivityConsumptionRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConsumptionRankingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which implementation to build around view.
        return (ActivityConsumptionRankingBinding)bind(component, view, R.layout.activity_consumption_ranking);
    }
}
