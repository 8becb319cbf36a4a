/*
 * Binds the rest-day layout's views into ActivityRestDaySetBinding and keeps its included title
 * bar bound with it. Three slots are used: the root LinearLayout at 0, the include_title_bar
 * binding at 1, and rv_rest_day at 2. The public constructor lets mapBindings fill the slots, and
 * the private one passes them on, registers the include and schedules the first pass.
 * Invalidation, pending checks, the lifecycle owner and each binding pass are then forwarded to
 * includeTitle.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.BR;

public class ActivityRestDaySetBindingImpl extends ActivityRestDaySetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 3 is the root, the include and one id view, and it must match the count passed to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"include_title_bar"},
        new int[] {1},
        new int[] {com.calritia.snailshop.R.layout.include_title_bar});
    // rv_rest_day is the only view found by id, in slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.calritia.snailshop.R.id.rv_rest_day, 2);
  }
  private final LinearLayout mboundView0;

  public ActivityRestDaySetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings scans the root and returns the three slots in an array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityRestDaySetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field, includeTitle as field 0.
    super(bindingComponent, root, 1
        , (com.calritia.snailshop.databinding.IncludeTitleBarBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag used to locate the root while mapping.
    this.mboundView0.setTag(null);
    // Makes the include's change notices arrive as local field 0.
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    // Sets the first dirty state and schedules binding, which also binds the title bar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 (0x2) marks a full invalidation and replaces the all-ones starting value.
        mDirtyFlags = 0x2L;
    }
    // The include holds its own dirty state and needs its own invalidation.
    includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the title bar counts as pending here.
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one; other ids return false.
        return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeTitle(IncludeTitleBarBinding IncludeTitle, int fieldId) {
    switch (fieldId) {
      // Only BR._all sets flag 0 and requests a rebind; for example, 0x2 becomes 0x3.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared first, so changes arriving during the pass wait for the next one.
      mDirtyFlags = 0;
    }
    // The include's pending bindings are the only work.
    executeBindingsOn(includeTitle);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeTitle
      flag 1 (0x2L): null
  flag mapping end*/
}
