/*
 * Gives typed access to the one view with an id in dialog_local_image, a zoomable PhotoView from
 * the PictureSelector library, with no bound variables. Callers get an instance by inflating the
 * layout through an inflate overload or by binding an inflated root with bind. The overloads
 * without a component argument pass DataBindingUtil's default component to the overloads that take
 * one.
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
import com.luck.picture.lib.photoview.PhotoView;

/**
 * Holds the views of dialog_local_image.xml that have an id.
 */
public abstract class DialogLocalImageBinding extends ViewDataBinding {

    /**
     * The zoomable image view; callers load the image into it directly because there are no
     * bindings.
     */
    @NonNull
    public final PhotoView photoView;

    /**
     * Stores the PhotoView the subclass finds while mapping the layout's views.
     */
    protected DialogLocalImageBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    @NonNull
    public static DialogLocalImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root makes attachToRoot irrelevant.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLocalImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_local_image and casts the binding to this type.
        return ViewDataBinding.<DialogLocalImageBinding>inflateInternal(inflater, R.layout.dialog_local_image, root, attachToRoot, component);
    }

    @NonNull
    public static DialogLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLocalImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<DialogLocalImageBinding>inflateInternal(inflater, R.layout.dialog_local_image, null, false, component);
    }

    public static DialogLocalImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLocalImageBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of dialog_local_image; the result is cast to this type.
        return (DialogLocalImageBinding)bind(component, view, R.layout.dialog_local_image);
    }
}
