/*
 * Gives typed ways to create a binding over act_home_content and exposes its one id'd view, a
 * FrameLayout. Each inflate overload without a component supplies the library default and
 * delegates to the component overload, which inflates R.layout.act_home_content. The bind
 * overloads attach to a view already inflated from that layout. The concrete subclass does the
 * view lookup and passes the frame in.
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
 * Holds the views of act_home_content.xml that have an id.
 */
public abstract class ActHomeContentBinding extends ViewDataBinding {

    /**
     * Found by id in the subclass's id table. No binding writes to it, so it is exposed only for
     * caller code.
     */
    @NonNull
    public final FrameLayout flRoot;

    /**
     * Stores the frame the subclass mapped; the base class does no lookup itself.
     */
    protected ActHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
    }

    @NonNull
    public static ActHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent of the
        // inflated view.
        return ViewDataBinding.<ActHomeContentBinding>inflateInternal(inflater, R.layout.act_home_content, root, attachToRoot, component);
    }

    @NonNull
    public static ActHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a parent
        // until the caller adds it.
        return ViewDataBinding.<ActHomeContentBinding>inflateInternal(inflater, R.layout.act_home_content, null, false, component);
    }

    public static ActHomeContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from act_home_content, because the library picks the binding
        // class by this layout id.
        return (ActHomeContentBinding)bind(component, view, R.layout.act_home_content);
    }
}
