/*
 * Exposes the twelve id-bearing views of header_poster_home as public final fields: two
 * ConstraintLayouts, a FrameLayout, two ImageViews, a LinearLayout and six TextViews. Static
 * factories inflate the layout or wrap an existing view tree. All of them pass
 * R.layout.header_poster_home to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * data-binding runtime returns the concrete subclass that fills these fields through the
 * constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of header_poster_home.xml that have an id.
 */
public abstract class HeaderPosterHomeBinding extends ViewDataBinding {

    /**
     * Plain views found by id, with no included layouts among them; the constructor assigns each
     * one once.
     */
    @NonNull
    public final ConstraintLayout clPosterHomeCode;

    @NonNull
    public final ConstraintLayout clPosterHomeCol;

    @NonNull
    public final FrameLayout flPosterHomeDayPublish;

    @NonNull
    public final ImageView ivPosterHomeDay;

    @NonNull
    public final ImageView ivPosterHomePlus;

    @NonNull
    public final LinearLayout llPosterHomeDay;

    @NonNull
    public final TextView tvPosterHomeDay;

    @NonNull
    public final TextView tvPosterHomeDayChange;

    @NonNull
    public final TextView tvPosterHomeDayTip;

    @NonNull
    public final TextView tvPosterHomeMonth;

    @NonNull
    public final TextView tvPosterHomeWeek;

    @NonNull
    public final TextView tvPosterHomeYear;

    /**
     * Arguments follow the field order; since six are TextViews, two swapped ones would compile
     * and cast without error yet expose the wrong views.
     */
    protected HeaderPosterHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clPosterHomeCode, ConstraintLayout clPosterHomeCol, FrameLayout flPosterHomeDayPublish, ImageView ivPosterHomeDay, ImageView ivPosterHomePlus, LinearLayout llPosterHomeDay, TextView tvPosterHomeDay, TextView tvPosterHomeDayChange, TextView tvPosterHomeDayTip, TextView tvPosterHomeMonth, TextView tvPosterHomeWeek, TextView tvPosterHomeYear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPosterHomeCode = clPosterHomeCode;
        this.clPosterHomeCol = clPosterHomeCol;
        this.flPosterHomeDayPublish = flPosterHomeDayPublish;
        this.ivPosterHomeDay = ivPosterHomeDay;
        this.ivPosterHomePlus = ivPosterHomePlus;
        this.llPosterHomeDay = llPosterHomeDay;
        this.tvPosterHomeDay = tvPosterHomeDay;
        this.tvPosterHomeDayChange = tvPosterHomeDayChange;
        this.tvPosterHomeDayTip = tvPosterHomeDayTip;
        this.tvPosterHomeMonth = tvPosterHomeMonth;
        this.tvPosterHomeWeek = tvPosterHomeWeek;
        this.tvPosterHomeYear = tvPosterHomeYear;
    }

    @NonNull
    public static HeaderPosterHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root may be null when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderPosterHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is handed straight to inflateInternal along with the layout id.
        return ViewDataBinding.<HeaderPosterHomeBinding>inflateInternal(inflater, R.layout.header_poster_home, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderPosterHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the header comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderPosterHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeaderPosterHomeBinding>inflateInternal(inflater, R.layout.header_poster_home, null, false, component);
    }

    public static HeaderPosterHomeBinding bind(@NonNull View view) {
        // Use on a view already inflated from header_poster_home; the default component is
        // supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderPosterHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding to produce for view.
        return (HeaderPosterHomeBinding)bind(component, view, R.layout.header_poster_home);
    }
}
