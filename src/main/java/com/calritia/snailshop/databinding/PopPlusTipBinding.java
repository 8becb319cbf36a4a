/*
 * Exposes the background image and four text views of pop_plus_tip as typed fields, plus one
 * bindable click listener, with the usual inflate and bind factories. The generated subclass
 * implements setOnClick and applies the listener. getOnClick returns the stored listener, or null
 * before one is set. The description, price and title views get no values from this class, so
 * their text is set by whoever holds the binding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of pop_plus_tip.xml that have an id.
 */
public abstract class PopPlusTipBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPopupPlusTipBk;

    @NonNull
    public final TextView tvPopupPlusTipDesc;

    @NonNull
    public final TextView tvPopupPlusTipPrice;

    @NonNull
    public final TextView tvPopupPlusTipSubmit;

    @NonNull
    public final TextView tvPopupPlusTipTitle;

    /**
     * In the code shown, this is written only by setOnClick.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The four TextView arguments are matched only by position, so their order must stay the same
     * as the field order used by the subclass.
     */
    protected PopPlusTipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPopupPlusTipBk, TextView tvPopupPlusTipDesc, TextView tvPopupPlusTipPrice, TextView tvPopupPlusTipSubmit, TextView tvPopupPlusTipTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPopupPlusTipBk = ivPopupPlusTipBk;
        this.tvPopupPlusTipDesc = tvPopupPlusTipDesc;
        this.tvPopupPlusTipPrice = tvPopupPlusTipPrice;
        this.tvPopupPlusTipSubmit = tvPopupPlusTipSubmit;
        this.tvPopupPlusTipTitle = tvPopupPlusTipTitle;
    }

    /**
     * Implementations store the listener, mark it changed and schedule a rebind, so the view
     * receives it on the next binding pass.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PopPlusTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopPlusTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.pop_plus_tip and returns its binding cast to this
        // type.
        return ViewDataBinding.<PopPlusTipBinding>inflateInternal(inflater, R.layout.pop_plus_tip, root, attachToRoot, component);
    }

    @NonNull
    public static PopPlusTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopPlusTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<PopPlusTipBinding>inflateInternal(inflater, R.layout.pop_plus_tip, null, false, component);
    }

    /**
     * Wraps a view already inflated from pop_plus_tip, using the default component.
     */
    public static PopPlusTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopPlusTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for this layout id.
        return (PopPlusTipBinding)bind(component, view, R.layout.pop_plus_tip);
    }
}
