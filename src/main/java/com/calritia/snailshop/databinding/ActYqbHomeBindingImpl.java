/*
 * Concrete binding for act_yqb_home that owns two included bindings and keeps them in step with
 * itself. Construction maps three slots, registers both includes as contained, and invalidates
 * everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to both includes after handling their own state. The dirty mask gives each include its
 * own bit (0x1 for the list include, 0x2 for the title) and uses 0x4 for a full invalidation.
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
import com.calritia.snailshop.R;

public class ActYqbHomeBindingImpl extends ActYqbHomeBinding {

  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout mboundView0;

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Both includes sit under the root in slot 0. The names, slots and layout ids pair up by
    // position, so the title goes to slot 1 and the list include to slot 2.
    sIncludes.setIncludes(0, 
            new String[] {"include_title_new", "include_simple_srl_recycler_layout"},
            new int[] {1, 2},
            new int[] {R.layout.include_title_new, R.layout.include_simple_srl_recycler_layout});
    // No view outside the includes needs a slot found by id, so mapBindings gets no id table.
    sViewsWithIds = null;
  }

  public ActYqbHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActYqbHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 means field 0 observes includeRecycler and field 1 observes
    // includeTitle, matching the switch in onFieldChange.
    super(bindingComponent, root, 2, 
            (IncludeSimpleSrlRecyclerLayoutBinding)bindings[2],
            (IncludeTitleNewBinding)bindings[1]
            );
    this.setContainedBinding(this.includeRecycler);
    this.setContainedBinding(this.includeTitle);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Example: construction leaves 0x4; a BR._all change from the title ORs in 0x2 to give 0x6,
      // and a later one from the list include gives 0x7.
      mDirtyFlags = 0x4L;
    }
    includeTitle.invalidateAll();
    includeRecycler.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks its own mask first and then each include, so work left in any one of the three makes
    // the whole binding pending.
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    if (includeRecycler.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTitle.setLifecycleOwner(lifecycleOwner);
    includeRecycler.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeRecycler((IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
      case 1 :
        return onChangeIncludeTitle((IncludeTitleNewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeRecycler(IncludeSimpleSrlRecyclerLayoutBinding IncludeRecycler, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeTitle(IncludeTitleNewBinding IncludeTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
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
    executeBindingsOn(includeRecycler);
  }
  /* flag mapping
      flag 0 (0x1L): includeRecycler
      flag 1 (0x2L): includeTitle
      flag 2 (0x4L): null
      flag mapping end*/
}
