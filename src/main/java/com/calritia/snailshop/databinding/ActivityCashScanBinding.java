/*
 * Binds the views of R.layout.activity_cash_scan to typed final fields and holds one bindable
 * click listener. The static inflate and bind factories pass the layout id to ViewDataBinding,
 * which builds the concrete subclass and supplies the located views through the protected
 * constructor. setOnClick is left to that subclass; getOnClick returns whatever it last stored in
 * mOnClick.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

public abstract class ActivityCashScanBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText edCashScanSearch;

  @NonNull
  public final FrameLayout flScan;

  /**
   * The nested binding of the included title layout rather than a View; its views are reached
   * through its own fields.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivCashScanSearch;

  @NonNull
  public final LinearLayout llCashScanCart;

  @NonNull
  public final LinearLayout llScanRect;

  @NonNull
  public final RecyclerView rvCashScanProducts;

  @NonNull
  public final TextView tvCashScanBalance;

  @NonNull
  public final TextView tvCashScanNumber;

  @NonNull
  public final TextView tvCashScanOrder;

  @NonNull
  public final TextView tvCashScanScan;

  @NonNull
  public final TextView tvCashScanTotalPrice;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Only a subclass calls this, passing views it already located; _localFieldCount is how many
   * observed fields it tracks.
   */
  protected ActivityCashScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText edCashScanSearch, FrameLayout flScan, IncludeTitleBinding includeTitle,
      ImageView ivCashScanSearch, LinearLayout llCashScanCart, LinearLayout llScanRect,
      RecyclerView rvCashScanProducts, TextView tvCashScanBalance, TextView tvCashScanNumber,
      TextView tvCashScanOrder, TextView tvCashScanScan, TextView tvCashScanTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCashScanSearch = edCashScanSearch;
    this.flScan = flScan;
    this.includeTitle = includeTitle;
    this.ivCashScanSearch = ivCashScanSearch;
    this.llCashScanCart = llCashScanCart;
    this.llScanRect = llScanRect;
    this.rvCashScanProducts = rvCashScanProducts;
    this.tvCashScanBalance = tvCashScanBalance;
    this.tvCashScanNumber = tvCashScanNumber;
    this.tvCashScanOrder = tvCashScanOrder;
    this.tvCashScanScan = tvCashScanScan;
    this.tvCashScanTotalPrice = tvCashScanTotalPrice;
  }

  /**
   * The subclass stores the listener and requests a rebind, so views receive it at the next
   * binding pass, not immediately.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default component. With attachToRoot true the hierarchy is added to root; otherwise
   * root only provides layout parameters.
   */
  @NonNull
  public static ActivityCashScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the inflate overloads that accept a parent end here with this
   * layout's id.
   */
  @Deprecated
  @NonNull
  public static ActivityCashScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCashScanBinding>inflateInternal(inflater, R.layout.activity_cash_scan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout parameters until it is attached.
   */
  @NonNull
  public static ActivityCashScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCashScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCashScanBinding>inflateInternal(inflater, R.layout.activity_cash_scan, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from this layout rather than creating a new one.
   */
  public static ActivityCashScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding by layout id and casts it to this type.
   */
  @Deprecated
  public static ActivityCashScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCashScanBinding)bind(component, view, R.layout.activity_cash_scan);
  }
}
