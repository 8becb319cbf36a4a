/*
 * Binds the views of the layout R.layout.activity_buy_and_get_details to typed final fields and
 * holds one bindable click listener for them. The static inflate and bind factories pass the
 * layout id to ViewDataBinding. ViewDataBinding creates the concrete subclass, which finds the
 * views and hands them up through the protected constructor. Callers then store a listener with
 * setOnClick, which the subclass implements, and getOnClick reads back the same mOnClick field.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActivityBuyAndGetDetailsBinding extends ViewDataBinding {
  /**
   * Holds the nested binding of the included title layout, not a View. Its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvMarketingBagProducts;

  @NonNull
  public final TextView tvMarketingBagAction1;

  @NonNull
  public final TextView tvMarketingBagAction2;

  @NonNull
  public final TextView tvMarketingBagAllProducts;

  @NonNull
  public final TextView tvMarketingBagDate;

  @NonNull
  public final TextView tvMarketingBagDesc;

  @NonNull
  public final TextView tvMarketingBagEdit;

  @NonNull
  public final TextView tvMarketingBagForm;

  @NonNull
  public final TextView tvMarketingBagMemberLevel;

  @NonNull
  public final TextView tvMarketingBagName;

  @NonNull
  public final TextView tvMarketingBagProductTitle;

  @NonNull
  public final TextView tvMarketingBagRang;

  /**
   * Typed as a plain View, so only View methods such as setOnClickListener can be called on it
   * without a cast.
   */
  @NonNull
  public final View vMarketingBagProducts;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Only a subclass calls this, with views it has already located in the inflated hierarchy.
   * _localFieldCount is the number of observed fields that subclass tracks.
   */
  protected ActivityBuyAndGetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, RecyclerView rvMarketingBagProducts,
      TextView tvMarketingBagAction1, TextView tvMarketingBagAction2,
      TextView tvMarketingBagAllProducts, TextView tvMarketingBagDate, TextView tvMarketingBagDesc,
      TextView tvMarketingBagEdit, TextView tvMarketingBagForm, TextView tvMarketingBagMemberLevel,
      TextView tvMarketingBagName, TextView tvMarketingBagProductTitle,
      TextView tvMarketingBagRang, View vMarketingBagProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvMarketingBagProducts = rvMarketingBagProducts;
    this.tvMarketingBagAction1 = tvMarketingBagAction1;
    this.tvMarketingBagAction2 = tvMarketingBagAction2;
    this.tvMarketingBagAllProducts = tvMarketingBagAllProducts;
    this.tvMarketingBagDate = tvMarketingBagDate;
    this.tvMarketingBagDesc = tvMarketingBagDesc;
    this.tvMarketingBagEdit = tvMarketingBagEdit;
    this.tvMarketingBagForm = tvMarketingBagForm;
    this.tvMarketingBagMemberLevel = tvMarketingBagMemberLevel;
    this.tvMarketingBagName = tvMarketingBagName;
    this.tvMarketingBagProductTitle = tvMarketingBagProductTitle;
    this.tvMarketingBagRang = tvMarketingBagRang;
    this.vMarketingBagProducts = vMarketingBagProducts;
  }

  /**
   * The subclass stores the listener and requests a rebind. The views receive it only when the
   * bindings next execute, not during this call.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new hierarchy is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityBuyAndGetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; both three-argument-plus inflate paths end here with this
   * layout's id.
   */
  @Deprecated
  @NonNull
  public static ActivityBuyAndGetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyAndGetDetailsBinding>inflateInternal(inflater, R.layout.activity_buy_and_get_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters until it is attached
   * somewhere.
   */
  @NonNull
  public static ActivityBuyAndGetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBuyAndGetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyAndGetDetailsBinding>inflateInternal(inflater, R.layout.activity_buy_and_get_details, null, false, component);
  }

  /**
   * Wraps a hierarchy that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityBuyAndGetDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding by layout id and casts the result to this type.
   */
  @Deprecated
  public static ActivityBuyAndGetDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBuyAndGetDetailsBinding)bind(component, view, R.layout.activity_buy_and_get_details);
  }
}
