/*
 * Exposes the one id-bearing view of the activity_simple_video layout, a StandardGSYVideoPlayer,
 * as a final field of a ViewDataBinding. Instances come either from an inflate overload, which
 * builds the view tree, or from bind, which wraps a tree already inflated from this layout. Each
 * overload without a component argument forwards to its deprecated counterpart with
 * DataBindingUtil's default component, and those pass R.layout.activity_simple_video to
 * ViewDataBinding.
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
 * Holds the views of activity_simple_video.xml that have an id.
 */
public abstract class ActivitySimpleVideoBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor, so it keeps pointing at the same player for the binding's
     * life.
     */
    @NonNull
    public final StandardGSYVideoPlayer playerSimpleVideo;

    protected ActivitySimpleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, StandardGSYVideoPlayer playerSimpleVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerSimpleVideo = playerSimpleVideo;
    }

    @NonNull
    public static ActivitySimpleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; root may be null, in which case
        // nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySimpleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySimpleVideoBinding>inflateInternal(inflater, R.layout.activity_simple_video, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySimpleVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySimpleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the tree is returned detached.
        return ViewDataBinding.<ActivitySimpleVideoBinding>inflateInternal(inflater, R.layout.activity_simple_video, null, false, component);
    }

    public static ActivitySimpleVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySimpleVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySimpleVideoBinding)bind(component, view, R.layout.activity_simple_video);
    }
}
