/*
 * Holds typed, non-null references to the two edit fields, the included title binding and the
 * submit text view of the act_live_device_feedback layout, and offers static factories that
 * inflate or bind that layout. It declares no bindable variable, so there is no listener setter or
 * getter. Overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActLiveDeviceFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edFeedbackBrand;

  @NonNull
  public final AppCompatEditText edFeedbackType;

  /**
   * Binding of the included title layout rather than a plain view.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final TextView tvFeedbackSubmit;

  /**
   * _localFieldCount sets how many observed local fields the base class tracks, and the
   * constructing subclass chooses it.
   */
  protected ActLiveDeviceFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText edFeedbackBrand, AppCompatEditText edFeedbackType,
      IncludeTitleNewBinding includeTitle, TextView tvFeedbackSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edFeedbackBrand = edFeedbackBrand;
    this.edFeedbackType = edFeedbackType;
    this.includeTitle = includeTitle;
    this.tvFeedbackSubmit = tvFeedbackSubmit;
  }

  @NonNull
  public static ActLiveDeviceFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLiveDeviceFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActLiveDeviceFeedbackBinding>inflateInternal(inflater, R.layout.act_live_device_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActLiveDeviceFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLiveDeviceFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters.
    return ViewDataBinding.<ActLiveDeviceFeedbackBinding>inflateInternal(inflater, R.layout.act_live_device_feedback, null, false, component);
  }

  public static ActLiveDeviceFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLiveDeviceFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for this layout id, and the cast narrows it to this type.
    return (ActLiveDeviceFeedbackBinding)bind(component, view, R.layout.act_live_device_feedback);
  }
}
