/*
 * Abstract binding for the act_yqb_home layout that exposes two nested bindings, one for the title
 * include and one for the include_simple_srl_recycler_layout include. Its static inflate and bind
 * methods resolve against R.layout.act_yqb_home. The overloads without a component fill in the
 * default component and forward to the deprecated forms, which call the ViewDataBinding helpers.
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

public abstract class ActYqbHomeBinding extends ViewDataBinding {
  /**
   * Both fields hold bindings of included layouts, so views inside them are reached through those
   * bindings' own fields.
   */
  @NonNull
  public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  /**
   * Arguments are stored in the order the fields are declared: the list include first, then the
   * title include.
   */
  protected ActYqbHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, IncludeTitleNewBinding includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecycler = includeRecycler;
    this.includeTitle = includeTitle;
  }

  @NonNull
  public static ActYqbHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActYqbHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActYqbHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_yqb_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActYqbHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActYqbHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActYqbHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_yqb_home, null, false, component);
  }

  public static ActYqbHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActYqbHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActYqbHomeBinding)bind(component, view, R.layout.act_yqb_home);
  }
}
