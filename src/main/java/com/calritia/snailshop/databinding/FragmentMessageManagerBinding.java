/*
 * Typed access to fragment_message_manager: the included title binding, the category RecyclerView
 * and a plain View named vStatusBar. The static inflate overloads call inflateInternal with that
 * layout id, and the bind overloads call ViewDataBinding.bind, both casting the result to this
 * type. The forms without a component argument pass DataBindingUtil's default component.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class FragmentMessageManagerBinding extends ViewDataBinding {

    /**
     * Child binding of the included title layout; its inner views are reached through this object.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final RecyclerView rvMessageManagerCategory;

    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vStatusBar;

    /**
     * The concrete class passes 1 for _localFieldCount, covering the observed title binding.
     */
    protected FragmentMessageManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            IncludeTitleBinding includeTitle, RecyclerView rvMessageManagerCategory, View vStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rvMessageManagerCategory = rvMessageManagerCategory;
        this.vStatusBar = vStatusBar;
    }

    @NonNull
    public static FragmentMessageManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to it.
        return ViewDataBinding.<FragmentMessageManagerBinding>inflateInternal(inflater, R.layout.fragment_message_manager, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // A null parent and false leave the root view without layout parameters from a container.
        return ViewDataBinding.<FragmentMessageManagerBinding>inflateInternal(inflater, R.layout.fragment_message_manager, null, false, component);
    }

    public static FragmentMessageManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_message_manager layout, and the cast assumes the
        // matching binding type.
        return (FragmentMessageManagerBinding) bind(component, view, R.layout.fragment_message_manager);
    }
}
