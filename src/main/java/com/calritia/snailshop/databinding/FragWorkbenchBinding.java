/*
 * Binds the frag_workbench layout to Java. Each view the layout gives an id is held in a public
 * final field, from the AppBarLayout and CoordinatorLayout down to the RecyclerViews, the
 * SmartRefreshLayout and the TextViews. One bindable View.OnClickListener is kept in mOnClick. The
 * static inflate and bind methods pass R.layout.frag_workbench to ViewDataBinding, and the
 * overloads without a component fill in DataBindingUtil's default one. The view fields are
 * assigned once in the constructor and never change. setOnClick is abstract, so the concrete
 * subclass decides which views receive the listener and when.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Callers hold a reference of this type; the instance they get is the subclass the library builds
 * for R.layout.frag_workbench.
 */
public abstract class FragWorkbenchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablWorkbench;

  @NonNull
  public final Banner bannerWorkbench;

  @NonNull
  public final CoordinatorLayout clWorkbench;

  @NonNull
  public final ConstraintLayout clWorkbenchShop;

  @NonNull
  public final CollapsingToolbarLayout ctlWorkbench;

  @NonNull
  public final FrameLayout flHomeSaasTopMenu;

  @NonNull
  public final FrameLayout flWorkbenchCertification;

  @NonNull
  public final FrameLayout flWorkbenchMoreCategory;

  @NonNull
  public final CircleIndicator indicatorWorkbench;

  @NonNull
  public final ImageView ivWorkbenchCertificationCancel;

  @NonNull
  public final ImageView ivWorkbenchShopArrow;

  @NonNull
  public final ImageView ivWorkbenchShopLogo;

  @NonNull
  public final ImageView ivWorkbenchTopBk;

  @NonNull
  public final LinearLayout llWorkbenchClient;

  @NonNull
  public final LinearLayout llWorkbenchCommonTip;

  @NonNull
  public final LinearLayout llWorkbenchMoney;

  @NonNull
  public final LinearLayout llWorkbenchRecharge;

  @NonNull
  public final LinearLayout llWorkbenchShopInfo;

  @NonNull
  public final RecyclerView rvHomeSaasTopMenu;

  @NonNull
  public final RecyclerView rvWorkbenchCategory;

  @NonNull
  public final RecyclerView rvWorkbenchCommonFeatures;

  @NonNull
  public final RecyclerView rvWorkbenchFeatures;

  @NonNull
  public final RecyclerView rvWorkbenchTop;

  @NonNull
  public final SmartRefreshLayout srlWorkbench;

  @NonNull
  public final TextView tvWorkbenchCertification;

  @NonNull
  public final TextView tvWorkbenchClient;

  @NonNull
  public final TextView tvWorkbenchCreate;

  @NonNull
  public final TextView tvWorkbenchMoney;

  @NonNull
  public final TextView tvWorkbenchRecharge;

  @NonNull
  public final TextView tvWorkbenchShopName;

  @NonNull
  public final TextView tvWorkbenchShopTip;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Every view argument lands in the field of the same name, so a subclass must pass them in
   * exactly this parameter order. Swapping two views of the same type, such as two RecyclerViews,
   * would still compile but put the wrong view in each field.
   */
  protected FragWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablWorkbench, Banner bannerWorkbench, CoordinatorLayout clWorkbench,
      ConstraintLayout clWorkbenchShop, CollapsingToolbarLayout ctlWorkbench,
      FrameLayout flHomeSaasTopMenu, FrameLayout flWorkbenchCertification,
      FrameLayout flWorkbenchMoreCategory, CircleIndicator indicatorWorkbench,
      ImageView ivWorkbenchCertificationCancel, ImageView ivWorkbenchShopArrow,
      ImageView ivWorkbenchShopLogo, ImageView ivWorkbenchTopBk, LinearLayout llWorkbenchClient,
      LinearLayout llWorkbenchCommonTip, LinearLayout llWorkbenchMoney,
      LinearLayout llWorkbenchRecharge, LinearLayout llWorkbenchShopInfo,
      RecyclerView rvHomeSaasTopMenu, RecyclerView rvWorkbenchCategory,
      RecyclerView rvWorkbenchCommonFeatures, RecyclerView rvWorkbenchFeatures,
      RecyclerView rvWorkbenchTop, SmartRefreshLayout srlWorkbench,
      TextView tvWorkbenchCertification, TextView tvWorkbenchClient, TextView tvWorkbenchCreate,
      TextView tvWorkbenchMoney, TextView tvWorkbenchRecharge, TextView tvWorkbenchShopName,
      TextView tvWorkbenchShopTip) {
    // _localFieldCount is the number of observable fields the subclass watches, passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablWorkbench = ablWorkbench;
    this.bannerWorkbench = bannerWorkbench;
    this.clWorkbench = clWorkbench;
    this.clWorkbenchShop = clWorkbenchShop;
    this.ctlWorkbench = ctlWorkbench;
    this.flHomeSaasTopMenu = flHomeSaasTopMenu;
    this.flWorkbenchCertification = flWorkbenchCertification;
    this.flWorkbenchMoreCategory = flWorkbenchMoreCategory;
    this.indicatorWorkbench = indicatorWorkbench;
    this.ivWorkbenchCertificationCancel = ivWorkbenchCertificationCancel;
    this.ivWorkbenchShopArrow = ivWorkbenchShopArrow;
    this.ivWorkbenchShopLogo = ivWorkbenchShopLogo;
    this.ivWorkbenchTopBk = ivWorkbenchTopBk;
    this.llWorkbenchClient = llWorkbenchClient;
    this.llWorkbenchCommonTip = llWorkbenchCommonTip;
    this.llWorkbenchMoney = llWorkbenchMoney;
    this.llWorkbenchRecharge = llWorkbenchRecharge;
    this.llWorkbenchShopInfo = llWorkbenchShopInfo;
    this.rvHomeSaasTopMenu = rvHomeSaasTopMenu;
    this.rvWorkbenchCategory = rvWorkbenchCategory;
    this.rvWorkbenchCommonFeatures = rvWorkbenchCommonFeatures;
    this.rvWorkbenchFeatures = rvWorkbenchFeatures;
    this.rvWorkbenchTop = rvWorkbenchTop;
    this.srlWorkbench = srlWorkbench;
    this.tvWorkbenchCertification = tvWorkbenchCertification;
    this.tvWorkbenchClient = tvWorkbenchClient;
    this.tvWorkbenchCreate = tvWorkbenchCreate;
    this.tvWorkbenchMoney = tvWorkbenchMoney;
    this.tvWorkbenchRecharge = tvWorkbenchRecharge;
    this.tvWorkbenchShopName = tvWorkbenchShopName;
    this.tvWorkbenchShopTip = tvWorkbenchShopTip;
  }

  /**
   * Returns the value last stored in mOnClick, or null before any listener is set; it is not read
   * back from the views.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return this.mOnClick;
  }

  /**
   * A subclass must assign mOnClick here, since getOnClick reads that field directly.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @NonNull
  public static FragWorkbenchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragWorkbenchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates by layout id and returns the binding for that layout, cast to this
    // type.
    return ViewDataBinding.<FragWorkbenchBinding>inflateInternal(inflater, R.layout.frag_workbench, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with no parent and attachToRoot false, so
    // the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragWorkbenchBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<FragWorkbenchBinding>inflateInternal(inflater, R.layout.frag_workbench, null, false, bindingComponent);
  }

  @NonNull
  public static FragWorkbenchBinding bind(@NonNull View view) {
    // Wraps an already inflated frag_workbench view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragWorkbenchBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast holds for the subclass the library builds for this layout id.
    return (FragWorkbenchBinding)bind(bindingComponent, view, R.layout.frag_workbench);
  }
}
