/*
 * Abstract binding for act_yqb_order_detail that exposes the title include's binding and two
 * RecyclerViews found by id. Its static inflate and bind overloads all resolve against
 * R.layout.act_yqb_order_detail. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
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

public abstract class ActYqbOrderDetailBinding extends ViewDataBinding {
  /**
   * Holds the nested binding of the title include rather than a view.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final RecyclerView rvYqbOrderDetail;

  @NonNull
  public final RecyclerView rvYqbOrderRefund;

  /**
   * Parameters arrive in field order, so subclasses must pass the title include first, then the
   * detail list, then the refund list; swapping the two lists swaps the fields.
   */
  protected ActYqbOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleNewBinding includeTitle, RecyclerView rvYqbOrderDetail,
      RecyclerView rvYqbOrderRefund) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvYqbOrderDetail = rvYqbOrderDetail;
    this.rvYqbOrderRefund = rvYqbOrderRefund;
  }

  @NonNull
  public static ActYqbOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActYqbOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActYqbOrderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_yqb_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActYqbOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActYqbOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root to a
    // container itself.
    return (ActYqbOrderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_yqb_order_detail, null, false, component);
  }

  public static ActYqbOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActYqbOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActYqbOrderDetailBinding)bind(component, view, R.layout.act_yqb_order_detail);
  }
}
