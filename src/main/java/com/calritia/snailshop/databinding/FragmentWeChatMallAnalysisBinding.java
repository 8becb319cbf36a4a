/*
 * Declares the three views of the mall analysis layout that have ids: a back image, a tab strip
 * and a ViewPager2, all held as public final fields. Static factories either inflate
 * R.layout.fragment_we_chat_mall_analysis or bind a view that is already inflated. Each factory
 * without a component argument forwards to its deprecated twin with the default binding component.
 * That twin then hands the work to ViewDataBinding's inflate or bind helper.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of fragment_we_chat_mall_analysis.xml that have an id.
 */
public abstract class FragmentWeChatMallAnalysisBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivWxMallBack;

    @NonNull
    public final TabLayout tblWxMallAnalysis;

    @NonNull
    public final ViewPager2 vpWxMallAnalysis;

    /**
     * Called only by subclasses that have already located the views. Each field is set once here
     * and never reassigned.
     */
    protected FragmentWeChatMallAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivWxMallBack, TabLayout tblWxMallAnalysis, ViewPager2 vpWxMallAnalysis) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWxMallBack = ivWxMallBack;
        this.tblWxMallAnalysis = tblWxMallAnalysis;
        this.vpWxMallAnalysis = vpWxMallAnalysis;
    }

    @NonNull
    public static FragmentWeChatMallAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default binding component, so callers do not need a component of
        // their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned view
        // stays unattached, as with LayoutInflater.
        return ViewDataBinding.<FragmentWeChatMallAnalysisBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_analysis, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeChatMallAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the overload that inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeChatMallAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated without layout parameters from
        // any container.
        return ViewDataBinding.<FragmentWeChatMallAnalysisBinding>inflateInternal(inflater, R.layout.fragment_we_chat_mall_analysis, null, false, component);
    }

    public static FragmentWeChatMallAnalysisBinding bind(@NonNull View view) {
        // Binds with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeChatMallAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of this layout.
        return (FragmentWeChatMallAnalysisBinding)bind(component, view, R.layout.fragment_we_chat_mall_analysis);
    }
}
