/*
 * Concrete binding for the add-buy-and-get layout. It builds an eighteen-slot view array, passes
 * it to the base class, and sets one click listener on ten views. mDirtyFlags uses bit 0 for the
 * title include, bit 1 for onClick and bit 2 for a full rebind. Setters and change callbacks set
 * bits and request a rebind. executeBindings copies and clears the bits under the lock before
 * touching any view. The title include also receives invalidation, the lifecycle owner and its own
 * binding pass.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.R;

public class ActivityAddBuyAndGetBindingImpl extends ActivityAddBuyAndGetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eighteen slots: 0 is the root, 1 to 10 are the views that receive the listener, 11 is the
    // title include, and 12 to 17 are views found only by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
        new String[] {"include_title"},
        new int[] {11},
        new int[] {R.layout.include_title});
    sViewsWithIds = new SparseIntArray();
    // These six views have no binding expression, so they are found through their ids and placed
    // in slots 12 to 17.
    sViewsWithIds.put(R.id.tb_bag_gift_same, 12);
    sViewsWithIds.put(R.id.tb_bag_gift_product, 13);
    sViewsWithIds.put(R.id.ll_bag_gift_anyone, 14);
    sViewsWithIds.put(R.id.tb_bag_gift_anyone, 15);
    sViewsWithIds.put(R.id.rv_bag_gift_list, 16);
    sViewsWithIds.put(R.id.ed_bag_desc, 17);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit starts set. The constructor's invalidateAll then narrows the flags to the
   * full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  public ActivityAddBuyAndGetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivityAddBuyAndGetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must follow the base constructor's parameter order; for example, slot 17 is the
    // description edit text. The 1 is the single observed local field, the title include.
    super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatEditText) bindings[17], (android.widget.FrameLayout) bindings[7], (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[11], (android.widget.LinearLayout) bindings[14], (androidx.recyclerview.widget.RecyclerView) bindings[16], (com.zcw.togglebutton.ToggleButton) bindings[15], (com.zcw.togglebutton.ToggleButton) bindings[13], (com.zcw.togglebutton.ToggleButton) bindings[12], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5]);
    // Clears the marker tags that mapBindings used on the views this binding writes to.
    this.flBagGiftAnyone.setTag(null);
    setContainedBinding(this.includeTitle);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvBagAutoMake.setTag(null);
    this.tvBagBeginTime.setTag(null);
    this.tvBagCofirm.setTag(null);
    this.tvBagEndTime.setTag(null);
    this.tvBagGiftAdd.setTag(null);
    this.tvBagMemberLevelRange.setTag(null);
    this.tvBagName.setTag(null);
    this.tvBagProduct.setTag(null);
    this.tvBagRange.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Keeps only the full-rebind bit, which also satisfies the onClick mask in executeBindings.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 1 is the onClick property, the same id that setOnClick announces. Any other id returns
      // false to show it was not taken.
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
      // Sets bit 1 before notifying and scheduling, so the pending pass sees the new listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The title include gets the same owner, so any LiveData it observes follows this screen's
    // lifecycle.
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeTitle(IncludeTitleBinding IncludeTitle, int fieldId) {
    // Only a whole-object change (fieldId 0) on the title include sets bit 0, and other field ids
    // are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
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
    // Mask 0x6 covers the onClick and full-rebind bits. After setOnClick the flags are 0x2, and
    // 0x2 & 0x6 = 2, so all ten views get the listener, even a null one. A title-only change (0x1
    // & 0x6 = 0) skips this block.
    if ((dirtyFlags & 0x6L) != 0) {
      this.flBagGiftAnyone.setOnClickListener(onClick);
      this.tvBagAutoMake.setOnClickListener(onClick);
      this.tvBagBeginTime.setOnClickListener(onClick);
      this.tvBagCofirm.setOnClickListener(onClick);
      this.tvBagEndTime.setOnClickListener(onClick);
      this.tvBagGiftAdd.setOnClickListener(onClick);
      this.tvBagMemberLevelRange.setOnClickListener(onClick);
      this.tvBagName.setOnClickListener(onClick);
      this.tvBagProduct.setOnClickListener(onClick);
      this.tvBagRange.setOnClickListener(onClick);
    }
    // Runs the include's own pending bindings on every pass, whatever this binding's flags hold.
    executeBindingsOn(includeTitle);
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): includeTitle
      flag 1 (0x2L): onClick
      flag 2 (0x4L): full rebind
  flag mapping end*/
}
