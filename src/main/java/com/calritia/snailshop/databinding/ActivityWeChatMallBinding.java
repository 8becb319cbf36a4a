/*
 * Declares the binding for the mall screen. Public final fields hold its five FrameLayout
 * containers, the bottom LinearLayout and four RadioButtons, each set once by the constructor. The
 * static inflate overloads create the layout from an inflater, and the bind overloads wrap an
 * existing view. Each short overload supplies the default component and delegates to a longer one,
 * which calls inflateInternal or the base bind with activity_we_chat_mall.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_we_chat_mall.xml that have an id.
 */
public abstract class ActivityWeChatMallBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flWxMallAnalysis;

    @NonNull
    public final FrameLayout flWxMallContainer;

    @NonNull
    public final FrameLayout flWxMallOrder;

    @NonNull
    public final FrameLayout flWxMallProduct;

    @NonNull
    public final FrameLayout flWxMallStoreSet;

    @NonNull
    public final LinearLayout llWxMallBottom;

    @NonNull
    public final RadioButton rbWxMallAnalysis;

    @NonNull
    public final RadioButton rbWxMallOrder;

    @NonNull
    public final RadioButton rbWxMallProduct;

    @NonNull
    public final RadioButton rbWxMallStoreSet;

    /**
     * Subclasses must pass the views in exactly this parameter order. Swapping two of the same
     * type, such as two FrameLayouts, would still compile but store the wrong view in a field.
     */
    protected ActivityWeChatMallBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flWxMallAnalysis, FrameLayout flWxMallContainer, FrameLayout flWxMallOrder, FrameLayout flWxMallProduct, FrameLayout flWxMallStoreSet, LinearLayout llWxMallBottom, RadioButton rbWxMallAnalysis, RadioButton rbWxMallOrder, RadioButton rbWxMallProduct, RadioButton rbWxMallStoreSet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flWxMallAnalysis = flWxMallAnalysis;
        this.flWxMallContainer = flWxMallContainer;
        this.flWxMallOrder = flWxMallOrder;
        this.flWxMallProduct = flWxMallProduct;
        this.flWxMallStoreSet = flWxMallStoreSet;
        this.llWxMallBottom = llWxMallBottom;
        this.rbWxMallAnalysis = rbWxMallAnalysis;
        this.rbWxMallOrder = rbWxMallOrder;
        this.rbWxMallProduct = rbWxMallProduct;
        this.rbWxMallStoreSet = rbWxMallStoreSet;
    }

    @NonNull
    public static ActivityWeChatMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent. With attachToRoot true, the
        // inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeChatMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so every binding returned by these overloads is for
        // activity_we_chat_mall.
        return ViewDataBinding.<ActivityWeChatMallBinding>inflateInternal(inflater, R.layout.activity_we_chat_mall, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWeChatMallBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeChatMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and nothing is attached, so the caller must place the returned root
        // view in a container itself.
        return ViewDataBinding.<ActivityWeChatMallBinding>inflateInternal(inflater, R.layout.activity_we_chat_mall, null, false, component);
    }

    public static ActivityWeChatMallBinding bind(@NonNull View view) {
        // For a view already inflated from activity_we_chat_mall; supplies the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWeChatMallBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind finds the binding for this view by layout id, and the cast narrows it to
        // this type.
        return (ActivityWeChatMallBinding)bind(component, view, R.layout.activity_we_chat_mall);
    }
}
