/*
 * Abstract binding for act_yqb_pay_log that exposes the title and list include bindings plus
 * llYqbPayLogHelp, a LinearLayout found by id. All its static inflate and bind overloads resolve
 * against R.layout.act_yqb_pay_log. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which call the
 * ViewDataBinding helpers.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActYqbPayLogBinding extends ViewDataBinding {
  /**
   * Holds the nested binding of the include_simple_srl_recycler_layout include; its views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final LinearLayout llYqbPayLogHelp;

  /**
   * Arguments are stored in declared order (list include, title include, then llYqbPayLogHelp), so
   * subclasses must pass them in that order.
   */
  protected ActYqbPayLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, IncludeTitleNewBinding includeTitle,
      LinearLayout llYqbPayLogHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecycler = includeRecycler;
    this.includeTitle = includeTitle;
    this.llYqbPayLogHelp = llYqbPayLogHelp;
  }

  @NonNull
  public static ActYqbPayLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActYqbPayLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActYqbPayLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_yqb_pay_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActYqbPayLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActYqbPayLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root is returned detached and without
    // container layout params.
    return (ActYqbPayLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_yqb_pay_log, null, false, component);
  }

  public static ActYqbPayLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActYqbPayLogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy instead of inflating a new one, then casts the result to
    // this type.
    return (ActYqbPayLogBinding)bind(component, view, R.layout.act_yqb_pay_log);
  }
}
