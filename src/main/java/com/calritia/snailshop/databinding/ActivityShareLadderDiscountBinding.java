/*
 * Exposes the views of the ladder discount share layout as typed, non-null fields and creates the
 * binding in one of two ways: by inflating that layout, or by wrapping a root view that is already
 * inflated. Each inflate overload without a component argument forwards to the matching component
 * overload with the default component. That overload hands the layout id to the data binding
 * library, and bind follows the same pattern. The constructor only stores the views it receives,
 * so the subclass that maps the view tree decides which view lands in which field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActivityShareLadderDiscountBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included title layout rather than a plain view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivShareLdCode;

  @NonNull
  public final ImageView ivShareLdTopBk;

  @NonNull
  public final LinearLayout llShareLdDesc;

  @NonNull
  public final LinearLayout llShareLdProduct;

  @NonNull
  public final RecyclerView rvShareLdProduct;

  @NonNull
  public final NestedScrollView scroolShareLd;

  @NonNull
  public final TextView tvShareLdBottom;

  @NonNull
  public final TextView tvShareLdDate;

  @NonNull
  public final TextView tvShareLdDesc;

  @NonNull
  public final AppCompatTextView tvShareLdName;

  @NonNull
  public final TextView tvShareLdRange;

  @NonNull
  public final AppCompatTextView tvShareLdTopShopName;

  @NonNull
  public final TextView tvShareLdType;

  @NonNull
  public final TextView tvShareLdVip;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the implementing
   * subclass passes 1, used for includeTitle.
   */
  protected ActivityShareLadderDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, ImageView ivShareLdCode,
      ImageView ivShareLdTopBk, LinearLayout llShareLdDesc, LinearLayout llShareLdProduct,
      RecyclerView rvShareLdProduct, NestedScrollView scroolShareLd, TextView tvShareLdBottom,
      TextView tvShareLdDate, TextView tvShareLdDesc, AppCompatTextView tvShareLdName,
      TextView tvShareLdRange, AppCompatTextView tvShareLdTopShopName, TextView tvShareLdType,
      TextView tvShareLdVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivShareLdCode = ivShareLdCode;
    this.ivShareLdTopBk = ivShareLdTopBk;
    this.llShareLdDesc = llShareLdDesc;
    this.llShareLdProduct = llShareLdProduct;
    this.rvShareLdProduct = rvShareLdProduct;
    this.scroolShareLd = scroolShareLd;
    this.tvShareLdBottom = tvShareLdBottom;
    this.tvShareLdDate = tvShareLdDate;
    this.tvShareLdDesc = tvShareLdDesc;
    this.tvShareLdName = tvShareLdName;
    this.tvShareLdRange = tvShareLdRange;
    this.tvShareLdTopShopName = tvShareLdTopShopName;
    this.tvShareLdType = tvShareLdType;
    this.tvShareLdVip = tvShareLdVip;
  }

  /**
   * root may be null; with attachToRoot true the inflated view is added to root, with false root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityShareLadderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareLadderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding created for it, typed as this class.
    return ViewDataBinding.<ActivityShareLadderDiscountBinding>inflateInternal(inflater, R.layout.activity_share_ladder_discount, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareLadderDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareLadderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareLadderDiscountBinding>inflateInternal(inflater, R.layout.activity_share_ladder_discount, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityShareLadderDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareLadderDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for the view against this layout id and casts the result to this type.
    return (ActivityShareLadderDiscountBinding)bind(component, view, R.layout.activity_share_ladder_discount);
  }
}
