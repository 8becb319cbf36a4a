/*
 * Wraps the small-program root screen, whose only id'd view is a FrameLayout container. Every
 * static inflate or bind method reaches a ViewDataBinding helper with
 * R.layout.act_small_program_root, which builds the concrete subclass. That subclass passes the
 * found FrameLayout to the protected constructor, which stores it in a final field.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of act_small_program_root.xml that have an id.
 */
public abstract class ActSmallProgramRootBinding extends ViewDataBinding {

    /**
     * The container is only referenced here; nothing in this class adds or replaces its children.
     */
    @NonNull
    public final FrameLayout flRoot;

    /**
     * The subclass supplies the found FrameLayout; _localFieldCount sizes the base class's
     * observable slots.
     */
    protected ActSmallProgramRootBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
    }

    /**
     * Delegates with the default component; when attachToRoot is false, root only provides layout
     * parameters.
     */
    @NonNull
    public static ActSmallProgramRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmallProgramRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActSmallProgramRootBinding>inflateInternal(inflater, R.layout.act_small_program_root, root, attachToRoot, component);
    }

    /**
     * Inflates without any parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static ActSmallProgramRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActSmallProgramRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActSmallProgramRootBinding>inflateInternal(inflater, R.layout.act_small_program_root, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of creating one.
     */
    public static ActSmallProgramRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActSmallProgramRootBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActSmallProgramRootBinding)bind(component, view, R.layout.act_small_program_root);
    }
}
