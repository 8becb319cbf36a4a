/*
 * Holds typed references to the eight id-bearing views of fragment_guide: a player, a FrameLayout,
 * an ImageView, a LinearLayout and four text views. It also offers static inflate and bind entry
 * points that return a binding for that layout. Both concrete guide bindings in this package pass
 * their views through the protected constructor, so code written against this type works with
 * either implementation. The overloads without a component argument delegate to the ones taking an
 * explicit component, which call inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_guide.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.snail.shop.common.custom.view.GSYOnlyPlayPlayer;

public abstract class FragmentGuideBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivGuideVoice;

    @NonNull
    public final LinearLayout llGuideInfo;

    @NonNull
    public final GSYOnlyPlayPlayer playerGuide;

    @NonNull
    public final FrameLayout titleLeft;

    @NonNull
    public final TextView tvGuideDesc;

    @NonNull
    public final TextView tvGuideNext;

    @NonNull
    public final TextView tvGuidePage;

    @NonNull
    public final TextView tvGuideTitle;

    /**
     * Parameters come in alphabetical order of field name, not in layout order, so a subclass must
     * route each bindings index to the parameter with the matching name.
     */
    protected FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView ivGuideVoice, LinearLayout llGuideInfo, GSYOnlyPlayPlayer playerGuide,
                                   FrameLayout titleLeft, TextView tvGuideDesc, TextView tvGuideNext,
                                   TextView tvGuidePage, TextView tvGuideTitle) {
        // Both subclasses pass 0 for _localFieldCount, since this layout observes no child
        // bindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGuideVoice = ivGuideVoice;
        this.llGuideInfo = llGuideInfo;
        this.playerGuide = playerGuide;
        this.titleLeft = titleLeft;
        this.tvGuideDesc = tvGuideDesc;
        this.tvGuideNext = tvGuideNext;
        this.tvGuidePage = tvGuidePage;
        this.tvGuideTitle = tvGuideTitle;
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to it.
        return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root view gets no layout parameters from a container.
        return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, null, false, component);
    }

    /**
     * Uses the default component; the view must be the root of a fragment_guide layout.
     */
    public static FragmentGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding returned for this layout id is a FragmentGuideBinding.
        return (FragmentGuideBinding) bind(component, view, R.layout.fragment_guide);
    }
}
