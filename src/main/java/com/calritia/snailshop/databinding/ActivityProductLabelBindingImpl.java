/*
 * Binds the views of the product label layout into the fields declared by
 * ActivityProductLabelBinding and keeps the included title layout bound with it. Static tables
 * give 17 slots: the root LinearLayout at 0, the include_title_new binding at 1, and 15 views
 * found by id at slots 2 through 16. The public constructor lets mapBindings fill those slots from
 * the view tree. The private constructor passes them to the base class, registers the include and
 * schedules the first pass. From then on, each invalidation, pending check, lifecycle owner and
 * binding pass is applied to includeTitle as well.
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

public class ActivityProductLabelBindingImpl extends ActivityProductLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 17 is the root, the include and 15 id views, and it must equal the count passed to
    // mapBindings in the public constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // The include sits inside slot 0, and its binding object is placed in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"include_title_new"},
        new int[] {1},
        new int[] {com.calritia.snailshop.R.layout.include_title_new});
    // ll_product_label_root is slot 2, a separate view from the layout root in slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.calritia.snailshop.R.id.ll_product_label_root, 2);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_label_shop, 3);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_label_name, 4);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_label_spc, 5);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_label_price, 6);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_label_vip_price, 7);
    sViewsWithIds.put(com.calritia.snailshop.R.id.iv_product_label_bar_code, 8);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_label_bar_code, 9);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_label_shop_name, 10);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_label_goods_name, 11);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_label_goods_type, 12);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_label_goods_price, 13);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_label_vip_price, 14);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_label_submit, 15);
    sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_label_tip, 16);
  }
  /**
   * The root LinearLayout from slot 0, kept only by this class.
   */
  private final LinearLayout mboundView0;

  public ActivityProductLabelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root, collects the include and each listed id, and returns them in an
    // array indexed by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityProductLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field, includeTitle as field 0. Casts must stay paired with their slots: slot 8
    // (iv_product_label_bar_code) is the ImageView passed second, and slot 7
    // (tv_product_label_vip_price) is passed last.
    super(bindingComponent, root, 1
        , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (com.zcw.togglebutton.ToggleButton) bindings[11]
        , (com.zcw.togglebutton.ToggleButton) bindings[13]
        , (com.zcw.togglebutton.ToggleButton) bindings[12]
        , (com.zcw.togglebutton.ToggleButton) bindings[10]
        , (com.zcw.togglebutton.ToggleButton) bindings[14]
        , (com.snail.common.weight.WSTextView) bindings[9]
        , (com.snail.common.weight.WSTextView) bindings[4]
        , (com.snail.common.weight.WSTextView) bindings[6]
        , (com.snail.common.weight.WSTextView) bindings[3]
        , (com.snail.common.weight.WSTextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (com.snail.common.weight.WSTextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the tag the root carried while the slots were being mapped.
    this.mboundView0.setTag(null);
    // Makes the include's change notices arrive at onFieldChange as local field 0.
    setContainedBinding(this.includeTitle);
    // Associates the root view with this binding so it can be looked up from the view.
    setRootTag(root);
    // Sets the first dirty state and schedules the first pass, which also binds the title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1, the full-invalidation flag; it also overwrites the all-ones starting
        // value during construction.
        mDirtyFlags = 0x2L;
    }
    // The include tracks its own dirty state and needs its own invalidation.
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
    // A clean binding still reports pending work while the title has some.
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the include on the same lifecycle as this binding.
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only one; other ids change nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeTitle(IncludeTitleNewBinding IncludeTitle, int fieldId) {
    switch (fieldId) {
      // A BR._all notice sets flag 0 and returns true so a rebind is requested; for example, 0x2
      // becomes 0x3. Other field ids return false.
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
      // Clearing before the work means a change reported mid-pass sets a new flag for a later
      // pass.
      mDirtyFlags = 0;
    }
    // The include's pending bindings are the only work done here.
    executeBindingsOn(includeTitle);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id and keeps nothing, since no field holds a variable.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeTitle
      flag 1 (0x2L): null
  flag mapping end*/
}
