/*
 * Concrete binding for the sign-up layout. The constructor collects seventeen views into a
 * bindings array via mapBindings, passes them to the base class and schedules a first binding
 * pass. setOnClick stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the flags under the lock. If the listener bit or the full-refresh bit is
 * set, it installs the listener on seven views.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class FragmentSunmiSignUpBindingImpl extends FragmentSunmiSignUpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 8 to 16 hold views found by id. Slots 1 to 7 hold the tagged clickable views, and slot
    // 0 holds the root. For example, tv_sign_up_version lands in slot 16 and becomes
    // tvSignUpVersion.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_sign_up_root, 8);
    sViewsWithIds.put(R.id.tv_sign_up_title, 9);
    sViewsWithIds.put(R.id.tv_sign_up_phone_tip, 10);
    sViewsWithIds.put(R.id.ed_sign_up_phone, 11);
    sViewsWithIds.put(R.id.tv_sign_up_code_tip, 12);
    sViewsWithIds.put(R.id.rl_sign_up_code, 13);
    sViewsWithIds.put(R.id.ed_sign_up_code, 14);
    sViewsWithIds.put(R.id.cb_agree, 15);
    sViewsWithIds.put(R.id.tv_sign_up_version, 16);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentSunmiSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seventeen slots: the root, seven tagged views and nine id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentSunmiSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[13]
        , (TextView) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[12]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[16]
        );
    // After mapBindings has used the layout tags to find the views, these lines clear the tags on
    // slots 0 to 7.
    this.llSignUpSpeechVerification.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSignUpAgreement.setTag(null);
    this.tvSignUpBack.setTag(null);
    this.tvSignUpCodeTime.setTag(null);
    this.tvSignUpGetCode.setTag(null);
    this.tvSignUpService.setTag(null);
    this.tvSignUpSign.setTag(null);
    // Stores this binding on the root so it can be found from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit, and executeBindings handles it the same way as a listener
        // change.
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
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
      // The bit is set under the same lock that executeBindings uses, so a change made during a
      // binding pass is not lost.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 1 before the rebind is scheduled.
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
      // Because the flags are read and cleared in one step, any setOnClick after this point sets a
      // fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClick;
    // Mask 0x3 covers the listener bit and the full-refresh bit. For example, right after
    // construction the flags are 0x2, so 0x2 & 0x3 is nonzero. The current listener, which is null
    // if none was set, then goes onto all seven views.
    if ((dirtyFlags & 0x3L) != 0) {
      this.llSignUpSpeechVerification.setOnClickListener(onClickListener);
      this.tvSignUpAgreement.setOnClickListener(onClickListener);
      this.tvSignUpBack.setOnClickListener(onClickListener);
      this.tvSignUpCodeTime.setOnClickListener(onClickListener);
      this.tvSignUpGetCode.setOnClickListener(onClickListener);
      this.tvSignUpService.setOnClickListener(onClickListener);
      this.tvSignUpSign.setOnClickListener(onClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): onClick
    flag mapping end*/
}
