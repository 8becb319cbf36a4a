/*
 * Abstract typed view holder for the activity_add_buy_and_get layout. It exposes each bound view
 * as a final public field, along with the included title binding and one bindable click listener.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout id, which returns a concrete subclass that implements setOnClick. The overloads
 * without a component supply DataBindingUtil's default component, while the overloads that take a
 * component are deprecated.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public abstract class ActivityAddBuyAndGetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edBagDesc;

  @NonNull
  public final FrameLayout flBagGiftAnyone;

  /**
   * Holds a binding object for the included title layout rather than a raw view. Its root view and
   * fields are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llBagGiftAnyone;

  @NonNull
  public final RecyclerView rvBagGiftList;

  @NonNull
  public final ToggleButton tbBagGiftAnyone;

  @NonNull
  public final ToggleButton tbBagGiftProduct;

  @NonNull
  public final ToggleButton tbBagGiftSame;

  @NonNull
  public final TextView tvBagAutoMake;

  @NonNull
  public final TextView tvBagBeginTime;

  @NonNull
  public final TextView tvBagCofirm;

  @NonNull
  public final TextView tvBagEndTime;

  @NonNull
  public final TextView tvBagGiftAdd;

  @NonNull
  public final TextView tvBagMemberLevelRange;

  @NonNull
  public final TextView tvBagName;

  @NonNull
  public final TextView tvBagProduct;

  @NonNull
  public final TextView tvBagRange;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already cast from the mapped array, and the subclass must pass them in exactly this parameter
   * order.
   */
  protected ActivityAddBuyAndGetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edBagDesc, FrameLayout flBagGiftAnyone, IncludeTitleBinding includeTitle,
      LinearLayout llBagGiftAnyone, RecyclerView rvBagGiftList, ToggleButton tbBagGiftAnyone,
      ToggleButton tbBagGiftProduct, ToggleButton tbBagGiftSame, TextView tvBagAutoMake,
      TextView tvBagBeginTime, TextView tvBagCofirm, TextView tvBagEndTime, TextView tvBagGiftAdd,
      TextView tvBagMemberLevelRange, TextView tvBagName, TextView tvBagProduct, TextView tvBagRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edBagDesc = edBagDesc;
    this.flBagGiftAnyone = flBagGiftAnyone;
    this.includeTitle = includeTitle;
    this.llBagGiftAnyone = llBagGiftAnyone;
    this.rvBagGiftList = rvBagGiftList;
    this.tbBagGiftAnyone = tbBagGiftAnyone;
    this.tbBagGiftProduct = tbBagGiftProduct;
    this.tbBagGiftSame = tbBagGiftSame;
    this.tvBagAutoMake = tvBagAutoMake;
    this.tvBagBeginTime = tvBagBeginTime;
    this.tvBagCofirm = tvBagCofirm;
    this.tvBagEndTime = tvBagEndTime;
    this.tvBagGiftAdd = tvBagGiftAdd;
    this.tvBagMemberLevelRange = tvBagMemberLevelRange;
    this.tvBagName = tvBagName;
    this.tvBagProduct = tvBagProduct;
    this.tvBagRange = tvBagRange;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind. The listener
   * reaches the views only when that rebind runs.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    // Returns the last listener passed to setOnClick, or null if none was set.
    return mOnClick;
  }

  @NonNull
  public static ActivityAddBuyAndGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBuyAndGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding. root and attachToRoot follow
    // LayoutInflater's meaning.
    return ViewDataBinding.<ActivityAddBuyAndGetBinding>inflateInternal(inflater, R.layout.activity_add_buy_and_get, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBuyAndGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBuyAndGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ActivityAddBuyAndGetBinding>inflateInternal(inflater, R.layout.activity_add_buy_and_get, null, false, component);
  }

  public static ActivityAddBuyAndGetBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBuyAndGetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view really came from activity_add_buy_and_get.
    return (ActivityAddBuyAndGetBinding)bind(component, view, R.layout.activity_add_buy_and_get);
  }
}
