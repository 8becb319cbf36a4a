/*
 * Abstract binding for the activity_selling_point layout that exposes its one FrameLayout. Every
 * static entry point ends in inflateInternal or bind with that layout id, using the default
 * component unless one is passed.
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

public abstract class ActivitySellingPointBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSellPointRoot;

  /**
   * The subclass supplies the local field count and passes 0.
   */
  protected ActivitySellingPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSellPointRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSellPointRoot = flSellPointRoot;
  }

  @NonNull
  public static ActivitySellingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySellingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root.
    return ViewDataBinding.<ActivitySellingPointBinding>inflateInternal(inflater, R.layout.activity_selling_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySellingPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySellingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // view.
    return ViewDataBinding.<ActivitySellingPointBinding>inflateInternal(inflater, R.layout.activity_selling_point, null, false, component);
  }

  public static ActivitySellingPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySellingPointBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching binding class is chosen, then casts the result to this
    // type.
    return (ActivitySellingPointBinding)bind(component, view, R.layout.activity_selling_point);
  }
}
