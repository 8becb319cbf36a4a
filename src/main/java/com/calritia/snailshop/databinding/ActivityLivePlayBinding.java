/*
 * Declares the typed handles for the live-play layout: the included title bar, held as its own
 * binding, and a StandardGSYVideoPlayer view used for playback. Both fields are final and are set
 * once by a subclass through the protected constructor. The static inflate and bind methods are
 * the entry points. Each form without a component argument passes DataBindingUtil's default
 * component to the deprecated form, which inflates or binds by the layout's resource id.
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

/**
 * Holds the views of activity_live_play.xml that have an id.
 */
public abstract class ActivityLivePlayBinding extends ViewDataBinding {

    /**
     * Views inside the included title layout are reached through this binding, not through fields
     * of this class.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final StandardGSYVideoPlayer plLivePlay;

    protected ActivityLivePlayBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, StandardGSYVideoPlayer plLivePlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.plLivePlay = plLivePlay;
    }

    @NonNull
    public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLivePlayBinding>inflateInternal(inflater, R.layout.activity_live_play, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and without attaching, so the caller adds the root
        // view itself.
        return ViewDataBinding.<ActivityLivePlayBinding>inflateInternal(inflater, R.layout.activity_live_play, null, false, component);
    }

    public static ActivityLivePlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLivePlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base lookup by layout id is cast to this type; the view is expected to
        // be this layout's root.
        return (ActivityLivePlayBinding)bind(component, view, R.layout.activity_live_play);
    }
}
