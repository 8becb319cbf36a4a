/*
 * Implements the one-product-one-code home binding: a static id table tells mapBindings where each
 * view lands in a 23-slot array, and the constructor casts those slots into the view fields.
 * setOnClick records the listener, sets a dirty bit and requests a rebind; executeBindings then
 * gives the same listener to the nine clickable views. No child binding or observable is tracked,
 * so dirty bits change only through setOnClick and invalidateAll, always under synchronized(this).
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityOneProductOneCodeHomeBindingImpl extends ActivityOneProductOneCodeHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no included layouts, so mapBindings receives null for them.
    sIncludes = null;
    // Views found by android:id fill slots 10 to 22; slots 1 to 9 are located by binding tags and
    // are exactly the nine views that receive the listener.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rg_opoc_home_tab, 10);
    sViewsWithIds.put(R.id.rb_opoc_home_qr_code, 11);
    sViewsWithIds.put(R.id.rb_opoc_home_bar_code, 12);
    sViewsWithIds.put(R.id.iv_opoc_home_icon, 13);
    sViewsWithIds.put(R.id.tv_opoc_home_title, 14);
    sViewsWithIds.put(R.id.ll_opoc_home_stock, 15);
    sViewsWithIds.put(R.id.tv_opoc_home_stock, 16);
    sViewsWithIds.put(R.id.switch_opoc_home_stock, 17);
    sViewsWithIds.put(R.id.switch_opoc_home_custom, 18);
    sViewsWithIds.put(R.id.tv_opoc_home_count, 19);
    sViewsWithIds.put(R.id.tv_opoc_home_type, 20);
    sViewsWithIds.put(R.id.tv_opoc_home_product_title, 21);
    sViewsWithIds.put(R.id.rv_opoc_home_product, 22);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityOneProductOneCodeHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 23 must exceed the highest slot index used, 22, or the casts below would go out of
    // range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityOneProductOneCodeHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed local fields means no change notifications arrive, which is why onFieldChange
    // returns false; casts follow the slot numbers, e.g. titleLeft is slot 1.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.FrameLayout) bindings[4]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.RadioButton) bindings[12]
      , (android.widget.RadioButton) bindings[11]
      , (android.widget.RadioGroup) bindings[10]
      , (androidx.recyclerview.widget.RecyclerView) bindings[22]
      , (android.widget.Switch) bindings[18]
      , (android.widget.Switch) bindings[17]
      , (android.widget.FrameLayout) bindings[1]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[20]
      );
    // Clears the binding tags that were used to locate these views.
    this.flOpocHomeProductSwitch.setTag(null);
    this.flOpocHomeStockMark.setTag(null);
    this.llOpocHomeCount.setTag(null);
    this.llOpocHomeType.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleLeft.setTag(null);
    this.tvOpocHomeChoose.setTag(null);
    this.tvOpocHomePreview.setTag(null);
    this.tvOpocHomeRecord.setTag(null);
    this.tvOpocHomeSize.setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
    setRootTag(root);
    // Requests the first bind so the listener, null until set, is applied at least once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit, assigned outright because it supersedes the onClick bit.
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
    // 1 is the binding id of the onClick variable
    if (1 == variableId) {
      setOnClick((View.OnClickListener) variable);
    }
    else {
      // Ids other than 1 return false to report that this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOnClick(@Nullable View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      // 0x1 marks onClick as changed for the next executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 matches the id setVariable accepts.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copy and clear happen under one lock, so a concurrent setOnClick leaves its bit for the
      // next pass.
      mDirtyFlags = 0;
    }
    View.OnClickListener onClick = mOnClick;

    // 0x3 covers onClick (0x1) and full refresh (0x2); e.g. flags 0x1 after setOnClick pass, so
    // all nine views get the new listener together.
    if ((dirtyFlags & 0x3L) != 0) {

        this.flOpocHomeProductSwitch.setOnClickListener(onClick);
        this.flOpocHomeStockMark.setOnClickListener(onClick);
        this.llOpocHomeCount.setOnClickListener(onClick);
        this.llOpocHomeType.setOnClickListener(onClick);
        this.titleLeft.setOnClickListener(onClick);
        this.tvOpocHomeChoose.setOnClickListener(onClick);
        this.tvOpocHomePreview.setOnClickListener(onClick);
        this.tvOpocHomeRecord.setOnClickListener(onClick);
        this.tvOpocHomeSize.setOnClickListener(onClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onClick
      flag 1 (0x2L): null
  */
}
