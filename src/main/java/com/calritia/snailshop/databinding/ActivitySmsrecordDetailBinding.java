/*
 * Gives typed access to the seven id-bearing parts of the activity_smsrecord_detail layout: a
 * ConstraintLayout, a RecyclerView, four TextViews and the binding of an included title layout.
 * Instances come from the inflate overloads or from bind on a tree already inflated from this
 * layout. Overloads without a component pass DataBindingUtil's default component to their
 * deprecated counterparts, which hand R.layout.activity_smsrecord_detail to ViewDataBinding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_smsrecord_detail.xml that have an id.
 */
public abstract class ActivitySmsrecordDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clSmsRdFail;

    /**
     * A child binding rather than a view; the title's own views are reached through its fields.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final RecyclerView rvSmsRdList;

    @NonNull
    public final TextView tvSmsRdContent;

    @NonNull
    public final TextView tvSmsRdFail;

    @NonNull
    public final TextView tvSmsRdFailReason;

    @NonNull
    public final TextView tvSmsRdType;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, the
     * slot used by includeTitle.
     */
    protected ActivitySmsrecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clSmsRdFail, IncludeTitleBinding includeTitle, RecyclerView rvSmsRdList, TextView tvSmsRdContent, TextView tvSmsRdFail, TextView tvSmsRdFailReason, TextView tvSmsRdType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSmsRdFail = clSmsRdFail;
        this.includeTitle = includeTitle;
        this.rvSmsRdList = rvSmsRdList;
        this.tvSmsRdContent = tvSmsRdContent;
        this.tvSmsRdFail = tvSmsRdFail;
        this.tvSmsRdFailReason = tvSmsRdFailReason;
        this.tvSmsRdType = tvSmsRdType;
    }

    @NonNull
    public static ActivitySmsrecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; a null root attaches nothing.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySmsrecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySmsrecordDetailBinding>inflateInternal(inflater, R.layout.activity_smsrecord_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySmsrecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySmsrecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned tree is detached.
        return ViewDataBinding.<ActivitySmsrecordDetailBinding>inflateInternal(inflater, R.layout.activity_smsrecord_detail, null, false, component);
    }

    public static ActivitySmsrecordDetailBinding bind(@NonNull View view) {
        // Preferred way to wrap an existing view, since the overload taking a component is
        // deprecated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySmsrecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySmsrecordDetailBinding)bind(component, view, R.layout.activity_smsrecord_detail);
    }
}
