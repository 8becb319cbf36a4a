/*
 * Gives typed access to the seven id-bearing views of the activity_snail_school_lesson_details
 * layout: two TextViews, an ImageView, a LinearLayout, a StandardGSYVideoPlayer, a RecyclerView
 * and a plain View. The constructor stores them once in final fields, in the argument order the
 * subclass supplies. Callers build an instance with an inflate overload, or wrap a tree already
 * inflated from this layout with bind. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated ones, which pass
 * R.layout.activity_snail_school_lesson_details to ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds the views of activity_snail_school_lesson_details.xml that have an id.
 */
public abstract class ActivitySnailSchoolLessonDetailsBinding extends ViewDataBinding {

    /**
     * Declared as TextView, so only TextView members are available on it without a cast.
     */
    @NonNull
    public final TextView btnLessonNowPrice;

    @NonNull
    public final TextView btnLessonOldPrice;

    @NonNull
    public final ImageView ivLessonDetailsBack;

    @NonNull
    public final LinearLayout llLessonDetailsBottom;

    @NonNull
    public final StandardGSYVideoPlayer playerLessonDetails;

    @NonNull
    public final RecyclerView rvLessonDetails;

    /**
     * Typed as a plain View, so only View members are available on it.
     */
    @NonNull
    public final View vLessonDetailsMiddle;

    /**
     * The subclass passes slots 1 to 7 in this parameter order, so reordering parameters here must
     * be matched there.
     */
    protected ActivitySnailSchoolLessonDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnLessonNowPrice, TextView btnLessonOldPrice, ImageView ivLessonDetailsBack, LinearLayout llLessonDetailsBottom, StandardGSYVideoPlayer playerLessonDetails, RecyclerView rvLessonDetails, View vLessonDetailsMiddle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLessonNowPrice = btnLessonNowPrice;
        this.btnLessonOldPrice = btnLessonOldPrice;
        this.ivLessonDetailsBack = ivLessonDetailsBack;
        this.llLessonDetailsBottom = llLessonDetailsBottom;
        this.playerLessonDetails = playerLessonDetails;
        this.rvLessonDetails = rvLessonDetails;
        this.vLessonDetailsMiddle = vLessonDetailsMiddle;
    }

    @NonNull
    public static ActivitySnailSchoolLessonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; a null root attaches nothing.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySnailSchoolLessonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySnailSchoolLessonDetailsBinding>inflateInternal(inflater, R.layout.activity_snail_school_lesson_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySnailSchoolLessonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySnailSchoolLessonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<ActivitySnailSchoolLessonDetailsBinding>inflateInternal(inflater, R.layout.activity_snail_school_lesson_details, null, false, component);
    }

    public static ActivitySnailSchoolLessonDetailsBinding bind(@NonNull View view) {
        // Preferred way to wrap an existing view; the overload taking a component is deprecated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySnailSchoolLessonDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySnailSchoolLessonDetailsBinding)bind(component, view, R.layout.activity_snail_school_lesson_details);
    }
}
