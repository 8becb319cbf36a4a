/*
 * Gives typed access to the eight id-bearing views of the activity_tv_box_buy layout: an EditText,
 * two RecyclerViews, a FrameLayout and four TextViews. The constructor stores each once in a final
 * field, in the argument order the subclass supplies. Instances come from an inflate overload or
 * from bind on a tree already inflated from this layout. Overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.activity_tv_box_buy to ViewDataBinding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_tv_box_buy.xml that have an id.
 */
public abstract class ActivityTvBoxBuyBinding extends ViewDataBinding {

    @NonNull
    public final EditText edTvBoxBuyCode;

    @NonNull
    public final RecyclerView rvTvBoxBuyList;

    @NonNull
    public final RecyclerView rvTvBoxBuyPlus;

    /**
     * Typed as FrameLayout, a container, unlike the four TextView fields.
     */
    @NonNull
    public final FrameLayout titleLeft;

    @NonNull
    public final TextView tvTvBoxBuyActivation;

    @NonNull
    public final TextView tvTvBoxBuyDate;

    @NonNull
    public final TextView tvTvBoxBuyLevel;

    @NonNull
    public final TextView tvTvBoxBuyName;

    /**
     * The subclass passes slots 1 to 8 in this parameter order, so a change here must be matched
     * there.
     */
    protected ActivityTvBoxBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edTvBoxBuyCode, RecyclerView rvTvBoxBuyList, RecyclerView rvTvBoxBuyPlus, FrameLayout titleLeft, TextView tvTvBoxBuyActivation, TextView tvTvBoxBuyDate, TextView tvTvBoxBuyLevel, TextView tvTvBoxBuyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edTvBoxBuyCode = edTvBoxBuyCode;
        this.rvTvBoxBuyList = rvTvBoxBuyList;
        this.rvTvBoxBuyPlus = rvTvBoxBuyPlus;
        this.titleLeft = titleLeft;
        this.tvTvBoxBuyActivation = tvTvBoxBuyActivation;
        this.tvTvBoxBuyDate = tvTvBoxBuyDate;
        this.tvTvBoxBuyLevel = tvTvBoxBuyLevel;
        this.tvTvBoxBuyName = tvTvBoxBuyName;
    }

    @NonNull
    public static ActivityTvBoxBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; a null root attaches nothing.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTvBoxBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTvBoxBuyBinding>inflateInternal(inflater, R.layout.activity_tv_box_buy, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTvBoxBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTvBoxBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<ActivityTvBoxBuyBinding>inflateInternal(inflater, R.layout.activity_tv_box_buy, null, false, component);
    }

    public static ActivityTvBoxBuyBinding bind(@NonNull View view) {
        // Preferred way to wrap an existing view; the overload taking a component is deprecated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTvBoxBuyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTvBoxBuyBinding)bind(component, view, R.layout.activity_tv_box_buy);
    }
}
