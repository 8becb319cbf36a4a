/*
 * Maps the sign-up layout's views into its parent binding and wires one click listener to eight of
 * them. Views with an id get slots 9 to 22 from the static table, while slots 1 to 8 hold views
 * found by their binding tags, and those eight take the listener. Setting onClick, either directly
 * or through setVariable with id 1, stores the listener, sets flag 0x1 and requests a rebind.
 * executeBindings then copies the listener onto all eight views whenever that flag or the
 * full-invalidate flag 0x2 is set.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Finds the views of layout/fragment_sunmi_sign_up_wechat.xml by tag and id.
 */
public class FragmentSunmiSignUpWechatBindingImpl extends FragmentSunmiSignUpWechatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are absent because those views are located by binding tag instead. 23 slots
        // cover indexes 0 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_agree, 9);
        sViewsWithIds.put(R.id.cl_sign_up_root, 10);
        sViewsWithIds.put(R.id.ed_sign_up_code, 11);
        sViewsWithIds.put(R.id.ed_sign_up_nickname, 12);
        sViewsWithIds.put(R.id.ed_sign_up_phone, 13);
        sViewsWithIds.put(R.id.ll_sign_up_info, 14);
        sViewsWithIds.put(R.id.rb_sign_up_boy, 15);
        sViewsWithIds.put(R.id.rb_sign_up_girl, 16);
        sViewsWithIds.put(R.id.rg_sign_up_sex, 17);
        sViewsWithIds.put(R.id.rl_sign_up_code, 18);
        sViewsWithIds.put(R.id.tv_sign_up_code_tip, 19);
        sViewsWithIds.put(R.id.tv_sign_up_phone_tip, 20);
        sViewsWithIds.put(R.id.tv_sign_up_title, 21);
        sViewsWithIds.put(R.id.tv_sign_up_version, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSunmiSignUpWechatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 here must match the highest slot plus one, or mapBindings would have no room for
        // slot 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSunmiSignUpWechatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order, so the tagged slots 1 to 8
        // are mixed in among the id slots 9 to 22.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Tags are cleared on the eight listener targets and on the root once they are mapped,
        // which removes the markers mapBindings searched for.
        this.ivSignUpAvatar.setTag(null);
        this.llSignUpSpeechVerification.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSignUpAgreement.setTag(null);
        this.tvSignUpBack.setTag(null);
        this.tvSignUpCodeTime.setTag(null);
        this.tvSignUpGetCode.setTag(null);
        this.tvSignUpService.setTag(null);
        this.tvSignUpSign.setTag(null);
        // Stores this binding on the root, then invalidateAll makes sure the first frame applies
        // the listener, even when it is still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It also passes the 0x3 test in executeBindings,
                // so a rebind reapplies the current listener.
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
        // 1 is the id that setOnClick also announces. Any other id returns false, telling the
        // caller that the value was not used.
        if (1 == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        // The field is written before the flag is set, so a later executeBindings reads the new
        // listener when it copies mOnClick.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 1, then schedules the rebind that applies
        // the listener.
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
            // The flags are copied and zeroed under the lock. A setOnClick that arrives during
            // binding therefore sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Example: after only setOnClick the flags are 0x1, and after construction they are 0x2.
        // Either way, flags & 0x3 is nonzero and the listener is applied; with flags at 0, nothing
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivSignUpAvatar.setOnClickListener(OnClick);
            this.llSignUpSpeechVerification.setOnClickListener(OnClick);
            this.tvSignUpAgreement.setOnClickListener(OnClick);
            this.tvSignUpBack.setOnClickListener(OnClick);
            this.tvSignUpCodeTime.setOnClickListener(OnClick);
            this.tvSignUpGetCode.setOnClickListener(OnClick);
            this.tvSignUpService.setOnClickListener(OnClick);
            this.tvSignUpSign.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
