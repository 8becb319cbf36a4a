/*
 * Exposes the views of the fragment_foster_care_new_live layout as typed fields: the included
 * empty-view binding and the video player. The static inflate overloads end in inflateInternal
 * with that layout id, and the bind overloads end in ViewDataBinding.bind, so each returns a
 * binding already wired to its view tree. The overloads without a component argument pass
 * DataBindingUtil's default component along.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class FragmentFosterCareNewLiveBinding extends ViewDataBinding {

    /**
     * Binding of the included empty-view layout, so the views inside that layout are reached
     * through this object rather than by id lookup.
     */
    @NonNull
    public final EmptyViewFosterCareLiveBinding includeEmpty;

    @NonNull
    public final StandardGSYVideoPlayer plFclPlayer;

    /**
     * _localFieldCount tells the base class how many observable local fields it tracks;
     * FragmentFosterCareNewLiveBindingImpl passes 1, for this included binding.
     */
    protected FragmentFosterCareNewLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               EmptyViewFosterCareLiveBinding includeEmpty, StandardGSYVideoPlayer plFclPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.plFclPlayer = plFclPlayer;
    }

    @NonNull
    public static FragmentFosterCareNewLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFosterCareNewLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root
        // view; with true, the inflated view is also added to it.
        return ViewDataBinding.<FragmentFosterCareNewLiveBinding>inflateInternal(inflater, R.layout.fragment_foster_care_new_live, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFosterCareNewLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFosterCareNewLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root view gets no layout parameters from
        // a container.
        return ViewDataBinding.<FragmentFosterCareNewLiveBinding>inflateInternal(inflater, R.layout.fragment_foster_care_new_live, null, false, component);
    }

    public static FragmentFosterCareNewLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFosterCareNewLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_foster_care_new_live layout, and the cast
        // assumes the returned binding is of this type.
        return (FragmentFosterCareNewLiveBinding) bind(component, view, R.layout.fragment_foster_care_new_live);
    }
}
