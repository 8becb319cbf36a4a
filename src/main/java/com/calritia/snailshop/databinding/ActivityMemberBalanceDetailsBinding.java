/*
 * Declares the member balance details screen's binding: an included title bar, a RecyclerView and
 * a TextView, each set once through the protected constructor. The static inflate and bind methods
 * resolve the activity_member_balance_details layout, either inflating it or wrapping an existing
 * root view. They return a binding typed as this class.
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

public abstract class ActivityMemberBalanceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvMemberBalanceDetails;

  @NonNull
  public final TextView tvMemberBalanceDetails;

  /**
   * Takes no click listener, only the observed-field count and the three views, stored into the
   * like-named fields.
   */
  protected ActivityMemberBalanceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle,
      RecyclerView rvMemberBalanceDetails, TextView tvMemberBalanceDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvMemberBalanceDetails = rvMemberBalanceDetails;
    this.tvMemberBalanceDetails = tvMemberBalanceDetails;
  }

  @NonNull
  public static ActivityMemberBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With parent null and attachToParent false, the inflated root is not added to any parent.
    return ViewDataBinding.<ActivityMemberBalanceDetailsBinding>inflateInternal(inflater, R.layout.activity_member_balance_details, null, false, component);
  }

  @NonNull
  public static ActivityMemberBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; otherwise parent only supplies
    // layout params.
    return ViewDataBinding.<ActivityMemberBalanceDetailsBinding>inflateInternal(inflater, R.layout.activity_member_balance_details, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMemberBalanceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBalanceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_member_balance_details layout.
    return (ActivityMemberBalanceDetailsBinding)bind(component, view, R.layout.activity_member_balance_details);
  }
}
