/*
 * Gives typed access to the views with ids in dialog_home_features: an icon, a title and three
 * text entries (common, help, service). It also carries one bindable variable, a click listener.
 * Callers set the listener through setOnClick, which the subclass implements, and read it back
 * with getOnClick. The subclass applies the listener to the three entries during its binding pass.
 * Instances come from inflating the layout with an inflate overload or from binding an inflated
 * root; the overloads without a component pass DataBindingUtil's default component.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of dialog_home_features.xml that have an id.
 */
public abstract class DialogHomeFeaturesBinding extends ViewDataBinding {

    /**
     * Icon view found by id and stored in slot 4 of the subclass's view array.
     */
    @NonNull
    public final ImageView ivDialogHomeFeaturesIcon;

    /**
     * Taken from slot 1; this view receives mOnClick when bindings run.
     */
    @NonNull
    public final TextView tvDialogHomeFeaturesCommon;

    /**
     * Taken from slot 2; also receives mOnClick.
     */
    @NonNull
    public final TextView tvDialogHomeFeaturesHelp;

    /**
     * Taken from slot 3; also receives mOnClick.
     */
    @NonNull
    public final TextView tvDialogHomeFeaturesService;

    /**
     * Found by id and stored in slot 5; it gets no listener.
     */
    @NonNull
    public final TextView tvDialogHomeFeaturesTitle;

    /**
     * Read by executeBindings when applying listeners; set only through setOnClick so that a
     * rebind is requested.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The subclass passes 0 as _localFieldCount because nothing observable is bound.
     */
    protected DialogHomeFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDialogHomeFeaturesIcon, TextView tvDialogHomeFeaturesCommon, TextView tvDialogHomeFeaturesHelp, TextView tvDialogHomeFeaturesService, TextView tvDialogHomeFeaturesTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDialogHomeFeaturesIcon = ivDialogHomeFeaturesIcon;
        this.tvDialogHomeFeaturesCommon = tvDialogHomeFeaturesCommon;
        this.tvDialogHomeFeaturesHelp = tvDialogHomeFeaturesHelp;
        this.tvDialogHomeFeaturesService = tvDialogHomeFeaturesService;
        this.tvDialogHomeFeaturesTitle = tvDialogHomeFeaturesTitle;
    }

    /**
     * The implementation stores the listener, marks it dirty and schedules a rebind; null is
     * accepted.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        // Returns the stored listener, which may be null before setOnClick is called.
        return mOnClick;
    }

    @NonNull
    public static DialogHomeFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root makes attachToRoot irrelevant.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogHomeFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_home_features and casts the binding to this type.
        return ViewDataBinding.<DialogHomeFeaturesBinding>inflateInternal(inflater, R.layout.dialog_home_features, root, attachToRoot, component);
    }

    @NonNull
    public static DialogHomeFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogHomeFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and does not attach.
        return ViewDataBinding.<DialogHomeFeaturesBinding>inflateInternal(inflater, R.layout.dialog_home_features, null, false, component);
    }

    public static DialogHomeFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHomeFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of dialog_home_features.
        return (DialogHomeFeaturesBinding)bind(component, view, R.layout.dialog_home_features);
    }
}
