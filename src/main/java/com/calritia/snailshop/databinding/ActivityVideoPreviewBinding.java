/*
 * Holds typed references to the activity_video_preview layout: an included title binding and a
 * GSYOnlyPlayPlayer video view. The static inflate overloads either inflate the layout via
 * ViewDataBinding.inflateInternal with a given component, or delegate to a sibling that supplies
 * DataBindingUtil's default. bind wraps a view already inflated from that layout.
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
import com.snail.shop.common.custom.view.GSYOnlyPlayPlayer;

public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
  /**
   * Child binding of the included title, through which its views are reached.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final GSYOnlyPlayPlayer vvVideoPreview;

  /**
   * The subclass passes both entries already resolved; _localFieldCount sizes the base class's set
   * of observed fields.
   */
  protected ActivityVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, GSYOnlyPlayPlayer vvVideoPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.vvVideoPreview = vvVideoPreview;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, null, false, component);
  }

  public static ActivityVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of activity_video_preview; the cast assumes the binding found for it is of
    // this type.
    return (ActivityVideoPreviewBinding)bind(component, view, R.layout.activity_video_preview);
  }
}
