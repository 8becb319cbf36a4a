/*
 * Concrete binding for the add-shop layout. It maps seven slots, has no includes, and sets one
 * click listener on four views. mDirtyFlags uses bit 0 for onClick and bit 1 for a full rebind.
 * setOnClick sets bit 0 and requests a rebind, and executeBindings takes and clears the flags
 * under the lock before setting the listeners.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityAddShopBindingImpl extends ActivityAddShopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout includes no other layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two edit texts have no binding expression, so they are found by id and placed in slots 5
    // and 6.
    sViewsWithIds.put(R.id.ed_add_shop_other, 5);
    sViewsWithIds.put(R.id.ed_add_shop_name, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityAddShopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: 0 is the root, 1 to 4 are the views that receive the listener, and 5 and 6 are
    // the edit texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityAddShopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatEditText) bindings[6], (androidx.appcompat.widget.AppCompatEditText) bindings[5], (android.widget.ImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (com.snail.common.weight.WSTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleLeft.setTag(null);
    this.tvAddShopOpenTime.setTag(null);
    this.tvAddShopSubmit.setTag(null);
    this.tvAddShopType.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-rebind bit, which executeBindings treats the same as an onClick change.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 1 is onClick, and any other id is reported as not set.
      if (1 == variableId) {
        setOnClick((OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      // Marks the listener dirty before notifying, so the pending pass applies it.
      mDirtyFlags |= 0x1L;
    }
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
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClick = mOnClick;
    // Mask 0x3 covers both defined bits, so any pending change sets the listener on all four
    // views, including a null listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.titleLeft.setOnClickListener(onClick);
      this.tvAddShopOpenTime.setOnClickListener(onClick);
      this.tvAddShopSubmit.setOnClickListener(onClick);
      this.tvAddShopType.setOnClickListener(onClick);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): onClick
      flag 1 (0x2L): full rebind
  flag mapping end*/
}
