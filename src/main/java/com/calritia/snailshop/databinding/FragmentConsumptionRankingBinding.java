/*
 * Declares typed handles for the consumption ranking layout: an included recycler layout binding,
 * a date-selection LinearLayout and two TextViews. All of them are set once through the protected
 * constructor and are final afterwards. Instances come from the static inflate and bind overloads,
 * which resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_consumption_ranking. That layout id selects the concrete subclass that fills
 * these fields. Overloads without a component fall back to DataBindingUtil.getDefaultComponent.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of fragment_consumption_ranking.xml that have an id.
 */
public abstract class FragmentConsumptionRankingBinding extends ViewDataBinding {

    @NonNull
    public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

    @NonNull
    public final LinearLayout llConsumptionRankingSelectDate;

    @NonNull
    public final TextView tvConsumptionRankingChooseTime;

    @NonNull
    public final TextView tvConsumptionRankingNowTime;

    /**
     * _localFieldCount is the number of observed fields in the subclass; the implementation passes
     * 1, for the included binding.
     */
    protected FragmentConsumptionRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, LinearLayout llConsumptionRankingSelectDate, TextView tvConsumptionRankingChooseTime, TextView tvConsumptionRankingNowTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
        this.llConsumptionRankingSelectDate = llConsumptionRankingSelectDate;
        this.tvConsumptionRankingChooseTime = tvConsumptionRankingChooseTime;
        this.tvConsumptionRankingNowTime = tvConsumptionRankingNowTime;
    }

    @NonNull
    public static FragmentConsumptionRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, which is null unless the
        // app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConsumptionRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot has its LayoutInflater meaning: when true the inflated view is added to
        // root, and root may be null.
        return ViewDataBinding.<FragmentConsumptionRankingBinding>inflateInternal(inflater, R.layout.fragment_consumption_ranking, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConsumptionRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConsumptionRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so nothing is attached; the caller adds getRoot() itself.
        return ViewDataBinding.<FragmentConsumptionRankingBinding>inflateInternal(inflater, R.layout.fragment_consumption_ranking, null, false, component);
    }

    public static FragmentConsumptionRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConsumptionRankingBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an already inflated fragment_consumption_ranking layout.
        return (FragmentConsumptionRankingBinding)bind(component, view, R.layout.fragment_consumption_ranking);
    }
}
