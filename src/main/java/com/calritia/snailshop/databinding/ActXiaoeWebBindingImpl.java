/*
 * Concrete binding for act_xiaoe_web that wires the included title binding in as a child. It
 * forwards invalidation, pending checks, the lifecycle owner and execution to that child.
 * Construction maps three slots (root, include, frame), registers the include as contained, and
 * invalidates everything. The dirty mask uses bit 0x1 for a change reported by the include and 0x2
 * for a full invalidation; executeBindings clears the mask and then runs the include's bindings.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.BR;
import com.calritia.snailshop.R;

public class ActXiaoeWebBindingImpl extends ActXiaoeWebBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the include tagged include_title_new under it lands in slot 1, and
    // fl_root gets slot 2 from the id table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_root, 2);
  }


  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout mboundView0;

  public ActXiaoeWebBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActXiaoeWebBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for the include, which is the id onFieldChange
    // switches on.
    super(bindingComponent, root, 1, 
            (FrameLayout)bindings[2],
            (IncludeTitleNewBinding)bindings[1]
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
      mDirtyFlags = 0x2L;
    }
    // Invalidating the include as well means a full rebind also refreshes the title. Example:
    // after construction the mask is 0x2; if the include then reports BR._all it becomes 0x3, and
    // executeBindings resets it to 0.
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
