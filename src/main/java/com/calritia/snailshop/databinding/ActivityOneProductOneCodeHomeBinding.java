/*
 * Holds typed references to the views of the activity_one_product_one_code_home layout and one
 * bindable click listener, with static factories to inflate or bind that layout. Factories without
 * a component argument supply DataBindingUtil.getDefaultComponent() and delegate to overloads that
 * pass R.layout.activity_one_product_one_code_home to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A concrete subclass sets each field once in the protected constructor and
 * implements setOnClick, which keeps the listener in mOnClick for getOnClick.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

/**
 * Callers hold this abstract type; the subclass decides which views get the listener and when it
 * is applied.
 */
public abstract class ActivityOneProductOneCodeHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flOpocHomeProductSwitch;

  @NonNull
  public final FrameLayout flOpocHomeStockMark;

  @NonNull
  public final ImageView ivOpocHomeIcon;

  @NonNull
  public final LinearLayout llOpocHomeCount;

  @NonNull
  public final LinearLayout llOpocHomeStock;

  @NonNull
  public final LinearLayout llOpocHomeType;

  @NonNull
  public final RadioButton rbOpocHomeBarCode;

  @NonNull
  public final RadioButton rbOpocHomeQrCode;

  @NonNull
  public final RadioGroup rgOpocHomeTab;

  @NonNull
  public final RecyclerView rvOpocHomeProduct;

  @NonNull
  public final Switch switchOpocHomeCustom;

  @NonNull
  public final Switch switchOpocHomeStock;

  /**
   * A view from this layout itself, not an included binding, so it is reached directly as a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout titleLeft;

  @NonNull
  public final TextView tvOpocHomeChoose;

  @NonNull
  public final TextView tvOpocHomeCount;

  @NonNull
  public final TextView tvOpocHomePreview;

  @NonNull
  public final TextView tvOpocHomeProductTitle;

  @NonNull
  public final TextView tvOpocHomeRecord;

  @NonNull
  public final TextView tvOpocHomeSize;

  @NonNull
  public final TextView tvOpocHomeStock;

  @NonNull
  public final TextView tvOpocHomeTitle;

  @NonNull
  public final TextView tvOpocHomeType;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The count of observed local fields is passed through unchanged; the view arguments are stored
   * without checks, so their order must match the parameter list exactly.
   */
  protected ActivityOneProductOneCodeHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flOpocHomeProductSwitch, FrameLayout flOpocHomeStockMark,
      ImageView ivOpocHomeIcon, LinearLayout llOpocHomeCount, LinearLayout llOpocHomeStock,
      LinearLayout llOpocHomeType, RadioButton rbOpocHomeBarCode, RadioButton rbOpocHomeQrCode,
      RadioGroup rgOpocHomeTab, RecyclerView rvOpocHomeProduct, Switch switchOpocHomeCustom,
      Switch switchOpocHomeStock, FrameLayout titleLeft, TextView tvOpocHomeChoose,
      TextView tvOpocHomeCount, TextView tvOpocHomePreview, TextView tvOpocHomeProductTitle,
      TextView tvOpocHomeRecord, TextView tvOpocHomeSize, TextView tvOpocHomeStock,
      TextView tvOpocHomeTitle, TextView tvOpocHomeType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOpocHomeProductSwitch = flOpocHomeProductSwitch;
    this.flOpocHomeStockMark = flOpocHomeStockMark;
    this.ivOpocHomeIcon = ivOpocHomeIcon;
    this.llOpocHomeCount = llOpocHomeCount;
    this.llOpocHomeStock = llOpocHomeStock;
    this.llOpocHomeType = llOpocHomeType;
    this.rbOpocHomeBarCode = rbOpocHomeBarCode;
    this.rbOpocHomeQrCode = rbOpocHomeQrCode;
    this.rgOpocHomeTab = rgOpocHomeTab;
    this.rvOpocHomeProduct = rvOpocHomeProduct;
    this.switchOpocHomeCustom = switchOpocHomeCustom;
    this.switchOpocHomeStock = switchOpocHomeStock;
    this.titleLeft = titleLeft;
    this.tvOpocHomeChoose = tvOpocHomeChoose;
    this.tvOpocHomeCount = tvOpocHomeCount;
    this.tvOpocHomePreview = tvOpocHomePreview;
    this.tvOpocHomeProductTitle = tvOpocHomeProductTitle;
    this.tvOpocHomeRecord = tvOpocHomeRecord;
    this.tvOpocHomeSize = tvOpocHomeSize;
    this.tvOpocHomeStock = tvOpocHomeStock;
    this.tvOpocHomeTitle = tvOpocHomeTitle;
    this.tvOpocHomeType = tvOpocHomeType;
  }

  /**
   * Implementations store the listener and request a rebind; assigning mOnClick alone would not
   * update any view.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * attachToRoot has the LayoutInflater meaning: true adds the inflated tree to root, false uses
   * root only for layout parameters.
   */
  @NonNull
  public static ActivityOneProductOneCodeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneProductOneCodeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Giving the layout resource lets the base class inflate it and build the binding that belongs
    // to it.
    return ViewDataBinding.<ActivityOneProductOneCodeHomeBinding>inflateInternal(inflater, R.layout.activity_one_product_one_code_home, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static ActivityOneProductOneCodeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneProductOneCodeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOneProductOneCodeHomeBinding>inflateInternal(inflater, R.layout.activity_one_product_one_code_home, null, false, component);
  }

  /**
   * For a tree already inflated from this layout; no new views are created.
   */
  @NonNull
  public static ActivityOneProductOneCodeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneProductOneCodeHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returns the binding made for this layout resource.
    return (ActivityOneProductOneCodeHomeBinding)bind(component, view, R.layout.activity_one_product_one_code_home);
  }
}
