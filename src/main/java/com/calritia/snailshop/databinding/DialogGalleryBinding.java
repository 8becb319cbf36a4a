/*
 * Gives typed access to dialog_gallery's included title layout, held as a nested binding, and to
 * its gallery RecyclerView. Callers either inflate the layout through an inflate overload or
 * attach to an inflated root with bind. The overloads without a component delegate to the ones
 * that take one, passing DataBindingUtil's default component. The concrete subclass supplies both
 * final fields through the constructor.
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

/**
 * Holds the views of dialog_gallery.xml that have an id.
 */
public abstract class DialogGalleryBinding extends ViewDataBinding {

    /**
     * Nested binding of the included title layout, taken from slot 1 of the mapped view array.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * Gallery list found by its id rv_gallery and stored in slot 2.
     */
    @NonNull
    public final RecyclerView rvGallery;

    /**
     * The subclass passes 1 as _localFieldCount for its single nested binding.
     */
    protected DialogGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, RecyclerView rvGallery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rvGallery = rvGallery;
    }

    @NonNull
    public static DialogGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot has no effect and no parent layout params are applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_gallery and casts the binding to this type.
        return ViewDataBinding.<DialogGalleryBinding>inflateInternal(inflater, R.layout.dialog_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<DialogGalleryBinding>inflateInternal(inflater, R.layout.dialog_gallery, null, false, component);
    }

    public static DialogGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of dialog_gallery; the result is cast to this type.
        return (DialogGalleryBinding)bind(component, view, R.layout.dialog_gallery);
    }
}
