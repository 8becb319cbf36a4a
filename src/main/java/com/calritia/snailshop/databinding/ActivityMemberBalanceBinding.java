/*
 * Declares the fields and factory methods for the member balance screen's binding. It holds a
 * list, a refresh layout, three summary rows with their text views, a shopping-card text view and
 * two included title bars. Callers get an instance through inflate or bind, which resolve the
 * activity_member_balance layout. A subclass fills these fields through the protected constructor
 * and implements setOnClick.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public abstract class ActivityMemberBalanceBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the view found in the layout, and it
   * is final afterwards.
   */
  @NonNull
  public final ExpandableStickyListHeadersListView exlMemberBalanceList;

  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final IncludeSearchTitleClearBinding includeTitleSearch;

  @NonNull
  public final LinearLayout llMemberBalanceConsume;

  @NonNull
  public final LinearLayout llMemberBalanceGive;

  @NonNull
  public final LinearLayout llMemberBalanceRecharge;

  @NonNull
  public final SmartRefreshLayout srlMemberBalanceRefresh;

  @NonNull
  public final TextView tvMemberBalanceConsume;

  @NonNull
  public final TextView tvMemberBalanceGive;

  @NonNull
  public final TextView tvMemberBalanceRecharge;

  @NonNull
  public final TextView tvMemberShoppingCard;

  /**
   * Backing field for the click-listener variable. Subclasses assign it in setOnClick and
   * getOnClick returns it; it is null until set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must arrive in exactly this parameter order, because each one is stored into the like-named
   * field.
   */
  protected ActivityMemberBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableStickyListHeadersListView exlMemberBalanceList,
      IncludeTitleNewBinding includeTitle, IncludeSearchTitleClearBinding includeTitleSearch,
      LinearLayout llMemberBalanceConsume, LinearLayout llMemberBalanceGive,
      LinearLayout llMemberBalanceRecharge, SmartRefreshLayout srlMemberBalanceRefresh,
      TextView tvMemberBalanceConsume, TextView tvMemberBalanceGive,
      TextView tvMemberBalanceRecharge, TextView tvMemberShoppingCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exlMemberBalanceList = exlMemberBalanceList;
    this.includeTitle = includeTitle;
    this.includeTitleSearch = includeTitleSearch;
    this.llMemberBalanceConsume = llMemberBalanceConsume;
    this.llMemberBalanceGive = llMemberBalanceGive;
    this.llMemberBalanceRecharge = llMemberBalanceRecharge;
    this.srlMemberBalanceRefresh = srlMemberBalanceRefresh;
    this.tvMemberBalanceConsume = tvMemberBalanceConsume;
    this.tvMemberBalanceGive = tvMemberBalanceGive;
    this.tvMemberBalanceRecharge = tvMemberBalanceRecharge;
    this.tvMemberShoppingCard = tvMemberShoppingCard;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityMemberBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With parent null and attachToParent false, the root is inflated without being added to any
    // parent.
    return ViewDataBinding.<ActivityMemberBalanceBinding>inflateInternal(inflater, R.layout.activity_member_balance, null, false, component);
  }

  @NonNull
  public static ActivityMemberBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent. Otherwise parent only supplies
    // layout params.
    return ViewDataBinding.<ActivityMemberBalanceBinding>inflateInternal(inflater, R.layout.activity_member_balance, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMemberBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_member_balance layout.
    return (ActivityMemberBalanceBinding)bind(component, view, R.layout.activity_member_balance);
  }
}
