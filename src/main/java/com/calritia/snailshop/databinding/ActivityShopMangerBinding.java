/*
 * Holds the shop manager layout's include binding, list and refresh container as non-null fields.
 * It creates the binding either by inflating the layout or by wrapping an already inflated root.
 * Overloads without a component pass the default component on, and the component overloads hand
 * R.layout.activity_shop_manger to the data binding library.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityShopMangerBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final RecyclerView rvShopManger;

  @NonNull
  public final SmartRefreshLayout srlShopManger;

  /**
   * _localFieldCount comes from the implementing subclass, which passes 1 for includeTitle.
   */
  protected ActivityShopMangerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleNewBinding includeTitle, RecyclerView rvShopManger,
      SmartRefreshLayout srlShopManger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvShopManger = rvShopManger;
    this.srlShopManger = srlShopManger;
  }

  @NonNull
  public static ActivityShopMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false it only supplies layout parameters and the view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopMangerBinding>inflateInternal(inflater, R.layout.activity_shop_manger, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopMangerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShopMangerBinding>inflateInternal(inflater, R.layout.activity_shop_manger, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_shop_manger instead of inflating a new one.
   */
  public static ActivityShopMangerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopMangerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against this layout id and casts it to this type.
    return (ActivityShopMangerBinding)bind(component, view, R.layout.activity_shop_manger);
  }
}
