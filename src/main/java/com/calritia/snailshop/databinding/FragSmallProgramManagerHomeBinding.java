/*
 * Binds the frag_small_program_manager_home layout to Java. Each view the layout gives an id is
 * held in a public final field, and one bindable View.OnClickListener is kept in mOnClick. All the
 * static inflate and bind methods end in ViewDataBinding with
 * R.layout.frag_small_program_manager_home, and the library builds
 * FragSmallProgramManagerHomeBindingImpl for that layout. The view fields are set once in the
 * constructor. A listener given to setOnClick only reaches the views on the next binding pass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Callers hold a reference of this type. setOnClick is left abstract; the concrete subclass
 * implements it along with the dirty-flag bookkeeping that decides when views are updated.
 */
public abstract class FragSmallProgramManagerHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSpManagerHomeShopInfo;

  @NonNull
  public final FrameLayout flSpManagerHomeShopInfo;

  @NonNull
  public final ImageView ivSpManagerHomeLogo;

  @NonNull
  public final LinearLayout llSpManagerHomeOrderCount;

  @NonNull
  public final LinearLayout llSpManagerHomePerson;

  @NonNull
  public final LinearLayout llSpManagerHomeSalePrice;

  @NonNull
  public final LinearLayout llSpManagerHomeShopStatus;

  @NonNull
  public final RecyclerView rvSpManagerHomeFeature;

  @NonNull
  public final RecyclerView rvSpManagerHomeTemplate;

  @NonNull
  public final SmartRefreshLayout srlSpManagerHome;

  @NonNull
  public final FrameLayout titleLeft;

  @NonNull
  public final TextView tvSpManagerHomeOrderCount;

  @NonNull
  public final TextView tvSpManagerHomePerson;

  @NonNull
  public final TextView tvSpManagerHomeSalePrice;

  @NonNull
  public final TextView tvSpManagerHomeShopDesc;

  @NonNull
  public final TextView tvSpManagerHomeShopName;

  @NonNull
  public final TextView tvSpManagerHomeShopStatus;

  @NonNull
  public final TextView tvSpManagerHomeTip;

  @NonNull
  public final View vSpManagerStatusHeight;

  /**
   * The Impl applies this one listener to clSpManagerHomeShopInfo, llSpManagerHomeShopStatus and
   * titleLeft. Null is accepted and is passed straight to setOnClickListener on each of them.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this order. _localFieldCount is the number of observable fields the binding watches,
   * and the Impl passes 0.
   */
  protected FragSmallProgramManagerHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSpManagerHomeShopInfo,
      FrameLayout flSpManagerHomeShopInfo, ImageView ivSpManagerHomeLogo,
      LinearLayout llSpManagerHomeOrderCount, LinearLayout llSpManagerHomePerson,
      LinearLayout llSpManagerHomeSalePrice, LinearLayout llSpManagerHomeShopStatus,
      RecyclerView rvSpManagerHomeFeature, RecyclerView rvSpManagerHomeTemplate,
      SmartRefreshLayout srlSpManagerHome, FrameLayout titleLeft,
      TextView tvSpManagerHomeOrderCount, TextView tvSpManagerHomePerson,
      TextView tvSpManagerHomeSalePrice, TextView tvSpManagerHomeShopDesc,
      TextView tvSpManagerHomeShopName, TextView tvSpManagerHomeShopStatus,
      TextView tvSpManagerHomeTip, View vSpManagerStatusHeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSpManagerHomeShopInfo = clSpManagerHomeShopInfo;
    this.flSpManagerHomeShopInfo = flSpManagerHomeShopInfo;
    this.ivSpManagerHomeLogo = ivSpManagerHomeLogo;
    this.llSpManagerHomeOrderCount = llSpManagerHomeOrderCount;
    this.llSpManagerHomePerson = llSpManagerHomePerson;
    this.llSpManagerHomeSalePrice = llSpManagerHomeSalePrice;
    this.llSpManagerHomeShopStatus = llSpManagerHomeShopStatus;
    this.rvSpManagerHomeFeature = rvSpManagerHomeFeature;
    this.rvSpManagerHomeTemplate = rvSpManagerHomeTemplate;
    this.srlSpManagerHome = srlSpManagerHome;
    this.titleLeft = titleLeft;
    this.tvSpManagerHomeOrderCount = tvSpManagerHomeOrderCount;
    this.tvSpManagerHomePerson = tvSpManagerHomePerson;
    this.tvSpManagerHomeSalePrice = tvSpManagerHomeSalePrice;
    this.tvSpManagerHomeShopDesc = tvSpManagerHomeShopDesc;
    this.tvSpManagerHomeShopName = tvSpManagerHomeShopName;
    this.tvSpManagerHomeShopStatus = tvSpManagerHomeShopStatus;
    this.tvSpManagerHomeTip = tvSpManagerHomeTip;
    this.vSpManagerStatusHeight = vSpManagerStatusHeight;
  }

  /**
   * Returns what setOnClick last stored, or null if it was never called; it is not read back from
   * the views.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return this.mOnClick;
  }

  /**
   * The Impl stores the listener and schedules a rebind, so the views get it later rather than
   * inside this call.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragSmallProgramManagerHomeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragSmallProgramManagerHomeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragSmallProgramManagerHomeBinding>inflateInternal(inflater, R.layout.frag_small_program_manager_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragSmallProgramManagerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragSmallProgramManagerHomeBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragSmallProgramManagerHomeBinding>inflateInternal(inflater, R.layout.frag_small_program_manager_home, null, false, bindingComponent);
  }

  @NonNull
  public static FragSmallProgramManagerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragSmallProgramManagerHomeBinding bind(@NonNull View view,
      Object bindingComponent) {
    // The cast holds for the subclass the library builds for this layout id.
    return (FragSmallProgramManagerHomeBinding)bind(bindingComponent, view, R.layout.frag_small_program_manager_home);
  }
}
