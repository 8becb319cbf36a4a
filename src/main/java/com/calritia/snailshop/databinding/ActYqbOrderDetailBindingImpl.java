/*
 * Concrete binding for act_yqb_order_detail that wires the title include in as a child. It
 * forwards invalidation, pending checks, the lifecycle owner and execution to that child.
 * Construction maps four slots: the root, the title include, and the two lists from the id table.
 * The mask uses 0x1 for a change reported by the include and 0x2 for a full invalidation, and
 * executeBindings clears it and runs the include's bindings because nothing else here reads the
 * bits.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.BR;
import com.calritia.snailshop.R;

public class ActYqbOrderDetailBindingImpl extends ActYqbOrderDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 is the root, 1 the include_title_new include, and 2 and 3 the detail and
    // refund lists from the id table.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_yqb_order_detail, 2);
    sViewsWithIds.put(R.id.rv_yqb_order_refund, 3);
  }


  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout mboundView0;

  public ActYqbOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 here must match the IncludedLayouts size, which is the highest slot plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActYqbOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, 
            (IncludeTitleNewBinding)bindings[1],
            (RecyclerView)bindings[2],
            (RecyclerView)bindings[3]
            );
    // Makes this binding the include's parent, so the include's rebind requests go through this
    // binding.
    this.setContainedBinding(this.includeTitle);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Example: construction leaves 0x2; a BR._all change from the include makes it 0x3, and
      // executeBindings resets it to 0.
      mDirtyFlags = 0x2L;
    }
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
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeTitle((IncludeTitleNewBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a BR._all change from the include sets bit 0x1 and is reported as handled; any other
   * field id returns false and leaves the mask as it was.
   */
  private boolean onChangeIncludeTitle(IncludeTitleNewBinding IncludeTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared before the include runs, so a change raised during that run sets a fresh
    // bit instead of being wiped.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeTitle);
  }
  /* flag mapping
      flag 0 (0x1L): includeTitle
      flag 1 (0x2L): null
      flag mapping end*/
}
