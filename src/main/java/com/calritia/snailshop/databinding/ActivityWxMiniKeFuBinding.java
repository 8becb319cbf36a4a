/*
 * Abstract binding for a layout with a nested title binding of type IncludeTitleNewBinding, a
 * LinearLayout container and one TextView, each a final field filled once by the protected
 * constructor. Inflate overloads create the view tree from the fixed layout id, while bind
 * overloads wrap a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default one and delegate.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivityWxMiniKeFuBinding extends ViewDataBinding {
  /**
   * A binding for the included title layout; its type is IncludeTitleNewBinding, not
   * IncludeTitleBarBinding.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final LinearLayout llChooseImKfContainer;

  @NonNull
  public final TextView tvImKf;

  protected ActivityWxMiniKeFuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleNewBinding includeTitle, LinearLayout llChooseImKfContainer, TextView tvImKf) {
    // The subclass passes 1 here, for the title binding it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.llChooseImKfContainer = llChooseImKfContainer;
    this.tvImKf = tvImKf;
  }

  @NonNull
  public static ActivityWxMiniKeFuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxMiniKeFuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityWxMiniKeFuBinding>inflateInternal(inflater, R.layout.activity_wx_mini_ke_fu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxMiniKeFuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxMiniKeFuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root view must be attached by the caller.
    return ViewDataBinding.<ActivityWxMiniKeFuBinding>inflateInternal(inflater, R.layout.activity_wx_mini_ke_fu, null, false, component);
  }

  public static ActivityWxMiniKeFuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxMiniKeFuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view.
    return (ActivityWxMiniKeFuBinding)bind(component, view, R.layout.activity_wx_mini_ke_fu);
  }
}
