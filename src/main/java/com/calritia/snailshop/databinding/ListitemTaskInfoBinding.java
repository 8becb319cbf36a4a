/*
 * Typed holder for the task-info list item: three LinearLayouts, two AppCompatTextViews and one
 * plain View, plus static factories for the concrete subclass. Factories without a component fill
 * in DataBindingUtil.getDefaultComponent() and forward to the inflateInternal call with
 * R.layout.listitem_task_info. The bind overloads wrap an existing view. The fields let an adapter
 * reach the nested containers directly, for example to resize or hide llItemTeLatticeSmall,
 * without its own lookups.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of listitem_task_info.xml that have an id.
 */
public abstract class ListitemTaskInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llItemTeLatticeContent;

    @NonNull
    public final LinearLayout llItemTeLatticeRoot;

    @NonNull
    public final LinearLayout llItemTeLatticeSmall;

    @NonNull
    public final AppCompatTextView tvItemTeLatticeMaster;

    @NonNull
    public final AppCompatTextView tvItemTeLatticePet;

    /**
     * Typed only as View, so the layout may use any view class for this id and callers get no
     * subtype methods without a cast.
     */
    @NonNull
    public final View vItemTeLatticeTop;

    /**
     * The constructor order must match the slot order the subclass passes, 1 through 6, because
     * each field takes the argument in the same position.
     */
    protected ListitemTaskInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llItemTeLatticeContent, LinearLayout llItemTeLatticeRoot, LinearLayout llItemTeLatticeSmall, AppCompatTextView tvItemTeLatticeMaster, AppCompatTextView tvItemTeLatticePet, View vItemTeLatticeTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItemTeLatticeContent = llItemTeLatticeContent;
        this.llItemTeLatticeRoot = llItemTeLatticeRoot;
        this.llItemTeLatticeSmall = llItemTeLatticeSmall;
        this.tvItemTeLatticeMaster = tvItemTeLatticeMaster;
        this.tvItemTeLatticePet = tvItemTeLatticePet;
        this.vItemTeLatticeTop = vItemTeLatticeTop;
    }

    @NonNull
    public static ListitemTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null, in which case no component is passed on to the binding.
        return ViewDataBinding.<ListitemTaskInfoBinding>inflateInternal(inflater, R.layout.listitem_task_info, root, attachToRoot, component);
    }

    @NonNull
    public static ListitemTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListitemTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching.
        return ViewDataBinding.<ListitemTaskInfoBinding>inflateInternal(inflater, R.layout.listitem_task_info, null, false, component);
    }

    public static ListitemTaskInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListitemTaskInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding, and the cast holds only for a view from
        // listitem_task_info.
        return (ListitemTaskInfoBinding)bind(component, view, R.layout.listitem_task_info);
    }
}
