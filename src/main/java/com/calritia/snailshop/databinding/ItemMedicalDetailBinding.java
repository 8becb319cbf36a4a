/*
 * Declares the public view fields for the row layout item_medical_detail and the static ways to
 * get them: inflate the layout, or wrap a view already inflated from it. Every entry point ends in
 * the library's inflateInternal or bind with R.layout.item_medical_detail. The fields are set once
 * through the protected constructor, which ItemMedicalDetailBindingImpl calls with the views it
 * found.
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
 * Holds the views of item_medical_detail.xml that have an id.
 */
public abstract class ItemMedicalDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvItemMdOrder;

    @NonNull
    public final TextView tvItemMdTime;

    /**
     * Final fields are assigned only here, so they keep the views found at construction for the
     * binding's whole life.
     */
    protected ItemMedicalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvItemMdOrder, TextView tvItemMdTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemMdOrder = tvItemMdOrder;
        this.tvItemMdTime = tvItemMdTime;
    }

    @NonNull
    public static ItemMedicalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMedicalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMedicalDetailBinding>inflateInternal(inflater, R.layout.item_medical_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMedicalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMedicalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the row is inflated detached and the
        // caller must add it to a container.
        return ViewDataBinding.<ItemMedicalDetailBinding>inflateInternal(inflater, R.layout.item_medical_detail, null, false, component);
    }

    public static ItemMedicalDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMedicalDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMedicalDetailBinding)bind(component, view, R.layout.item_medical_detail);
    }
}
