/*
 * Gives typed access to the views of the foster care deposit details layout: a nested title
 * binding, a RecyclerView and three text views for time, money and a money tag. Static inflate and
 * bind methods produce instances whose fields a concrete subclass fills through the protected
 * constructor; the binding declares no variables of its own.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActivityFosterCareDepositDetailsBinding extends ViewDataBinding {
  /**
   * Binding object of the included title layout, held separately from the plain views.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * Only the list view is referenced; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFcDeposit;

  @NonNull
  public final TextView tvFcDepositMoney;

  @NonNull
  public final TextView tvFcDepositMoneyTag;

  @NonNull
  public final TextView tvFcDepositTime;

  protected ActivityFosterCareDepositDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, RecyclerView rvFcDeposit,
      TextView tvFcDepositMoney, TextView tvFcDepositMoneyTag, TextView tvFcDepositTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvFcDeposit = rvFcDeposit;
    this.tvFcDepositMoney = tvFcDepositMoney;
    this.tvFcDepositMoneyTag = tvFcDepositMoneyTag;
    this.tvFcDepositTime = tvFcDepositTime;
  }

  /**
   * Inflates under the default binding component; with attachToRoot false the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityFosterCareDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFosterCareDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFosterCareDepositDetailsBinding>inflateInternal(inflater, R.layout.activity_foster_care_deposit_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  public static ActivityFosterCareDepositDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFosterCareDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFosterCareDepositDetailsBinding>inflateInternal(inflater, R.layout.activity_foster_care_deposit_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_foster_care_deposit_details instead of inflating a
   * new one.
   */
  public static ActivityFosterCareDepositDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind call for this layout resource to this binding type.
   */
  @Deprecated
  public static ActivityFosterCareDepositDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFosterCareDepositDetailsBinding)bind(component, view, R.layout.activity_foster_care_deposit_details);
  }
}
