/*
 * Holds typed references to the small-program manager screen's views: a FrameLayout, two
 * RadioButtons and the RadioGroup. There are no included layouts, so every field is a plain view.
 * Callers create instances through the static inflate or bind methods, and all of them pass
 * R.layout.act_small_program_manager to a ViewDataBinding helper. That helper builds the concrete
 * subclass, whose lookups feed the protected constructor, where each view is stored once.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of act_small_program_manager.xml that have an id.
 */
public abstract class ActSmallProgramManagerBinding extends ViewDataBinding {

    /**
     * Only the FrameLayout reference is kept; nothing in this class puts content into it.
     */
    @NonNull
    public final FrameLayout flRoot;

    /**
     * These two buttons and the group below are stored as separate fields; nothing here ties a
     * button to the group or reads a checked state.
     */
    @NonNull
    public final RadioButton rbSmallProgramManagerHome;

    @NonNull
    public final RadioButton rbSmallProgramManagerOrder;

    @NonNull
    public final RadioGroup rgSmallProgramManager;

    /**
     * Argument order must match the order in which the subclass passes its found views;
     * _localFieldCount sizes change tracking in the base class.
     */
    protected ActSmallProgramManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRoot, RadioButton rbSmallProgramManagerHome, RadioButton rbSmallProgramManagerOrder, RadioGroup rgSmallProgramManager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.rbSmallProgramManagerHome = rbSmallProgramManagerHome;
        this.rbSmallProgramManagerOrder = rbSmallProgramManagerOrder;
        this.rgSmallProgramManager = rgSmallProgramManager;
    }

    /**
     * Uses the default component; root supplies layout parameters and, when attachToRoot is true,
     * also receives the inflated view.
     */
    @NonNull
    public static ActSmallProgramManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmallProgramManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActSmallProgramManagerBinding>inflateInternal(inflater, R.layout.act_small_program_manager, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attach, leaving the caller to place the root view.
     */
    @NonNull
    public static ActSmallProgramManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmallProgramManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActSmallProgramManagerBinding>inflateInternal(inflater, R.layout.act_small_program_manager, null, false, component);
    }

    /**
     * Wraps an existing view of this layout with the default component.
     */
    public static ActSmallProgramManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSmallProgramManagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActSmallProgramManagerBinding)bind(component, view, R.layout.act_small_program_manager);
    }
}
