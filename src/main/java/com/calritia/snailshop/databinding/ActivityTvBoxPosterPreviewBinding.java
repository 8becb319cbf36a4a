/*
 * Gives typed access to the fifteen id-bearing views of the activity_tv_box_poster_preview layout
 * and carries one bindable layout variable, a View.OnClickListener. The constructor stores the
 * views once in final fields; they include three ConstraintLayouts, an EditText, three
 * FrameLayouts, three ImageViews, a StandardGSYVideoPlayer, a ScrollView and three text views. The
 * listener lives in mOnClick: subclasses implement setOnClick, and getOnClick returns the field.
 * Instances come from an inflate overload or from bind on a tree already inflated from this
 * layout, with the default component used where none is passed.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds the views of activity_tv_box_poster_preview.xml that have an id.
 */
public abstract class ActivityTvBoxPosterPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clPosterDiyBBox;

    @NonNull
    public final ConstraintLayout clPosterDiyBottom;

    @NonNull
    public final ConstraintLayout clPosterDiyFBox;

    @NonNull
    public final EditText edPosterDiyInput;

    @NonNull
    public final FrameLayout flPosterDiyCode;

    @NonNull
    public final FrameLayout flPosterDiyComplete;

    @NonNull
    public final ImageView ivPosterDiyBackground;

    @NonNull
    public final ImageView ivPosterDiyCode;

    @NonNull
    public final ImageView ivPosterDiyTemplate;

    @NonNull
    public final StandardGSYVideoPlayer playerPosterDiy;

    @NonNull
    public final ScrollView scrollPosterDiy;

    @NonNull
    public final FrameLayout titleLeft;

    @NonNull
    public final TextView titleRight;

    @NonNull
    public final TextView titleRoot;

    /**
     * Declared as AppCompatTextView, the only field using the AppCompat type rather than a
     * framework widget.
     */
    @NonNull
    public final AppCompatTextView tvPosterDiyTip;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The subclass passes the views in this parameter order, so a change here must be matched
     * there.
     */
    protected ActivityTvBoxPosterPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clPosterDiyBBox, ConstraintLayout clPosterDiyBottom, ConstraintLayout clPosterDiyFBox, EditText edPosterDiyInput, FrameLayout flPosterDiyCode, FrameLayout flPosterDiyComplete, ImageView ivPosterDiyBackground, ImageView ivPosterDiyCode, ImageView ivPosterDiyTemplate, StandardGSYVideoPlayer playerPosterDiy, ScrollView scrollPosterDiy, FrameLayout titleLeft, TextView titleRight, TextView titleRoot, AppCompatTextView tvPosterDiyTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPosterDiyBBox = clPosterDiyBBox;
        this.clPosterDiyBottom = clPosterDiyBottom;
        this.clPosterDiyFBox = clPosterDiyFBox;
        this.edPosterDiyInput = edPosterDiyInput;
        this.flPosterDiyCode = flPosterDiyCode;
        this.flPosterDiyComplete = flPosterDiyComplete;
        this.ivPosterDiyBackground = ivPosterDiyBackground;
        this.ivPosterDiyCode = ivPosterDiyCode;
        this.ivPosterDiyTemplate = ivPosterDiyTemplate;
        this.playerPosterDiy = playerPosterDiy;
        this.scrollPosterDiy = scrollPosterDiy;
        this.titleLeft = titleLeft;
        this.titleRight = titleRight;
        this.titleRoot = titleRoot;
        this.tvPosterDiyTip = tvPosterDiyTip;
    }

    /**
     * Abstract: how the listener is stored and applied to views is left to the subclass.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    /**
     * Returns the field as it stands, so it reflects only what a subclass has written to mOnClick.
     */
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityTvBoxPosterPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; a null root attaches nothing.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTvBoxPosterPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTvBoxPosterPreviewBinding>inflateInternal(inflater, R.layout.activity_tv_box_poster_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTvBoxPosterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTvBoxPosterPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<ActivityTvBoxPosterPreviewBinding>inflateInternal(inflater, R.layout.activity_tv_box_poster_preview, null, false, component);
    }

    public static ActivityTvBoxPosterPreviewBinding bind(@NonNull View view) {
        // Preferred way to wrap an existing view; the overload taking a component is deprecated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTvBoxPosterPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTvBoxPosterPreviewBinding)bind(component, view, R.layout.activity_tv_box_poster_preview);
    }
}
