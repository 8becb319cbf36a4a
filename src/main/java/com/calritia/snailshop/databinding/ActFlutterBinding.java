/*
 * Gives typed ways to create a binding over the act_flutter layout, either by inflating it or by
 * attaching to a view already inflated from it. Each overload without a component supplies the
 * library default and delegates to the overload that takes one. Those overloads call the library's
 * inflateInternal or bind with R.layout.act_flutter, so the concrete subclass built for that
 * layout is what comes back. The base class holds no view fields because the layout exposes no
 * id'd views.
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

/**
 * Holds the views of act_flutter.xml that have an id.
 */
public abstract class ActFlutterBinding extends ViewDataBinding {

    /**
     * Only the subclass calls this. _localFieldCount is the number of observable fields the
     * subclass watches, and the subclass passes zero for this layout.
     */
    protected ActFlutterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActFlutterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component so callers need not pass one, then delegates to
        // the component overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActFlutterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent of the
        // inflated view, as LayoutInflater does.
        return ViewDataBinding.<ActFlutterBinding>inflateInternal(inflater, R.layout.act_flutter, root, attachToRoot, component);
    }

    @NonNull
    public static ActFlutterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActFlutterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a parent
        // until the caller adds it somewhere.
        return ViewDataBinding.<ActFlutterBinding>inflateInternal(inflater, R.layout.act_flutter, null, false, component);
    }

    public static ActFlutterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActFlutterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from act_flutter, because the library picks the binding class
        // by the layout id given here.
        return (ActFlutterBinding)bind(component, view, R.layout.act_flutter);
    }
}
