/*
 * Abstract binding for the activity_setting_print layout. It holds final references to the
 * layout's image views, linear and relative layouts, toggle buttons and text views, plus a
 * bindable click listener that a subclass must apply through setOnClick. The constructor only
 * stores each view handed to it, so the argument order must match the parameter order exactly. The
 * static inflate and bind methods all resolve to ViewDataBinding.inflateInternal or bind with that
 * layout id, using the default component unless one is given.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public abstract class ActivitySettingPrintBinding extends ViewDataBinding {
  /**
   * None of the three ImageViews receives mOnClick in the implementation's executeBindings.
   */
  @NonNull
  public final ImageView ivSetPrintBack;

  @NonNull
  public final ImageView ivSetPrintCode;

  @NonNull
  public final ImageView ivSetPrintLogo;

  /**
   * Of the five LinearLayouts, the back, code, logo and save rows get mOnClick, and
   * llSetPrintMember does not.
   */
  @NonNull
  public final LinearLayout llSetPrintBack;

  @NonNull
  public final LinearLayout llSetPrintCode;

  @NonNull
  public final LinearLayout llSetPrintLogo;

  @NonNull
  public final LinearLayout llSetPrintMember;

  @NonNull
  public final LinearLayout llSetPrintSave;

  /**
   * The RelativeLayout rows are only held here, and the binding sets no listener on any of them.
   */
  @NonNull
  public final RelativeLayout rlSetPrintAddress;

  @NonNull
  public final RelativeLayout rlSetPrintCode;

  @NonNull
  public final RelativeLayout rlSetPrintLogo;

  @NonNull
  public final RelativeLayout rlSetPrintMemberBalance;

  @NonNull
  public final RelativeLayout rlSetPrintMemberPhone;

  @NonNull
  public final RelativeLayout rlSetPrintMemberShoppingCard;

  @NonNull
  public final RelativeLayout rlSetPrintOnceCard;

  @NonNull
  public final RelativeLayout rlSetPrintPoint;

  @NonNull
  public final RelativeLayout rlSetPrintShopPhone;

  @NonNull
  public final RelativeLayout rlSetPrintSpc;

  @NonNull
  public final RelativeLayout rlSetPrintTitle;

  @NonNull
  public final RelativeLayout rlSetPrintWei;

  /**
   * The ToggleButtons come from the com.zcw.togglebutton library, and the binding only holds them
   * without giving any a click listener.
   */
  @NonNull
  public final ToggleButton tbSetPrintAddress;

  @NonNull
  public final ToggleButton tbSetPrintAuto;

  @NonNull
  public final ToggleButton tbSetPrintBalance;

  @NonNull
  public final ToggleButton tbSetPrintCode;

  @NonNull
  public final ToggleButton tbSetPrintLogo;

  @NonNull
  public final ToggleButton tbSetPrintMemberFullName;

  @NonNull
  public final ToggleButton tbSetPrintMemberPets;

  @NonNull
  public final ToggleButton tbSetPrintMemberPhone;

  @NonNull
  public final ToggleButton tbSetPrintMemberShoppingCard;

  @NonNull
  public final ToggleButton tbSetPrintOnceCard;

  @NonNull
  public final ToggleButton tbSetPrintPoint;

  @NonNull
  public final ToggleButton tbSetPrintShopPhone;

  @NonNull
  public final ToggleButton tbSetPrintSpc;

  @NonNull
  public final ToggleButton tbSetPrintWei;

  /**
   * tvSetPrintAd, tvSetPrintCount and tvSetPrintPaperSize get mOnClick, while tvSetPrintSave and
   * tvSetPrintTitle do not.
   */
  @NonNull
  public final TextView tvSetPrintAd;

  @NonNull
  public final TextView tvSetPrintCount;

  @NonNull
  public final TextView tvSetPrintPaperSize;

  @NonNull
  public final TextView tvSetPrintSave;

  @NonNull
  public final TextView tvSetPrintTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Parameters are grouped by view type and sorted by name within each group. The implementation
   * passes its array slots in this same order, for example ivSetPrintBack from slot 9 first.
   * Changing one side without the other puts views in the wrong fields or fails a cast.
   */
  protected ActivitySettingPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSetPrintBack, ImageView ivSetPrintCode, ImageView ivSetPrintLogo,
      LinearLayout llSetPrintBack, LinearLayout llSetPrintCode, LinearLayout llSetPrintLogo,
      LinearLayout llSetPrintMember, LinearLayout llSetPrintSave, RelativeLayout rlSetPrintAddress,
      RelativeLayout rlSetPrintCode, RelativeLayout rlSetPrintLogo,
      RelativeLayout rlSetPrintMemberBalance, RelativeLayout rlSetPrintMemberPhone,
      RelativeLayout rlSetPrintMemberShoppingCard, RelativeLayout rlSetPrintOnceCard,
      RelativeLayout rlSetPrintPoint, RelativeLayout rlSetPrintShopPhone,
      RelativeLayout rlSetPrintSpc, RelativeLayout rlSetPrintTitle, RelativeLayout rlSetPrintWei,
      ToggleButton tbSetPrintAddress, ToggleButton tbSetPrintAuto, ToggleButton tbSetPrintBalance,
      ToggleButton tbSetPrintCode, ToggleButton tbSetPrintLogo,
      ToggleButton tbSetPrintMemberFullName, ToggleButton tbSetPrintMemberPets,
      ToggleButton tbSetPrintMemberPhone, ToggleButton tbSetPrintMemberShoppingCard,
      ToggleButton tbSetPrintOnceCard, ToggleButton tbSetPrintPoint,
      ToggleButton tbSetPrintShopPhone, ToggleButton tbSetPrintSpc, ToggleButton tbSetPrintWei,
      TextView tvSetPrintAd, TextView tvSetPrintCount, TextView tvSetPrintPaperSize,
      TextView tvSetPrintSave, TextView tvSetPrintTitle) {
    // _localFieldCount is the number of observable slots the subclass reserves, and the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSetPrintBack = ivSetPrintBack;
    this.ivSetPrintCode = ivSetPrintCode;
    this.ivSetPrintLogo = ivSetPrintLogo;
    this.llSetPrintBack = llSetPrintBack;
    this.llSetPrintCode = llSetPrintCode;
    this.llSetPrintLogo = llSetPrintLogo;
    this.llSetPrintMember = llSetPrintMember;
    this.llSetPrintSave = llSetPrintSave;
    this.rlSetPrintAddress = rlSetPrintAddress;
    this.rlSetPrintCode = rlSetPrintCode;
    this.rlSetPrintLogo = rlSetPrintLogo;
    this.rlSetPrintMemberBalance = rlSetPrintMemberBalance;
    this.rlSetPrintMemberPhone = rlSetPrintMemberPhone;
    this.rlSetPrintMemberShoppingCard = rlSetPrintMemberShoppingCard;
    this.rlSetPrintOnceCard = rlSetPrintOnceCard;
    this.rlSetPrintPoint = rlSetPrintPoint;
    this.rlSetPrintShopPhone = rlSetPrintShopPhone;
    this.rlSetPrintSpc = rlSetPrintSpc;
    this.rlSetPrintTitle = rlSetPrintTitle;
    this.rlSetPrintWei = rlSetPrintWei;
    this.tbSetPrintAddress = tbSetPrintAddress;
    this.tbSetPrintAuto = tbSetPrintAuto;
    this.tbSetPrintBalance = tbSetPrintBalance;
    this.tbSetPrintCode = tbSetPrintCode;
    this.tbSetPrintLogo = tbSetPrintLogo;
    this.tbSetPrintMemberFullName = tbSetPrintMemberFullName;
    this.tbSetPrintMemberPets = tbSetPrintMemberPets;
    this.tbSetPrintMemberPhone = tbSetPrintMemberPhone;
    this.tbSetPrintMemberShoppingCard = tbSetPrintMemberShoppingCard;
    this.tbSetPrintOnceCard = tbSetPrintOnceCard;
    this.tbSetPrintPoint = tbSetPrintPoint;
    this.tbSetPrintShopPhone = tbSetPrintShopPhone;
    this.tbSetPrintSpc = tbSetPrintSpc;
    this.tbSetPrintWei = tbSetPrintWei;
    this.tvSetPrintAd = tvSetPrintAd;
    this.tvSetPrintCount = tvSetPrintCount;
    this.tvSetPrintPaperSize = tvSetPrintPaperSize;
    this.tvSetPrintSave = tvSetPrintSave;
    this.tvSetPrintTitle = tvSetPrintTitle;
  }

  /**
   * The implementation stores the listener, marks it dirty and requests a rebind.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySettingPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root, and root may be null.
    return ViewDataBinding.<ActivitySettingPrintBinding>inflateInternal(inflater, R.layout.activity_setting_print, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // view.
    return ViewDataBinding.<ActivitySettingPrintBinding>inflateInternal(inflater, R.layout.activity_setting_print, null, false, component);
  }

  public static ActivitySettingPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The layout id selects which binding class is created, and
    // the result is cast to this type.
    return (ActivitySettingPrintBinding)bind(component, view, R.layout.activity_setting_print);
  }
}
