/*
 * Exposes non-null, typed references to the views of the act_ladder_discount_detail layout,
 * including the included title binding, together with one bindable click listener. A concrete
 * subclass fills the fields through the protected constructor and implements setOnClick, and
 * getOnClick returns whatever was stored. The static factories route through overloads that take a
 * binding component: the overloads without one pass DataBindingUtil.getDefaultComponent(), and the
 * deprecated ones call ViewDataBinding.inflateInternal or bind with this layout id.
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

public abstract class ActLadderDiscountDetailBinding extends ViewDataBinding {
  /**
   * Nested binding of the included title layout; the subclass forwards invalidation, lifecycle
   * owner and binding passes to it.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final RecyclerView rvLdDetailProducts;

  @NonNull
  public final TextView tvLdDetailAction1;

  @NonNull
  public final TextView tvLdDetailAction2;

  @NonNull
  public final TextView tvLdDetailDate;

  @NonNull
  public final TextView tvLdDetailDesc;

  @NonNull
  public final TextView tvLdDetailDiscountByCard;

  @NonNull
  public final TextView tvLdDetailEdit;

  @NonNull
  public final TextView tvLdDetailForm;

  @NonNull
  public final TextView tvLdDetailMemberLevel;

  @NonNull
  public final TextView tvLdDetailName;

  @NonNull
  public final TextView tvLdDetailProductTitle;

  @NonNull
  public final TextView tvLdDetailRang;

  /**
   * A plain View rather than a TextView, which the subclass makes clickable through the shared
   * listener.
   */
  @NonNull
  public final View vLdDetailProducts;

  /**
   * The listener given to setOnClick, null until one is set; the subclass assigns this one
   * instance to four views.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount tells the base class how many local fields it observes; the subclass passes
   * 1, for the title binding.
   */
  protected ActLadderDiscountDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleNewBinding includeTitle, RecyclerView rvLdDetailProducts,
      TextView tvLdDetailAction1, TextView tvLdDetailAction2, TextView tvLdDetailDate,
      TextView tvLdDetailDesc, TextView tvLdDetailDiscountByCard, TextView tvLdDetailEdit,
      TextView tvLdDetailForm, TextView tvLdDetailMemberLevel, TextView tvLdDetailName,
      TextView tvLdDetailProductTitle, TextView tvLdDetailRang, View vLdDetailProducts) {
    // The base constructor runs first, and the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvLdDetailProducts = rvLdDetailProducts;
    this.tvLdDetailAction1 = tvLdDetailAction1;
    this.tvLdDetailAction2 = tvLdDetailAction2;
    this.tvLdDetailDate = tvLdDetailDate;
    this.tvLdDetailDesc = tvLdDetailDesc;
    this.tvLdDetailDiscountByCard = tvLdDetailDiscountByCard;
    this.tvLdDetailEdit = tvLdDetailEdit;
    this.tvLdDetailForm = tvLdDetailForm;
    this.tvLdDetailMemberLevel = tvLdDetailMemberLevel;
    this.tvLdDetailName = tvLdDetailName;
    this.tvLdDetailProductTitle = tvLdDetailProductTitle;
    this.tvLdDetailRang = tvLdDetailRang;
    this.vLdDetailProducts = vLdDetailProducts;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind
   * instead of touching the views directly.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActLadderDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so callers need not provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLadderDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout becomes a child of root; with false, root is used only
    // for layout parameters.
    return ViewDataBinding.<ActLadderDiscountDetailBinding>inflateInternal(inflater, R.layout.act_ladder_discount_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActLadderDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLadderDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the root view gets no container layout
    // parameters.
    return ViewDataBinding.<ActLadderDiscountDetailBinding>inflateInternal(inflater, R.layout.act_ladder_discount_detail, null, false, component);
  }

  public static ActLadderDiscountDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from act_ladder_discount_detail instead of creating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLadderDiscountDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for this layout id as a ViewDataBinding, and the cast
    // narrows it to this type.
    return (ActLadderDiscountDetailBinding)bind(component, view, R.layout.act_ladder_discount_detail);
  }
}
