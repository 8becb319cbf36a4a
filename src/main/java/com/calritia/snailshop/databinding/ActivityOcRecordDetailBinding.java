/*
 * Holds typed references to the views of the activity_oc_record_detail layout and one bindable
 * click listener, and offers static factories that inflate or bind that layout. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one, and that overload hands R.layout.activity_oc_record_detail to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass fills every view
 * field once through the protected constructor and implements setOnClick, which stores the
 * listener in mOnClick for getOnClick to return.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Abstract so that listener wiring and rebinding live in a subclass; callers hold this type and
 * reach views through the public final fields instead of looking them up by id.
 */
public abstract class ActivityOcRecordDetailBinding extends ViewDataBinding {
  /**
   * A binding of the included title layout rather than a plain view, so the title's own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivOcrdAvatar;

  @NonNull
  public final ImageView ivOcrdOrderArrow;

  @NonNull
  public final ImageView ivOcrdSalespersonArrow;

  @NonNull
  public final LinearLayout llOcrdCommission;

  @NonNull
  public final LinearLayout llOcrdOrder;

  @NonNull
  public final LinearLayout llOcrdPayWay;

  @NonNull
  public final LinearLayout llOcrdPrice;

  @NonNull
  public final LinearLayout llOcrdSalesperson;

  @NonNull
  public final TextView tvOcrdCommission;

  @NonNull
  public final TextView tvOcrdComplete;

  @NonNull
  public final TextView tvOcrdDate;

  @NonNull
  public final TextView tvOcrdFrozenStatus;

  @NonNull
  public final TextView tvOcrdMark;

  @NonNull
  public final TextView tvOcrdMember;

  @NonNull
  public final TextView tvOcrdName;

  @NonNull
  public final TextView tvOcrdNum;

  @NonNull
  public final TextView tvOcrdOrder;

  @NonNull
  public final TextView tvOcrdPayWay;

  @NonNull
  public final TextView tvOcrdPayWayTitle;

  @NonNull
  public final TextView tvOcrdPrice;

  @NonNull
  public final TextView tvOcrdPriceTip;

  @NonNull
  public final TextView tvOcrdRemainingCount;

  @NonNull
  public final TextView tvOcrdSalesperson;

  @NonNull
  public final TextView tvOcrdService;

  @NonNull
  public final TextView tvOcrdType;

  @NonNull
  public final TextView tvOcrdUser;

  @NonNull
  public final TextView tvOcrdValidityPeriod;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount tells the base class how many observed slots to track for change
   * notifications; every view argument is stored as given, with no null check, so the caller must
   * pass views already located in the inflated tree.
   */
  protected ActivityOcRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, ImageView ivOcrdAvatar, ImageView ivOcrdOrderArrow,
      ImageView ivOcrdSalespersonArrow, LinearLayout llOcrdCommission, LinearLayout llOcrdOrder,
      LinearLayout llOcrdPayWay, LinearLayout llOcrdPrice, LinearLayout llOcrdSalesperson,
      TextView tvOcrdCommission, TextView tvOcrdComplete, TextView tvOcrdDate,
      TextView tvOcrdFrozenStatus, TextView tvOcrdMark, TextView tvOcrdMember, TextView tvOcrdName,
      TextView tvOcrdNum, TextView tvOcrdOrder, TextView tvOcrdPayWay, TextView tvOcrdPayWayTitle,
      TextView tvOcrdPrice, TextView tvOcrdPriceTip, TextView tvOcrdRemainingCount,
      TextView tvOcrdSalesperson, TextView tvOcrdService, TextView tvOcrdType, TextView tvOcrdUser,
      TextView tvOcrdValidityPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivOcrdAvatar = ivOcrdAvatar;
    this.ivOcrdOrderArrow = ivOcrdOrderArrow;
    this.ivOcrdSalespersonArrow = ivOcrdSalespersonArrow;
    this.llOcrdCommission = llOcrdCommission;
    this.llOcrdOrder = llOcrdOrder;
    this.llOcrdPayWay = llOcrdPayWay;
    this.llOcrdPrice = llOcrdPrice;
    this.llOcrdSalesperson = llOcrdSalesperson;
    this.tvOcrdCommission = tvOcrdCommission;
    this.tvOcrdComplete = tvOcrdComplete;
    this.tvOcrdDate = tvOcrdDate;
    this.tvOcrdFrozenStatus = tvOcrdFrozenStatus;
    this.tvOcrdMark = tvOcrdMark;
    this.tvOcrdMember = tvOcrdMember;
    this.tvOcrdName = tvOcrdName;
    this.tvOcrdNum = tvOcrdNum;
    this.tvOcrdOrder = tvOcrdOrder;
    this.tvOcrdPayWay = tvOcrdPayWay;
    this.tvOcrdPayWayTitle = tvOcrdPayWayTitle;
    this.tvOcrdPrice = tvOcrdPrice;
    this.tvOcrdPriceTip = tvOcrdPriceTip;
    this.tvOcrdRemainingCount = tvOcrdRemainingCount;
    this.tvOcrdSalesperson = tvOcrdSalesperson;
    this.tvOcrdService = tvOcrdService;
    this.tvOcrdType = tvOcrdType;
    this.tvOcrdUser = tvOcrdUser;
    this.tvOcrdValidityPeriod = tvOcrdValidityPeriod;
  }

  /**
   * An implementation must both store the listener and schedule a rebind; writing mOnClick
   * directly would leave the views holding the old listener.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated tree is added to root, when false
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityOcRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOcRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOcRecordDetailBinding>inflateInternal(inflater, R.layout.activity_oc_record_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityOcRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOcRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOcRecordDetailBinding>inflateInternal(inflater, R.layout.activity_oc_record_detail, null, false, component);
  }

  /**
   * Use for a view already inflated from activity_oc_record_detail; it creates the binding over
   * that existing tree instead of inflating a new one.
   */
  @NonNull
  public static ActivityOcRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOcRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding created for this layout resource.
    return (ActivityOcRecordDetailBinding)bind(component, view, R.layout.activity_oc_record_detail);
  }
}
