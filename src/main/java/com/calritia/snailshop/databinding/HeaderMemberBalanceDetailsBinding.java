/*
 * Gives typed access to the three views of header_member_balance_details: an ImageView and two
 * TextViews. It holds no included binding. Callers obtain an instance through inflate, which
 * builds a new view tree, or through bind, which wraps one already inflated. Each overload ends in
 * ViewDataBinding with this layout id, and the resulting subclass passes the found views to the
 * protected constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class HeaderMemberBalanceDetailsBinding extends ViewDataBinding {
  /**
   * Each field is final and set once by the constructor.
   */
  @NonNull
  public final ImageView ivIconHeaderMemberBalanceDetails;

  @NonNull
  public final TextView tvMoneyHeaderMemberBalanceDetails;

  @NonNull
  public final TextView tvTypeHeaderMemberBalanceDetails;

  /**
   * Takes views already located, in the order icon, money text, type text.
   */
  protected HeaderMemberBalanceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIconHeaderMemberBalanceDetails,
      TextView tvMoneyHeaderMemberBalanceDetails, TextView tvTypeHeaderMemberBalanceDetails) {
    // The base constructor runs before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconHeaderMemberBalanceDetails = ivIconHeaderMemberBalanceDetails;
    this.tvMoneyHeaderMemberBalanceDetails = tvMoneyHeaderMemberBalanceDetails;
    this.tvTypeHeaderMemberBalanceDetails = tvTypeHeaderMemberBalanceDetails;
  }

  @NonNull
  public static HeaderMemberBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static HeaderMemberBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent (if given) only supplies layout parameters and the
    // caller must add the root.
    return ViewDataBinding.<HeaderMemberBalanceDetailsBinding>inflateInternal(inflater, R.layout.header_member_balance_details, parent, attachToParent, component);
  }

  @NonNull
  public static HeaderMemberBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  @NonNull
  public static HeaderMemberBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderMemberBalanceDetailsBinding>inflateInternal(inflater, R.layout.header_member_balance_details, null, false, component);
  }

  public static HeaderMemberBalanceDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   */
  @Deprecated
  public static HeaderMemberBalanceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which implementation to build, and the result is cast to
    // this type.
    return (HeaderMemberBalanceDetailsBinding)bind(component, view, R.layout.header_member_balance_details);
  }
}
