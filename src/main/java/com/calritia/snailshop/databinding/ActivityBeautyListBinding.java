/*
 * Declares typed view references and the onClick variable of the beauty list layout, plus static
 * factories that inflate that layout or bind an existing view. Every inflate overload ends in
 * inflateInternal with R.layout.activity_beauty_list, and the bind overloads cast the binding
 * found for a view. ActivityBeautyListBindingImpl fills the fields through the protected
 * constructor and supplies setOnClick. getOnClick returns the last listener set, or null before
 * the first one.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_beauty_list.xml that have an id.
 */
public abstract class ActivityBeautyListBinding extends ViewDataBinding {

    /**
     * Each public field is final and set once in the constructor, so it refers to the same view
     * for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout clBeautyListTitle;

    @NonNull
    public final EditText edBeautyListSearch;

    @NonNull
    public final FrameLayout flBeautyListHistory;

    @NonNull
    public final FrameLayout flBeautyListLeft;

    @NonNull
    public final FrameLayout flBeautyListSetting;

    @NonNull
    public final FrameLayout flBeautyListShop;

    @NonNull
    public final ImageView ivBeautyListHistory;

    @NonNull
    public final RecyclerView rvBeautyList;

    @NonNull
    public final SmartRefreshLayout srlBeautyListRefresh;

    @NonNull
    public final TextView tvBeautyListCreate;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The view parameters arrive in a fixed order that the subclass's casts must match. The types
     * alone cannot tell the four FrameLayouts apart, so a swap would compile and bind the wrong
     * view.
     */
    protected ActivityBeautyListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBeautyListTitle, EditText edBeautyListSearch, FrameLayout flBeautyListHistory, FrameLayout flBeautyListLeft, FrameLayout flBeautyListSetting, FrameLayout flBeautyListShop, ImageView ivBeautyListHistory, RecyclerView rvBeautyList, SmartRefreshLayout srlBeautyListRefresh, TextView tvBeautyListCreate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBeautyListTitle = clBeautyListTitle;
        this.edBeautyListSearch = edBeautyListSearch;
        this.flBeautyListHistory = flBeautyListHistory;
        this.flBeautyListLeft = flBeautyListLeft;
        this.flBeautyListSetting = flBeautyListSetting;
        this.flBeautyListShop = flBeautyListShop;
        this.ivBeautyListHistory = ivBeautyListHistory;
        this.rvBeautyList = rvBeautyList;
        this.srlBeautyListRefresh = srlBeautyListRefresh;
        this.tvBeautyListCreate = tvBeautyListCreate;
    }

    /**
     * ActivityBeautyListBindingImpl stores the listener, marks it dirty and schedules a rebind.
     * The views receive the listener only on the next executeBindings.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityBeautyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBeautyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters and the returned
        // root view is not added to it.
        return ViewDataBinding.<ActivityBeautyListBinding>inflateInternal(inflater, R.layout.activity_beauty_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBeautyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBeautyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout_ attributes on the root element have no
        // parent to apply to.
        return ViewDataBinding.<ActivityBeautyListBinding>inflateInternal(inflater, R.layout.activity_beauty_list, null, false, component);
    }

    public static ActivityBeautyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBeautyListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_beauty_list layout, and the result is
        // cast to this type.
        return (ActivityBeautyListBinding)bind(component, view, R.layout.activity_beauty_list);
    }
}
