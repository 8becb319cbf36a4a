/*
 * Implements the record detail binding: two static tables tell mapBindings where each view of the
 * layout lands in a 30-slot array, and the constructor casts those slots into the view fields.
 * Setting onClick marks a dirty bit and requests a rebind, and executeBindings later applies the
 * listener to the five clickable views and runs the included title binding. Dirty bits are read
 * and written only inside synchronized(this), because setters and executeBindings both touch them.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityOcRecordDetailBindingImpl extends ActivityOcRecordDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 30 matches the slot count passed to mapBindings; slot 0, the root, contains include_title,
    // whose binding goes into slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(30);
    sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {6},
            new int[] {com.calritia.snailshop.R.layout.include_title});
    // Views found by android:id fill slots 7 to 29; slots 1 to 5 are not listed because those
    // views are located by their binding tags, and they are exactly the five that receive the
    // click listener.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_ocrd_avatar, 7);
    sViewsWithIds.put(R.id.tv_ocrd_num, 8);
    sViewsWithIds.put(R.id.tv_ocrd_type, 9);
    sViewsWithIds.put(R.id.tv_ocrd_name, 10);
    sViewsWithIds.put(R.id.tv_ocrd_service, 11);
    sViewsWithIds.put(R.id.ll_ocrd_price, 12);
    sViewsWithIds.put(R.id.tv_ocrd_price_tip, 13);
    sViewsWithIds.put(R.id.tv_ocrd_price, 14);
    sViewsWithIds.put(R.id.ll_ocrd_pay_way, 15);
    sViewsWithIds.put(R.id.tv_ocrd_pay_way_title, 16);
    sViewsWithIds.put(R.id.tv_ocrd_pay_way, 17);
    sViewsWithIds.put(R.id.tv_ocrd_user, 18);
    sViewsWithIds.put(R.id.tv_ocrd_salesperson, 19);
    sViewsWithIds.put(R.id.iv_ocrd_salesperson_arrow, 20);
    sViewsWithIds.put(R.id.tv_ocrd_commission, 21);
    sViewsWithIds.put(R.id.tv_ocrd_member, 22);
    sViewsWithIds.put(R.id.tv_ocrd_remaining_count, 23);
    sViewsWithIds.put(R.id.tv_ocrd_validity_period, 24);
    sViewsWithIds.put(R.id.tv_ocrd_frozen_status, 25);
    sViewsWithIds.put(R.id.tv_ocrd_date, 26);
    sViewsWithIds.put(R.id.tv_ocrd_order, 27);
    sViewsWithIds.put(R.id.iv_ocrd_order_arrow, 28);
    sViewsWithIds.put(R.id.tv_ocrd_mark, 29);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * A clickable view with no id in the layout, so it has no public field and is kept only to
   * receive the listener.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView4;

  public ActivityOcRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the array the private constructor reads; the same
    // count of 30 keeps every index used below in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private ActivityOcRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed local field for includeTitle; the casts must follow the slot
    // numbers, e.g. llOcrdSalesperson is slot 1 and tvOcrdComplete slot 5.
    super(bindingComponent, root, 1
      , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[6]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[28]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[24]
      );
    // Registers the title binding as local field 0, so its changes arrive in onFieldChange.
    setContainedBinding(this.includeTitle);
    // Clears the binding tags that mapBindings used to find these views.
    this.llOcrdCommission.setTag(null);
    this.llOcrdOrder.setTag(null);
    this.llOcrdSalesperson.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.tvOcrdComplete.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Requests the first bind, so the listener, even a null one, is applied once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit; it is assigned rather than ORed, since a full refresh
        // covers every other bit.
        mDirtyFlags = 0x4L;
    }
    // The title binding keeps its own dirty flags, so it is invalidated separately.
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
    // Pending work in the included binding also counts, because executeBindings runs it.
    if (includeTitle.hasPendingBindings()) {
        return true;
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
      // Any id other than 1 returns false so the caller knows this layout has no such variable; an
      // object with id 1 that is not a listener fails the cast.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOnClick(@Nullable View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      // 0x2 marks onClick so the next executeBindings reapplies the listener.
      mDirtyFlags |= 0x2L;
    }
    // Uses property id 1, the same id setVariable accepts for onClick.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included binding observes with the same owner as this one.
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
  private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
    switch (fieldId) {
      // Field id 0 reports a change of the whole included binding; it sets 0x1, which the mask in
      // executeBindings does not test, so it only marks work pending.
      case 0: {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a setter running during the bind sets
      // fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    View.OnClickListener onClick = mOnClick;

    // 0x6 covers onClick (0x2) and full refresh (0x4); e.g. after the constructor the flags are
    // 0x4, so listeners are set even if setOnClick was never called, leaving them null.
    if ((dirtyFlags & 0x6L) != 0) {

        this.llOcrdCommission.setOnClickListener(onClick);
        this.llOcrdOrder.setOnClickListener(onClick);
        this.llOcrdSalesperson.setOnClickListener(onClick);
        this.mboundView4.setOnClickListener(onClick);
        this.tvOcrdComplete.setOnClickListener(onClick);
    }
    // Runs the title binding's pending work within this pass.
    executeBindingsOn(includeTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeTitle
      flag 1 (0x2L): onClick
      flag 2 (0x4L): null
  */
}
