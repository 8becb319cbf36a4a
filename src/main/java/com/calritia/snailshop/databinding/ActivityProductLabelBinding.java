/*
 * Declares typed view references for the activity_product_label layout and the static ways to
 * obtain a binding for it. Both inflate paths and bind hand that layout id to ViewDataBinding,
 * which creates the binding object. The subclasses ActivityProductLabelBindingImpl and
 * ActivityProductLabelBindingSw720dpImpl fill the fields through the protected constructor. The
 * overloads without a component pass DataBindingUtil's default component, while those that take
 * one are deprecated.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.snail.common.weight.WSTextView;
import com.zcw.togglebutton.ToggleButton;

/**
 * Every field is final and set once in the constructor, so a binding's view references never
 * change after it is created.
 */
public abstract class ActivityProductLabelBinding extends ViewDataBinding {
  /**
   * The title is reached through its own binding object rather than a plain view, so title views
   * are read as fields of includeTitle.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final ImageView ivProductLabelBarCode;

  @NonNull
  public final LinearLayout llProductLabelRoot;

  @NonNull
  public final ToggleButton tbProductLabelGoodsName;

  @NonNull
  public final ToggleButton tbProductLabelGoodsPrice;

  @NonNull
  public final ToggleButton tbProductLabelGoodsType;

  @NonNull
  public final ToggleButton tbProductLabelShopName;

  @NonNull
  public final ToggleButton tbProductLabelVipPrice;

  @NonNull
  public final WSTextView tvProductLabelBarCode;

  @NonNull
  public final WSTextView tvProductLabelName;

  @NonNull
  public final WSTextView tvProductLabelPrice;

  @NonNull
  public final WSTextView tvProductLabelShop;

  @NonNull
  public final WSTextView tvProductLabelSpc;

  @NonNull
  public final TextView tvProductLabelSubmit;

  @NonNull
  public final TextView tvProductLabelTip;

  @NonNull
  public final WSTextView tvProductLabelVipPrice;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks; both subclasses
   * shown pass 1. Each view argument is stored as given.
   */
  protected ActivityProductLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleNewBinding includeTitle, ImageView ivProductLabelBarCode,
      LinearLayout llProductLabelRoot, ToggleButton tbProductLabelGoodsName,
      ToggleButton tbProductLabelGoodsPrice, ToggleButton tbProductLabelGoodsType,
      ToggleButton tbProductLabelShopName, ToggleButton tbProductLabelVipPrice,
      WSTextView tvProductLabelBarCode, WSTextView tvProductLabelName,
      WSTextView tvProductLabelPrice, WSTextView tvProductLabelShop, WSTextView tvProductLabelSpc,
      TextView tvProductLabelSubmit, TextView tvProductLabelTip,
      WSTextView tvProductLabelVipPrice) {
    // The base constructor runs first and receives the component, the root view and the local
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivProductLabelBarCode = ivProductLabelBarCode;
    this.llProductLabelRoot = llProductLabelRoot;
    this.tbProductLabelGoodsName = tbProductLabelGoodsName;
    this.tbProductLabelGoodsPrice = tbProductLabelGoodsPrice;
    this.tbProductLabelGoodsType = tbProductLabelGoodsType;
    this.tbProductLabelShopName = tbProductLabelShopName;
    this.tbProductLabelVipPrice = tbProductLabelVipPrice;
    this.tvProductLabelBarCode = tvProductLabelBarCode;
    this.tvProductLabelName = tvProductLabelName;
    this.tvProductLabelPrice = tvProductLabelPrice;
    this.tvProductLabelShop = tvProductLabelShop;
    this.tvProductLabelSpc = tvProductLabelSpc;
    this.tvProductLabelSubmit = tvProductLabelSubmit;
    this.tvProductLabelTip = tvProductLabelTip;
    this.tvProductLabelVipPrice = tvProductLabelVipPrice;
  }

  @NonNull
  public static ActivityProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent for layout parameters; when attachToRoot is true, the inflated
    // layout is also added to it.
    return ViewDataBinding.<ActivityProductLabelBinding>inflateInternal(inflater, R.layout.activity_product_label, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the result is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityProductLabelBinding>inflateInternal(inflater, R.layout.activity_product_label, null, false, component);
  }

  public static ActivityProductLabelBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from activity_product_label; the result of the base bind is
    // cast to this type.
    return (ActivityProductLabelBinding)bind(component, view, R.layout.activity_product_label);
  }
}
