/*
 * Declares the holder for the product detail screen. Its public final fields expose every view of
 * act_product_detail that has an id, and a bindable click listener is read through getOnClick
 * while the concrete subclass supplies setOnClick. Callers get an instance from the inflate
 * overloads, which inflate R.layout.act_product_detail, or from bind, which attaches to a root
 * that is already inflated. The short overloads pass DataBindingUtil's default component to the
 * deprecated overloads, and those do the real work.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Holds the views of act_product_detail.xml that have an id.
 */
public abstract class ActProductDetailBinding extends ViewDataBinding {

    @NonNull
    public final BGABanner bannerPd;

    @NonNull
    public final ImageView ivPdCopy;

    @NonNull
    public final ImageView ivPdLog;

    @NonNull
    public final ImageView ivPdPrint;

    @NonNull
    public final ImageView ivPdShare;

    @NonNull
    public final ImageView ivPdTitleBack;

    @NonNull
    public final LinearLayout llPdBottom;

    @NonNull
    public final LinearLayout llPdNearExpiredInfo;

    @NonNull
    public final LinearLayout llPdTitleMenu;

    @NonNull
    public final RecyclerView rvPdAnalysis;

    @NonNull
    public final RecyclerView rvPdInfo;

    @NonNull
    public final TextView tvPdActivity;

    @NonNull
    public final TextView tvPdAnalysis;

    @NonNull
    public final TextView tvPdBarcode;

    @NonNull
    public final TextView tvPdEdit;

    @NonNull
    public final TextView tvPdItemContent;

    @NonNull
    public final TextView tvPdItemTitle;

    @NonNull
    public final TextView tvPdName;

    @NonNull
    public final TextView tvPdNearExpiredInfo;

    @NonNull
    public final TextView tvPdStorage;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Only subclasses call this, passing views they have already found in the inflated hierarchy.
     * _localFieldCount tells the base class how many observable fields to watch. Arguments are
     * positional, so their order must match the parameter list exactly, or a view lands in the
     * wrong field.
     */
    protected ActProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, BGABanner bannerPd, ImageView ivPdCopy, ImageView ivPdLog, ImageView ivPdPrint, ImageView ivPdShare, ImageView ivPdTitleBack, LinearLayout llPdBottom, LinearLayout llPdNearExpiredInfo, LinearLayout llPdTitleMenu, RecyclerView rvPdAnalysis, RecyclerView rvPdInfo, TextView tvPdActivity, TextView tvPdAnalysis, TextView tvPdBarcode, TextView tvPdEdit, TextView tvPdItemContent, TextView tvPdItemTitle, TextView tvPdName, TextView tvPdNearExpiredInfo, TextView tvPdStorage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerPd = bannerPd;
        this.ivPdCopy = ivPdCopy;
        this.ivPdLog = ivPdLog;
        this.ivPdPrint = ivPdPrint;
        this.ivPdShare = ivPdShare;
        this.ivPdTitleBack = ivPdTitleBack;
        this.llPdBottom = llPdBottom;
        this.llPdNearExpiredInfo = llPdNearExpiredInfo;
        this.llPdTitleMenu = llPdTitleMenu;
        this.rvPdAnalysis = rvPdAnalysis;
        this.rvPdInfo = rvPdInfo;
        this.tvPdActivity = tvPdActivity;
        this.tvPdAnalysis = tvPdAnalysis;
        this.tvPdBarcode = tvPdBarcode;
        this.tvPdEdit = tvPdEdit;
        this.tvPdItemContent = tvPdItemContent;
        this.tvPdItemTitle = tvPdItemTitle;
        this.tvPdName = tvPdName;
        this.tvPdNearExpiredInfo = tvPdNearExpiredInfo;
        this.tvPdStorage = tvPdStorage;
    }

    /**
     * Abstract so that each layout variant can record the listener and schedule a rebind. The
     * views receive it only when that rebind runs, not during this call.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    /**
     * Returns the last value given to setOnClick, or null if it was never called.
     */
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned root stays
     * detached, as with LayoutInflater.inflate.
     */
    @NonNull
    public static ActProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both three-argument forms end here. component is passed to the library unchanged, and the
     * result is cast to this type through the generic parameter.
     */
    @NonNull
    @Deprecated
    public static ActProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActProductDetailBinding>inflateInternal(inflater, R.layout.act_product_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container.
     */
    @NonNull
    public static ActProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActProductDetailBinding>inflateInternal(inflater, R.layout.act_product_detail, null, false, component);
    }

    /**
     * view is expected to be the root of an inflated act_product_detail hierarchy.
     */
    public static ActProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is needed because the base bind returns a plain ViewDataBinding. Which concrete
     * subclass comes back depends on the layout resource that produced the view.
     */
    @Deprecated
    public static ActProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActProductDetailBinding)bind(component, view, R.layout.act_product_detail);
    }
}
