/*
 * Declares public fields for the four id-bearing views of item_yqb_home, one image view and three
 * text views, plus the static inflate and bind methods for that layout. Every path ends in
 * inflateInternal or bind with R.layout.item_yqb_home. It uses DataBindingUtil's default component
 * unless a component is passed to a deprecated overload. The protected constructor is the only
 * place the fields are written.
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

/**
 * Holds the views of item_yqb_home.xml that have an id.
 */
public abstract class ItemYqbHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivItemYqbHomeIcon;

    @NonNull
    public final TextView tvItemYqbHomeAmount;

    @NonNull
    public final TextView tvItemYqbHomeDate;

    @NonNull
    public final TextView tvItemYqbHomeType;

    /**
     * ItemYqbHomeBindingImpl passes slots 1 to 4 in this order; the three TextView parameters
     * share a type, so keep the order when adding or removing views.
     */
    protected ItemYqbHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivItemYqbHomeIcon, TextView tvItemYqbHomeAmount, TextView tvItemYqbHomeDate, TextView tvItemYqbHomeType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemYqbHomeIcon = ivItemYqbHomeIcon;
        this.tvItemYqbHomeAmount = tvItemYqbHomeAmount;
        this.tvItemYqbHomeDate = tvItemYqbHomeDate;
        this.tvItemYqbHomeType = tvItemYqbHomeType;
    }

    @NonNull
    public static ItemYqbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemYqbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemYqbHomeBinding>inflateInternal(inflater, R.layout.item_yqb_home, root, attachToRoot, component);
    }

    @NonNull
    public static ItemYqbHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemYqbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout params on the root element are not applied until
        // the caller adds the view to a container.
        return ViewDataBinding.<ItemYqbHomeBinding>inflateInternal(inflater, R.layout.item_yqb_home, null, false, component);
    }

    public static ItemYqbHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemYqbHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemYqbHomeBinding)bind(component, view, R.layout.item_yqb_home);
    }
}
