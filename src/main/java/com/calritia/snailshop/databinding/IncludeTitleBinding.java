/*
 * Exposes six views of the include_title layout (a back icon, the title container, a left frame,
 * the title and right texts and a right image) as typed public fields. Static factories inflate
 * that layout or bind an already inflated view of it. The overloads without a component fetch
 * DataBindingUtil's default component and delegate. The component overloads pass
 * R.layout.include_title to ViewDataBinding, which returns the built binding. Two concrete
 * subclasses share this type, one for the default layout and one for the sw720dp variant, so code
 * that holds this type works with either.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of include_title.xml that have an id.
 */
public abstract class IncludeTitleBinding extends ViewDataBinding {

    /**
     * The back icon inside the layout; click handling is not set here.
     */
    @NonNull
    public final ImageView ivTitleBack;

    /**
     * Both layout variants must declare a RelativeLayout under this id, because each subclass
     * casts to that type.
     */
    @NonNull
    public final RelativeLayout rlIncludeTitle;

    @NonNull
    public final FrameLayout titleLeft;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final TextView titleRight;

    @NonNull
    public final ImageView titleRightImg;

    /**
     * Fields are final and receive views the subclass has already cast, so callers never cast them
     * again.
     */
    protected IncludeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTitleBack, RelativeLayout rlIncludeTitle, FrameLayout titleLeft, TextView titleName, TextView titleRight, ImageView titleRightImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTitleBack = ivTitleBack;
        this.rlIncludeTitle = rlIncludeTitle;
        this.titleLeft = titleLeft;
        this.titleName = titleName;
        this.titleRight = titleRight;
        this.titleRightImg = titleRightImg;
    }

    /**
     * root lends layout params, and it becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works for both layout variants, because the variant is resolved from the device
     * configuration during inflation, not chosen by the caller.
     */
    @NonNull
    @Deprecated
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeTitleBinding>inflateInternal(inflater, R.layout.include_title, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets layout params only when later added to a
     * container.
     */
    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeTitleBinding>inflateInternal(inflater, R.layout.include_title, null, false, component);
    }

    /**
     * Wraps a view already inflated from include_title rather than inflating a new tree.
     */
    public static IncludeTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The same cast covers both subclasses, since each extends IncludeTitleBinding.
     */
    @Deprecated
    public static IncludeTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeTitleBinding)bind(component, view, R.layout.include_title);
    }
}
