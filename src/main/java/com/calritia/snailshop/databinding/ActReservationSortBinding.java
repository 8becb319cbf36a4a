/*
 * Gives typed access to the views of the reservation sort screen: the binding of the included
 * title layout and two ToggleButton widgets. Callers get an instance only through the static
 * inflate or bind methods. Each of these ends in a ViewDataBinding helper that builds the concrete
 * subclass for R.layout.act_reservation_sort. The protected constructor just stores the views it
 * is handed in final fields.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Holds the views of act_reservation_sort.xml that have an id.
 */
public abstract class ActReservationSortBinding extends ViewDataBinding {

    /**
     * This is the included title's own binding object, not a View; the title's views are reached
     * through it.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final ToggleButton tbReservationSortCreate;

    @NonNull
    public final ToggleButton tbReservationSortNear;

    /**
     * The subclass finds the views and passes them in; _localFieldCount tells the base class how
     * many observable slots to reserve for change tracking.
     */
    protected ActReservationSortBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, ToggleButton tbReservationSortCreate, ToggleButton tbReservationSortNear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.tbReservationSortCreate = tbReservationSortCreate;
        this.tbReservationSortNear = tbReservationSortNear;
    }

    /**
     * Uses the default component; when attachToRoot is true the inflated layout is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActReservationSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActReservationSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActReservationSortBinding>inflateInternal(inflater, R.layout.act_reservation_sort, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so layout parameters that depend on a parent
     * are not applied until the caller adds the root view somewhere.
     */
    @NonNull
    public static ActReservationSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActReservationSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActReservationSortBinding>inflateInternal(inflater, R.layout.act_reservation_sort, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActReservationSortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActReservationSortBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActReservationSortBinding)bind(component, view, R.layout.act_reservation_sort);
    }
}
