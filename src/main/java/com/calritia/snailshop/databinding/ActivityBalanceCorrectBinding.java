/*
 * Declares the typed view references and the click-listener variable for the balance correction
 * layout, with static factories that inflate that layout or attach to an existing view. A subclass
 * fills every final field through the protected constructor and implements setOnClick. The
 * factories without a component argument pass DataBindingUtil's default component and then
 * delegate to the overloads that take a component.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;

public abstract class ActivityBalanceCorrectBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mOnClick;

  public final FrameLayout flBalanceCorrectType;

  /**
   * The binding of the included title layout, typed as IncludeTitleNewBinding, which gives callers
   * the title's views through this object.
   */
  public final IncludeTitleNewBinding includeTitle;

  public final LinearLayout llBalanceCorrectCommission;

  public final LinearLayout llBalanceCorrectGift;

  public final LinearLayout llBalanceCorrectMark;

  public final LinearLayout llBalanceCorrectSalesperson;

  /**
   * The layout's PayWayView, exposed so callers can use it directly.
   */
  public final PayWayView pvBalanceCorrectPayway;

  /**
   * The two radio buttons belong to rgBalanceCorrectType, which flBalanceCorrectType wraps, and
   * they choose between the custom and system correction types.
   */
  public final RadioButton rbBalanceCorrectTypeCustom;

  public final RadioButton rbBalanceCorrectTypeSystem;

  public final RadioGroup rgBalanceCorrectType;

  public final TextView tvBalanceCorrectClerk;

  public final TextView tvBalanceCorrectCommission;

  public final TextView tvBalanceCorrectConfirm;

  public final TextView tvBalanceCorrectGift;

  public final TextView tvBalanceCorrectGiftTip;

  public final TextView tvBalanceCorrectMark;

  public final TextView tvBalanceCorrectMemberCard;

  public final TextView tvBalanceCorrectMemberName;

  public final TextView tvBalanceCorrectRecharge;

  public final TextView tvBalanceCorrectRechargeTip;

  public final TextView tvBalanceCorrectSalesperson;

  /**
   * Stores each view exactly as passed, so the argument order here must match the order the
   * subclass casts its bindings array. _localFieldCount tells the base class how many observable
   * fields the subclass tracks.
   */
  protected ActivityBalanceCorrectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBalanceCorrectType,
      IncludeTitleNewBinding includeTitle, LinearLayout llBalanceCorrectCommission,
      LinearLayout llBalanceCorrectGift, LinearLayout llBalanceCorrectMark,
      LinearLayout llBalanceCorrectSalesperson, PayWayView pvBalanceCorrectPayway,
      RadioButton rbBalanceCorrectTypeCustom, RadioButton rbBalanceCorrectTypeSystem,
      RadioGroup rgBalanceCorrectType, TextView tvBalanceCorrectClerk,
      TextView tvBalanceCorrectCommission, TextView tvBalanceCorrectConfirm,
      TextView tvBalanceCorrectGift, TextView tvBalanceCorrectGiftTip,
      TextView tvBalanceCorrectMark, TextView tvBalanceCorrectMemberCard,
      TextView tvBalanceCorrectMemberName, TextView tvBalanceCorrectRecharge,
      TextView tvBalanceCorrectRechargeTip, TextView tvBalanceCorrectSalesperson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBalanceCorrectType = flBalanceCorrectType;
    this.includeTitle = includeTitle;
    this.llBalanceCorrectCommission = llBalanceCorrectCommission;
    this.llBalanceCorrectGift = llBalanceCorrectGift;
    this.llBalanceCorrectMark = llBalanceCorrectMark;
    this.llBalanceCorrectSalesperson = llBalanceCorrectSalesperson;
    this.pvBalanceCorrectPayway = pvBalanceCorrectPayway;
    this.rbBalanceCorrectTypeCustom = rbBalanceCorrectTypeCustom;
    this.rbBalanceCorrectTypeSystem = rbBalanceCorrectTypeSystem;
    this.rgBalanceCorrectType = rgBalanceCorrectType;
    this.tvBalanceCorrectClerk = tvBalanceCorrectClerk;
    this.tvBalanceCorrectCommission = tvBalanceCorrectCommission;
    this.tvBalanceCorrectConfirm = tvBalanceCorrectConfirm;
    this.tvBalanceCorrectGift = tvBalanceCorrectGift;
    this.tvBalanceCorrectGiftTip = tvBalanceCorrectGiftTip;
    this.tvBalanceCorrectMark = tvBalanceCorrectMark;
    this.tvBalanceCorrectMemberCard = tvBalanceCorrectMemberCard;
    this.tvBalanceCorrectMemberName = tvBalanceCorrectMemberName;
    this.tvBalanceCorrectRecharge = tvBalanceCorrectRecharge;
    this.tvBalanceCorrectRechargeTip = tvBalanceCorrectRechargeTip;
    this.tvBalanceCorrectSalesperson = tvBalanceCorrectSalesperson;
  }

  /**
   * Implementations store the listener and schedule a rebind that applies it to the views that use
   * it.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * Returns the stored listener with no side effects; it is null until setOnClick is given a
   * non-null value.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityBalanceCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityBalanceCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the balance correction layout and returns its binding, typed here
    // through the explicit generic argument.
    return ViewDataBinding.<ActivityBalanceCorrectBinding>inflateInternal(inflater, R.layout.activity_balance_correct, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no container layout parameters and stays
   * detached.
   */
  @NonNull
  public static ActivityBalanceCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityBalanceCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot make this the detached form of the four-argument
    // inflate.
    return ViewDataBinding.<ActivityBalanceCorrectBinding>inflateInternal(inflater, R.layout.activity_balance_correct, null, false, component);
  }

  /**
   * Binds a view already inflated from the balance correction layout instead of inflating a new
   * one.
   */
  public static ActivityBalanceCorrectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityBalanceCorrectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id and view, and the cast narrows the
    // ViewDataBinding it returns to this type.
    return (ActivityBalanceCorrectBinding)bind(component, view, R.layout.activity_balance_correct);
  }
}
