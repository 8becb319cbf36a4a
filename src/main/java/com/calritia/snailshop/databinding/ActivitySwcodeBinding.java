/*
 * Holds typed references to the views of the swcode screen layout: six final fields, one of which
 * is the nested binding of the included title layout. The layout declares no bindable variables,
 * so there is no setter or getter here. Instances come from inflate, which creates the layout
 * R.layout.activity_swcode, or from bind, which wraps an existing root. The component-free
 * overloads pass DataBindingUtil's default component to the deprecated overloads.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivitySwcodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSwCode;

  /**
   * This field is a binding, not a view. The subclass forwards invalidation, lifecycle and binding
   * passes to it.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final ImageView ivSwCode;

  @NonNull
  public final ImageView ivSwCodeBk;

  @NonNull
  public final NestedScrollView scrollSwCode;

  @NonNull
  public final TextView tvSwCodeSave;

  protected ActivitySwcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSwCode, IncludeTitleNewBinding includeTitle, ImageView ivSwCode,
      ImageView ivSwCodeBk, NestedScrollView scrollSwCode, TextView tvSwCodeSave) {
    // The subclass passes 1 here, for the one local field reserved for the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes these arguments positionally from its slot array, so the parameter order
    // must match its casts.
    this.clSwCode = clSwCode;
    this.includeTitle = includeTitle;
    this.ivSwCode = ivSwCode;
    this.ivSwCodeBk = ivSwCodeBk;
    this.scrollSwCode = scrollSwCode;
    this.tvSwCodeSave = tvSwCodeSave;
  }

  @NonNull
  public static ActivitySwcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // The cast holds only when R.layout.activity_swcode is bound to this binding type.
    return (ActivitySwcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_swcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // A null parent and attachToRoot false give a detached root, which the caller must attach.
    return (ActivitySwcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_swcode, null, false, component);
  }

  public static ActivitySwcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwcodeBinding bind(@NonNull View view, @NonNull Object component) {
    // The view must be the root of an inflated activity_swcode layout.
    return (ActivitySwcodeBinding)bind(component, view, R.layout.activity_swcode);
  }
}
