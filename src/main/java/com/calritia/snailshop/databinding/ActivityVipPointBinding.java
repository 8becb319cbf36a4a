/*
 * Declares the typed handle to the VIP points screen: one final field for each view with an id,
 * the included title binding, and a bindable click listener. The subclass fills the view fields
 * once through the constructor and implements setOnClick, which stores the listener for the two
 * confirm text views. The static inflate and bind methods create or attach an instance. They
 * resolve the layout activity_vip_point, falling back to the global default component when the
 * caller gives none.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that the subclass supplies the binding logic; callers use only this type, through
 * inflate or bind.
 */
abstract public class ActivityVipPointBinding extends ViewDataBinding {

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clVipPointExchange;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clVipPointMakeUp;
  @NonNull
  public final android.widget.EditText edVipPointExchange;
  @NonNull
  public final android.widget.EditText edVipPointExchangeMark;
  @NonNull
  public final android.widget.EditText edVipPointMakeUp;
  @NonNull
  public final android.widget.EditText edVipPointMakeUpMark;
  @NonNull
  public final com.snail.common.weight.ClearEditText edVipPointProductSearch;
  @NonNull
  public final android.widget.FrameLayout flVipPointRoot;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineExchange;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineMakeUp;
  @NonNull
  public final IncludeTitleBinding includeTitle;
  @NonNull
  public final android.view.View lineVipPointExchange;
  @NonNull
  public final android.view.View lineVipPointMakeUp;
  @NonNull
  public final android.widget.LinearLayout llVipPointProduct;
  @NonNull
  public final android.widget.RadioButton rbVipPointExchange;
  @NonNull
  public final android.widget.RadioButton rbVipPointExchangeAuto;
  @NonNull
  public final android.widget.RadioButton rbVipPointMakeUp;
  @NonNull
  public final android.widget.RadioGroup rgVipPointType;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVipPointProducts;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlVipPointRefresh;
  @NonNull
  public final android.widget.TextView tvVipPointConfirmMakeUp;
  @NonNull
  public final android.widget.TextView tvVipPointConfirmManual;
  @NonNull
  public final android.widget.TextView tvVipPointExchange;
  @NonNull
  public final android.widget.TextView tvVipPointExchangeMark;
  @NonNull
  public final android.widget.TextView tvVipPointMakeUp;
  @NonNull
  public final android.widget.TextView tvVipPointMakeUpMark;
  @NonNull
  public final android.widget.TextView tvVipPointPoints;
  @NonNull
  public final android.widget.TextView tvVipPointTotal;
  // variables
  @Bindable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * Views arrive in field-name order, not tree order, and the subclass casts each one from its
   * slot in the mapped array; adding a view means changing this parameter list, the field list and
   * those casts together.
   */
  protected ActivityVipPointBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull androidx.constraintlayout.widget.ConstraintLayout clVipPointExchange
    , @NonNull androidx.constraintlayout.widget.ConstraintLayout clVipPointMakeUp
    , @NonNull android.widget.EditText edVipPointExchange
    , @NonNull android.widget.EditText edVipPointExchangeMark
    , @NonNull android.widget.EditText edVipPointMakeUp
    , @NonNull android.widget.EditText edVipPointMakeUpMark
    , @NonNull com.snail.common.weight.ClearEditText edVipPointProductSearch
    , @NonNull android.widget.FrameLayout flVipPointRoot
    , @NonNull androidx.constraintlayout.widget.Guideline guidelineExchange
    , @NonNull androidx.constraintlayout.widget.Guideline guidelineMakeUp
    , @NonNull IncludeTitleBinding includeTitle
    , @NonNull android.view.View lineVipPointExchange
    , @NonNull android.view.View lineVipPointMakeUp
    , @NonNull android.widget.LinearLayout llVipPointProduct
    , @NonNull android.widget.RadioButton rbVipPointExchange
    , @NonNull android.widget.RadioButton rbVipPointExchangeAuto
    , @NonNull android.widget.RadioButton rbVipPointMakeUp
    , @NonNull android.widget.RadioGroup rgVipPointType
    , @NonNull androidx.recyclerview.widget.RecyclerView rvVipPointProducts
    , @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout srlVipPointRefresh
    , @NonNull android.widget.TextView tvVipPointConfirmMakeUp
    , @NonNull android.widget.TextView tvVipPointConfirmManual
    , @NonNull android.widget.TextView tvVipPointExchange
    , @NonNull android.widget.TextView tvVipPointExchangeMark
    , @NonNull android.widget.TextView tvVipPointMakeUp
    , @NonNull android.widget.TextView tvVipPointMakeUpMark
    , @NonNull android.widget.TextView tvVipPointPoints
    , @NonNull android.widget.TextView tvVipPointTotal
    ) {
        // localFieldCount sizes the base class's table of observed objects; the subclass passes 1,
        // the slot for the included title.
        super(bindingComponent, root, localFieldCount);
        this.clVipPointExchange = clVipPointExchange;
        this.clVipPointMakeUp = clVipPointMakeUp;
        this.edVipPointExchange = edVipPointExchange;
        this.edVipPointExchangeMark = edVipPointExchangeMark;
        this.edVipPointMakeUp = edVipPointMakeUp;
        this.edVipPointMakeUpMark = edVipPointMakeUpMark;
        this.edVipPointProductSearch = edVipPointProductSearch;
        this.flVipPointRoot = flVipPointRoot;
        this.guidelineExchange = guidelineExchange;
        this.guidelineMakeUp = guidelineMakeUp;
        this.includeTitle = includeTitle;
        this.lineVipPointExchange = lineVipPointExchange;
        this.lineVipPointMakeUp = lineVipPointMakeUp;
        this.llVipPointProduct = llVipPointProduct;
        this.rbVipPointExchange = rbVipPointExchange;
        this.rbVipPointExchangeAuto = rbVipPointExchangeAuto;
        this.rbVipPointMakeUp = rbVipPointMakeUp;
        this.rgVipPointType = rgVipPointType;
        this.rvVipPointProducts = rvVipPointProducts;
        this.srlVipPointRefresh = srlVipPointRefresh;
        this.tvVipPointConfirmMakeUp = tvVipPointConfirmMakeUp;
        this.tvVipPointConfirmManual = tvVipPointConfirmManual;
        this.tvVipPointExchange = tvVipPointExchange;
        this.tvVipPointExchangeMark = tvVipPointExchangeMark;
        this.tvVipPointMakeUp = tvVipPointMakeUp;
        this.tvVipPointMakeUpMark = tvVipPointMakeUpMark;
        this.tvVipPointPoints = tvVipPointPoints;
        this.tvVipPointTotal = tvVipPointTotal;
    }
    /**
     * The subclass both stores the listener and marks it dirty before scheduling a rebind;
     * assigning mOnClick directly would skip the rebind, and the listeners would not be applied.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);
    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static ActivityVipPointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the global default component; when attachToRoot is false, root is used by the
        // inflater only for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipPointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_vip_point and returns its binding; the cast relies on
        // that layout's binding being this class.
        return (ActivityVipPointBinding)ViewDataBinding.inflateInternal(inflater, com.calritia.snailshop.R.layout.activity_vip_point, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVipPointBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // One-argument form: inflates with no parent view, so the root is returned unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipPointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attach mean that no parent layout parameters are applied to
        // the root.
        return (ActivityVipPointBinding)ViewDataBinding.inflateInternal(inflater, com.calritia.snailshop.R.layout.activity_vip_point, null, false, component);
    }
    @NonNull
    public static ActivityVipPointBinding bind(@NonNull android.view.View view) {
        // Attaches to a view tree that is already inflated instead of inflating a new one, again
        // using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipPointBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind looks up the binding for the activity_vip_point layout id on the given
        // view, and the result is cast to this type.
        return (ActivityVipPointBinding)bind(component, view, com.calritia.snailshop.R.layout.activity_vip_point);
    }

}
