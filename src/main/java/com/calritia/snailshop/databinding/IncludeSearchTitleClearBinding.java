/*
 * Exposes the five views of the include_search_title_clear layout that carry an id as typed public
 * fields, and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Each overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload passes
 * R.layout.include_search_title_clear to ViewDataBinding, which builds the concrete binding. The
 * concrete binding fills these fields once, through the protected constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

/**
 * Holds the views of include_search_title_clear.xml that have an id.
 */
public abstract class IncludeSearchTitleClearBinding extends ViewDataBinding {

    @NonNull
    public final TextView searchTitleBack;

    @NonNull
    public final ClearEditText searchTitleInput;

    @NonNull
    public final TextView searchTitleMore;

    /**
     * The only non-text view kept here; a subclass must pass an ImageView in this slot.
     */
    @NonNull
    public final ImageView searchTitleMoreIcon;

    @NonNull
    public final TextView titleRoot;

    /**
     * Views arrive already cast by the subclass, and all five fields are final, so they stay fixed
     * for the binding's life. _localFieldCount is handed to ViewDataBinding unchanged and sets how
     * many observable fields it can watch.
     */
    protected IncludeSearchTitleClearBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView searchTitleBack, ClearEditText searchTitleInput, TextView searchTitleMore, ImageView searchTitleMoreIcon, TextView titleRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchTitleBack = searchTitleBack;
        this.searchTitleInput = searchTitleInput;
        this.searchTitleMore = searchTitleMore;
        this.searchTitleMoreIcon = searchTitleMoreIcon;
        this.titleRoot = titleRoot;
    }

    /**
     * root supplies the layout params for the inflated tree, and it becomes the parent only when
     * attachToRoot is true. With false, the caller must add the returned root view itself.
     */
    @NonNull
    public static IncludeSearchTitleClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeSearchTitleClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeSearchTitleClearBinding>inflateInternal(inflater, R.layout.include_search_title_clear, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the root gets its layout params only when some
     * container adds it later.
     */
    @NonNull
    public static IncludeSearchTitleClearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeSearchTitleClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeSearchTitleClearBinding>inflateInternal(inflater, R.layout.include_search_title_clear, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new tree, for
     * example the root of an include tag.
     */
    public static IncludeSearchTitleClearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast works because the layout id passed along names this same layout, so the binding
     * built for it is one of these.
     */
    @Deprecated
    public static IncludeSearchTitleClearBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeSearchTitleClearBinding)bind(component, view, R.layout.include_search_title_clear);
    }
}
