/*
 * Holds the ten views of the certification popup that carry ids: an ImageView, four LinearLayouts
 * and five TextViews. It also holds a bindable click listener and the factories for
 * R.layout.popup_certification. A caller inflates or binds the layout, then calls setOnClick. The
 * subclass keeps the listener in mOnClick and schedules a rebind that places it on four of the
 * text views. getOnClick returns the listener last stored, or null before any is stored.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of popup_certification.xml that have an id.
 */
public abstract class PopupCertificationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPopupCertification;

    @NonNull
    public final LinearLayout llPopupCertificationAgain;

    @NonNull
    public final LinearLayout llPopupCertificationImmediately;

    @NonNull
    public final LinearLayout llPopupCertificationOpen;

    @NonNull
    public final LinearLayout llPopupCertificationWait;

    @NonNull
    public final TextView tvPopupCertificationAgain;

    @NonNull
    public final TextView tvPopupCertificationBottom;

    @NonNull
    public final TextView tvPopupCertificationImmediately;

    @NonNull
    public final TextView tvPopupCertificationOpen;

    @NonNull
    public final TextView tvPopupCertificationReason;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The subclass passes the views in this declared order. Swapping two arguments of the same
     * type, such as two LinearLayouts, would still compile but would bind the wrong view.
     */
    protected PopupCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPopupCertification, LinearLayout llPopupCertificationAgain, LinearLayout llPopupCertificationImmediately, LinearLayout llPopupCertificationOpen, LinearLayout llPopupCertificationWait, TextView tvPopupCertificationAgain, TextView tvPopupCertificationBottom, TextView tvPopupCertificationImmediately, TextView tvPopupCertificationOpen, TextView tvPopupCertificationReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPopupCertification = ivPopupCertification;
        this.llPopupCertificationAgain = llPopupCertificationAgain;
        this.llPopupCertificationImmediately = llPopupCertificationImmediately;
        this.llPopupCertificationOpen = llPopupCertificationOpen;
        this.llPopupCertificationWait = llPopupCertificationWait;
        this.tvPopupCertificationAgain = tvPopupCertificationAgain;
        this.tvPopupCertificationBottom = tvPopupCertificationBottom;
        this.tvPopupCertificationImmediately = tvPopupCertificationImmediately;
        this.tvPopupCertificationOpen = tvPopupCertificationOpen;
        this.tvPopupCertificationReason = tvPopupCertificationReason;
    }

    /**
     * Implementations keep the listener in mOnClick, which is what getOnClick returns.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        // Returns null until a listener has been set.
        return mOnClick;
    }

    @NonNull
    public static PopupCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root or whether root only
        // supplies layout parameters.
        return ViewDataBinding.<PopupCertificationBinding>inflateInternal(inflater, R.layout.popup_certification, root, attachToRoot, component);
    }

    @NonNull
    public static PopupCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached view using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout parameters of the XML root element are not applied.
        return ViewDataBinding.<PopupCertificationBinding>inflateInternal(inflater, R.layout.popup_certification, null, false, component);
    }

    public static PopupCertificationBinding bind(@NonNull View view) {
        // Wraps a view already inflated from popup_certification.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupCertificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, and the cast narrows the result to this type.
        return (PopupCertificationBinding)bind(component, view, R.layout.popup_certification);
    }
}
