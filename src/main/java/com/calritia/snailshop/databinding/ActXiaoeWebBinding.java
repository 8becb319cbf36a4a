/*
 * Abstract binding for the act_xiaoe_web layout that holds the frame container and the nested
 * title binding. Its static inflate and bind entry points all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.act_xiaoe_web. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones, so both paths yield the same concrete binding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActXiaoeWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  /**
   * Holds the binding of the included title layout rather than a plain view; the title's views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  protected ActXiaoeWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot, IncludeTitleNewBinding includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
    this.includeTitle = includeTitle;
  }

  @NonNull
  public static ActXiaoeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged; the parent supplies layout
    // params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActXiaoeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActXiaoeWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_xiaoe_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActXiaoeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActXiaoeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and gets no layout params from a container, so
    // the caller must add it somewhere itself.
    return (ActXiaoeWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_xiaoe_web, null, false, component);
  }

  public static ActXiaoeWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActXiaoeWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActXiaoeWebBinding)bind(component, view, R.layout.act_xiaoe_web);
  }
}
