/*
 * Exposes the fourteen views of the pop_cash_spu layout that carry an id as typed, non-null
 * fields. It also offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Each factory ends in the data binding library, which creates the concrete
 * subclass and passes the views it found into the protected constructor. This class declares no
 * bindable variables, so once it is built it only holds view references.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Holds the views of pop_cash_spu.xml that have an id.
 */
public abstract class PopCashSpuBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flCancel;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RelativeLayout rlAdd;

    @NonNull
    public final RelativeLayout rlMinus;

    @NonNull
    public final RecyclerView rvSpec;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final TextView tvBarcode;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSpec;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBg;

    /**
     * Receives the views the subclass took from the hierarchy and stores each one in its field.
     * The seven TextView arguments are matched only by position, so reordering them would put the
     * wrong view in a field without any error.
     */
    protected PopCashSpuBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flCancel, ImageView ivImage, RelativeLayout rlAdd, RelativeLayout rlMinus, RecyclerView rvSpec, RecyclerView rvTag, TextView tvBarcode, TextView tvConfirm, TextView tvCount, TextView tvPrice, TextView tvSpec, TextView tvStock, TextView tvTitle, View vBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCancel = flCancel;
        this.ivImage = ivImage;
        this.rlAdd = rlAdd;
        this.rlMinus = rlMinus;
        this.rvSpec = rvSpec;
        this.rvTag = rvTag;
        this.tvBarcode = tvBarcode;
        this.tvConfirm = tvConfirm;
        this.tvCount = tvCount;
        this.tvPrice = tvPrice;
        this.tvSpec = tvSpec;
        this.tvStock = tvStock;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
    }

    /**
     * Uses the default binding component. When attachToRoot is false, the given root only supplies
     * layout parameters and the new view is not added to it.
     */
    @NonNull
    public static PopCashSpuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopCashSpuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.pop_cash_spu and returns the binding the library
        // created for it, cast to this type.
        return ViewDataBinding.<PopCashSpuBinding>inflateInternal(inflater, R.layout.pop_cash_spu, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout parameters are applied until the view is
     * added somewhere.
     */
    @NonNull
    public static PopCashSpuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopCashSpuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopCashSpuBinding>inflateInternal(inflater, R.layout.pop_cash_spu, null, false, component);
    }

    /**
     * Wraps a view already inflated from pop_cash_spu instead of inflating a new one, using the
     * default component.
     */
    public static PopCashSpuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopCashSpuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding class registered for this layout
        // id.
        return (PopCashSpuBinding)bind(component, view, R.layout.pop_cash_spu);
    }
}
