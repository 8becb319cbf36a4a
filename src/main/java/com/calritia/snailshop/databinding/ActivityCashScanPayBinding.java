/*
 * Binds the views of R.layout.activity_cash_scan_pay to typed final fields, including the nested
 * binding of the included title layout, and holds one bindable click listener. The static inflate
 * and bind factories hand the layout id to ViewDataBinding, which creates the concrete subclass
 * and supplies the located views through the protected constructor. A listener stored with
 * setOnClick, which that subclass implements, is kept in mOnClick and read back by getOnClick.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

public abstract class ActivityCashScanPayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCspScan;

  @NonNull
  public final ClearEditText edScpSearch;

  @NonNull
  public final FrameLayout flScan;

  /**
   * The nested binding of the included title layout, not a View; its own fields give access to the
   * title views.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivScpSearch;

  @NonNull
  public final LinearLayout llCspT1;

  @NonNull
  public final TextView tvCspHb;

  @NonNull
  public final TextView tvCspHbFq;

  @NonNull
  public final TextView tvCspIsPay;

  @NonNull
  public final TextView tvCspOtherPrice;

  @NonNull
  public final TextView tvCspOtherPriceT1;

  @NonNull
  public final TextView tvCspPrice;

  @NonNull
  public final TextView tvCspPriceT1;

  @NonNull
  public final TextView tvCspSqbFeeTips;

  @NonNull
  public final TextView tvCspTip;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vCspScanRect;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Only a subclass calls this, with all sixteen views already located. _localFieldCount is how
   * many observed fields that subclass tracks.
   */
  protected ActivityCashScanPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCspScan, ClearEditText edScpSearch, FrameLayout flScan,
      IncludeTitleBinding includeTitle, ImageView ivScpSearch, LinearLayout llCspT1, TextView tvCspHb,
      TextView tvCspHbFq, TextView tvCspIsPay, TextView tvCspOtherPrice, TextView tvCspOtherPriceT1,
      TextView tvCspPrice, TextView tvCspPriceT1, TextView tvCspSqbFeeTips, TextView tvCspTip,
      View vCspScanRect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCspScan = clCspScan;
    this.edScpSearch = edScpSearch;
    this.flScan = flScan;
    this.includeTitle = includeTitle;
    this.ivScpSearch = ivScpSearch;
    this.llCspT1 = llCspT1;
    this.tvCspHb = tvCspHb;
    this.tvCspHbFq = tvCspHbFq;
    this.tvCspIsPay = tvCspIsPay;
    this.tvCspOtherPrice = tvCspOtherPrice;
    this.tvCspOtherPriceT1 = tvCspOtherPriceT1;
    this.tvCspPrice = tvCspPrice;
    this.tvCspPriceT1 = tvCspPriceT1;
    this.tvCspSqbFeeTips = tvCspSqbFeeTips;
    this.tvCspTip = tvCspTip;
    this.vCspScanRect = vCspScanRect;
  }

  /**
   * The subclass stores the listener and schedules a rebind, so the views receive it at the next
   * binding pass.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default component. With attachToRoot true the hierarchy joins root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityCashScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the inflate overloads that accept a parent end here with this
   * layout's id.
   */
  @Deprecated
  @NonNull
  public static ActivityCashScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCashScanPayBinding>inflateInternal(inflater, R.layout.activity_cash_scan_pay, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets layout parameters only once it is attached.
   */
  @NonNull
  public static ActivityCashScanPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and inflates with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityCashScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCashScanPayBinding>inflateInternal(inflater, R.layout.activity_cash_scan_pay, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCashScanPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the view by layout id and casts it to this type.
   */
  @Deprecated
  public static ActivityCashScanPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCashScanPayBinding)bind(component, view, R.layout.activity_cash_scan_pay);
  }
}
