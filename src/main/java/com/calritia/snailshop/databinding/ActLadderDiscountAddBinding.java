/*
 * Gives typed, non-null handles to the views of the act_ladder_discount_add layout, including a
 * nested binding for its included title, plus one bindable click listener. Inflate overloads
 * without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those call ViewDataBinding.inflateInternal with this
 * layout id; bind follows the same path for a view that is already inflated. A subclass fills
 * every field through the protected constructor and supplies setOnClick, while getOnClick only
 * reads the stored listener.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public abstract class ActLadderDiscountAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edLdAddDesc;

  @NonNull
  public final FrameLayout flLdAddDiscountMark;

  /**
   * A binding of the included title layout rather than a plain view, so it has its own pending
   * bindings that the subclass runs together with this one.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final RecyclerView rvLdAddDiscount;

  @NonNull
  public final ToggleButton tbSwitch;

  @NonNull
  public final TextView tvLdAddAutoMake;

  @NonNull
  public final TextView tvLdAddBeginTime;

  @NonNull
  public final TextView tvLdAddDiscountAdd;

  @NonNull
  public final TextView tvLdAddEndTime;

  @NonNull
  public final TextView tvLdAddMemberLevelRange;

  @NonNull
  public final TextView tvLdAddName;

  @NonNull
  public final TextView tvLdAddPreview;

  @NonNull
  public final TextView tvLdAddProduct;

  @NonNull
  public final TextView tvLdAddRange;

  /**
   * Holds the listener last passed to setOnClick and is null until then; the subclass hands this
   * same instance to every clickable view of the screen.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount is the number of observed local fields the base class tracks; the concrete
   * subclass passes 1, for the included title binding.
   */
  protected ActLadderDiscountAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edLdAddDesc, FrameLayout flLdAddDiscountMark,
      IncludeTitleNewBinding includeTitle, RecyclerView rvLdAddDiscount, ToggleButton tbSwitch,
      TextView tvLdAddAutoMake, TextView tvLdAddBeginTime, TextView tvLdAddDiscountAdd,
      TextView tvLdAddEndTime, TextView tvLdAddMemberLevelRange, TextView tvLdAddName,
      TextView tvLdAddPreview, TextView tvLdAddProduct, TextView tvLdAddRange) {
    // The base constructor must run before any field is assigned, and it records the root view and
    // component for later binding passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.edLdAddDesc = edLdAddDesc;
    this.flLdAddDiscountMark = flLdAddDiscountMark;
    this.includeTitle = includeTitle;
    this.rvLdAddDiscount = rvLdAddDiscount;
    this.tbSwitch = tbSwitch;
    this.tvLdAddAutoMake = tvLdAddAutoMake;
    this.tvLdAddBeginTime = tvLdAddBeginTime;
    this.tvLdAddDiscountAdd = tvLdAddDiscountAdd;
    this.tvLdAddEndTime = tvLdAddEndTime;
    this.tvLdAddMemberLevelRange = tvLdAddMemberLevelRange;
    this.tvLdAddName = tvLdAddName;
    this.tvLdAddPreview = tvLdAddPreview;
    this.tvLdAddProduct = tvLdAddProduct;
    this.tvLdAddRange = tvLdAddRange;
  }

  /**
   * The subclass stores the listener in mOnClick, marks it dirty and requests a rebind, so views
   * receive the new listener only on the next binding pass, not at once.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActLadderDiscountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLadderDiscountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; with false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActLadderDiscountAddBinding>inflateInternal(inflater, R.layout.act_ladder_discount_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActLadderDiscountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLadderDiscountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActLadderDiscountAddBinding>inflateInternal(inflater, R.layout.act_ladder_discount_add, null, false, component);
  }

  public static ActLadderDiscountAddBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from act_ladder_discount_add instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLadderDiscountAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast narrows that result to
    // this type.
    return (ActLadderDiscountAddBinding)bind(component, view, R.layout.act_ladder_discount_add);
  }
}
