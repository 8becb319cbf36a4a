/*
 * Finds the manager-home views in an inflated tree and keeps the shared click listener on three of
 * them. The constructor calls mapBindings once to fill a 20-slot array and hands the slots to the
 * parent constructor. Slots 4 to 19 come from the ids in sViewsWithIds, and slots 0 to 3 hold the
 * root and the views that carry binding expressions. One bitmask, mDirtyFlags, records pending
 * work: 0x1 means the listener changed and 0x2 means a full invalidation. setOnClick and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears the mask
 * under lock.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class FragSmallProgramManagerHomeBindingImpl extends FragSmallProgramManagerHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are slot indexes. For example,
    // R.id.fl_sp_manager_home_shop_info goes to slot 10, which the private constructor casts to
    // the FrameLayout for flSpManagerHomeShopInfo.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_sp_manager_status_height, 4);
    sViewsWithIds.put(R.id.srl_sp_manager_home, 5);
    sViewsWithIds.put(R.id.iv_sp_manager_home_logo, 6);
    sViewsWithIds.put(R.id.tv_sp_manager_home_shop_name, 7);
    sViewsWithIds.put(R.id.tv_sp_manager_home_shop_desc, 8);
    sViewsWithIds.put(R.id.tv_sp_manager_home_shop_status, 9);
    sViewsWithIds.put(R.id.fl_sp_manager_home_shop_info, 10);
    sViewsWithIds.put(R.id.ll_sp_manager_home_sale_price, 11);
    sViewsWithIds.put(R.id.tv_sp_manager_home_sale_price, 12);
    sViewsWithIds.put(R.id.ll_sp_manager_home_order_count, 13);
    sViewsWithIds.put(R.id.tv_sp_manager_home_order_count, 14);
    sViewsWithIds.put(R.id.ll_sp_manager_home_person, 15);
    sViewsWithIds.put(R.id.tv_sp_manager_home_person, 16);
    sViewsWithIds.put(R.id.rv_sp_manager_home_feature, 17);
    sViewsWithIds.put(R.id.tv_sp_manager_home_tip, 18);
    sViewsWithIds.put(R.id.rv_sp_manager_home_template, 19);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so a pass counts as pending even before the constructor's
   * invalidateAll narrows the mask to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragSmallProgramManagerHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is one more than the highest slot index used, 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FragSmallProgramManagerHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Passing 0 local fields means no observable objects are watched, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[18]
        , (android.view.View) bindings[4]
        );
    // Clears the tags mapBindings used to find the expression-bearing views; the root is tagged
    // with the binding by setRootTag instead.
    this.clSpManagerHomeShopInfo.setTag(null);
    this.llSpManagerHomeShopStatus.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleLeft.setTag(null);
    setRootTag(root);
    // Queues the first pass so the listener, still null at this point, is applied to the three
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 & 0x3 is nonzero, so the next pass reapplies the listener even if setOnClick was
        // never called.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the onClick variable
    if (1 == variableId) {
      // Any other type here throws ClassCastException; null passes and clears the listener.
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      // OR keeps a full-invalidation bit that may already be pending.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change callbacks registered on this binding that the onClick property
    // changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear happen in one locked step, so a setter that runs afterwards sets its bit
    // again and gets another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClick = mOnClick;

    // Example: after setOnClick alone the mask is 0x1, and 0x1 & 0x3 = 1. After invalidateAll it
    // is 0x2, and 0x2 & 0x3 = 2, so both cases apply the listener. A mask of 0 skips all three
    // calls.
    if ((dirtyFlags & 0x3L) != 0) {
        this.clSpManagerHomeShopInfo.setOnClickListener(onClick);
        this.llSpManagerHomeShopStatus.setOnClickListener(onClick);
        this.titleLeft.setOnClickListener(onClick);
    }
  }
}
