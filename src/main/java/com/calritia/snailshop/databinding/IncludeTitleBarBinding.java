/*
 * Exposes the back button, title and right-hand label of the include_title_bar layout as typed
 * TextView fields, and provides static factories to inflate that layout or bind a view already
 * inflated from it. The short overloads fetch DataBindingUtil's default component and delegate.
 * The component overloads call ViewDataBinding with R.layout.include_title_bar, and the built
 * binding assigns the three fields once through the protected constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of include_title_bar.xml that have an id.
 */
public abstract class IncludeTitleBarBinding extends ViewDataBinding {

    /**
     * The back control is a TextView, not an ImageView, so callers set its text or drawable and
     * click handling themselves.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final TextView titleRightName;

    /**
     * All three views come already cast from the subclass and are held in final fields.
     */
    protected IncludeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBack, TextView titleName, TextView titleRightName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.titleName = titleName;
        this.titleRightName = titleRightName;
    }

    /**
     * With attachToRoot false, root only lends layout params, and the caller must add the returned
     * root view.
     */
    @NonNull
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeTitleBarBinding>inflateInternal(inflater, R.layout.include_title_bar, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no layout params come from a container.
     */
    @NonNull
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeTitleBarBinding>inflateInternal(inflater, R.layout.include_title_bar, null, false, component);
    }

    /**
     * Wraps an existing view of this layout, for example the root of an include tag, without
     * inflating.
     */
    public static IncludeTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id passed along is what makes the cast to IncludeTitleBarBinding hold.
     */
    @Deprecated
    public static IncludeTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeTitleBarBinding)bind(component, view, R.layout.include_title_bar);
    }
}
