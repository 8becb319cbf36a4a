/*
 * Gives typed access to the views of the foster care deposit payment screen: member, total and
 * remark rows, a PayWayView, an editable remark field, several amount and name text views, and a
 * submit text view. One click listener is held as a bindable property; the getter is here, and the
 * setter is left abstract for ActivityPayFosterCareDepositBindingImpl, which attaches the listener
 * to the money and submit views. Instances come from the static inflate overloads on
 * R.layout.activity_pay_foster_care_deposit or from bind on a view that is already inflated, and
 * the subclass's constructor passes every view in.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;

public abstract class ActivityPayFosterCareDepositBinding extends ViewDataBinding {
  /**
   * The listener shared by the money and submit text views; the subclass's setter reports changes
   * to it under property id 1.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Editable remark field inside llPayFcDepositMark; this class only holds the reference and sets
   * nothing on it.
   */
  @NonNull
  public final AppCompatEditText edPayFcDepositMark;

  /**
   * Title block as a nested binding; it is the only local field the subclass observes.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llPayFcDepositMark;

  @NonNull
  public final LinearLayout llPayFcDepositMember;

  @NonNull
  public final LinearLayout llPayFcDepositTotal;

  /**
   * Custom payment-method view from the app's own view package.
   */
  @NonNull
  public final PayWayView pvPayFcDeposit;

  @NonNull
  public final TextView tvPayFcDepositBalance;

  @NonNull
  public final TextView tvPayFcDepositMoney;

  @NonNull
  public final TextView tvPayFcDepositName;

  @NonNull
  public final TextView tvPayFcDepositSubmit;

  @NonNull
  public final TextView tvPayFcDepositSurplusBalance;

  @NonNull
  public final TextView tvPayFcDepositTotal;

  /**
   * The subclass passes 1 for _localFieldCount, for the included title, and each later argument is
   * stored unchanged.
   */
  protected ActivityPayFosterCareDepositBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText edPayFcDepositMark,
      IncludeTitleBinding includeTitle, LinearLayout llPayFcDepositMark,
      LinearLayout llPayFcDepositMember, LinearLayout llPayFcDepositTotal,
      PayWayView pvPayFcDeposit, TextView tvPayFcDepositBalance, TextView tvPayFcDepositMoney,
      TextView tvPayFcDepositName, TextView tvPayFcDepositSubmit,
      TextView tvPayFcDepositSurplusBalance, TextView tvPayFcDepositTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edPayFcDepositMark = edPayFcDepositMark;
    this.includeTitle = includeTitle;
    this.llPayFcDepositMark = llPayFcDepositMark;
    this.llPayFcDepositMember = llPayFcDepositMember;
    this.llPayFcDepositTotal = llPayFcDepositTotal;
    this.pvPayFcDeposit = pvPayFcDeposit;
    this.tvPayFcDepositBalance = tvPayFcDepositBalance;
    this.tvPayFcDepositMoney = tvPayFcDepositMoney;
    this.tvPayFcDepositName = tvPayFcDepositName;
    this.tvPayFcDepositSubmit = tvPayFcDepositSubmit;
    this.tvPayFcDepositSurplusBalance = tvPayFcDepositSurplusBalance;
    this.tvPayFcDepositTotal = tvPayFcDepositTotal;
  }

  /**
   * Returns null until setOnClick is called, then the most recent listener passed in, which may
   * itself be null.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind rather than
   * touching the views right away.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @NonNull
  public static ActivityPayFosterCareDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates, so the inflation logic lives in one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayFosterCareDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityPayFosterCareDepositBinding>inflateInternal(inflater, R.layout.activity_pay_foster_care_deposit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayFosterCareDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayFosterCareDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and stays detached until the caller adds getRoot().
    return ViewDataBinding.<ActivityPayFosterCareDepositBinding>inflateInternal(inflater, R.layout.activity_pay_foster_care_deposit, null, false, component);
  }

  public static ActivityPayFosterCareDepositBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayFosterCareDepositBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout, since the base result is cast to this type.
    return (ActivityPayFosterCareDepositBinding)bind(component, view, R.layout.activity_pay_foster_care_deposit);
  }
}
