/*
 * Binds the mass message screen. mapBindings fills an 18-slot array. Slot 0 is the root and slot 1
 * the included title binding. Slots 2 to 6 hold the four LinearLayouts and the submit TextView
 * that carry the click expression. Slots 7 to 17 hold views found only by id. The single variable,
 * onClick, is stored by setOnClick, which sets bit 0x2 and requests a rebind. executeBindings then
 * attaches the listener to those five views when bit 0x2 or the invalidation bit 0x4 is set. It
 * always runs the included binding's pending work.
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
 * Finds the views of layout/activity_message_mass.xml by tag and id.
 */
public class ActivityMessageMassBindingImpl extends ActivityMessageMassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 18 must match the slot count passed to mapBindings; the root's include of
        // include_title_new fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
        // Only views without a binding expression are listed; slots 2 to 6 are found by their
        // binding tags instead, and llMessageMassCustomize at slot 9 gets no listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_message_mass_desc, 7);
        sViewsWithIds.put(R.id.iv_message_mass_vip, 8);
        sViewsWithIds.put(R.id.ll_message_mass_customize, 9);
        sViewsWithIds.put(R.id.rv_message_mass_category, 10);
        sViewsWithIds.put(R.id.rv_message_mass_customize, 11);
        sViewsWithIds.put(R.id.tv_message_mass_count, 12);
        sViewsWithIds.put(R.id.tv_message_mass_desc_tip, 13);
        sViewsWithIds.put(R.id.tv_message_mass_sign, 14);
        sViewsWithIds.put(R.id.tv_message_mass_template_tip, 15);
        sViewsWithIds.put(R.id.tv_message_mass_vip, 16);
        sViewsWithIds.put(R.id.tv_message_mass_vip_tip, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMessageMassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMessageMassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so slots appear out of sequence; for example
        // edMessageMassDesc comes first yet is read from slot 7.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Makes this binding the title binding's container, so the child's rebind requests are
        // routed through here.
        setContainedBinding(this.includeTitle);
        // These five views were located by binding tags; clearing the tags leaves them free once
        // mapping is done.
        this.llMessageMassSign.setTag(null);
        this.llMessageMassTemplate.setTag(null);
        this.llMessageMassTip.setTag(null);
        this.llMessageMassVip.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageMassSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only bit 0x4, which still satisfies the 0x6 mask in
                // executeBindings, so every listener is reapplied.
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
        // A pending change inside the title also counts as pending work for this screen.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the onClick variable, the same id passed to notifyPropertyChanged; any other id
        // returns false and nothing is stored.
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
        // A null listener is stored as well, and on the next rebind it removes the listeners from
        // the five views.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included title, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Property id 0 marks bit 0x1, which triggers a rebind without touching the listeners.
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
        // The flags are copied and cleared in one locked step, so a change arriving during the
        // rebind sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Mask 0x6 covers onClick (0x2) and invalidation (0x4). After setOnClick alone, flags are
        // 0x2 and the listeners are set. After a title change alone, flags are 0x1, 0x1 & 0x6 is
        // 0, and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llMessageMassSign.setOnClickListener(OnClick);
            this.llMessageMassTemplate.setOnClickListener(OnClick);
            this.llMessageMassTip.setOnClickListener(OnClick);
            this.llMessageMassVip.setOnClickListener(OnClick);
            this.tvMessageMassSubmit.setOnClickListener(OnClick);
        }
        // Runs whatever the included title has pending, whichever bits were set.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
