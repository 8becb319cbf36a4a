/*
 * Concrete binding for activity_user_info that resolves all fifteen tree entries in one walk. It
 * keeps a three-bit dirty mask guarded by the instance lock. setOnClick and setVariable mark the
 * listener bit and request a rebind. executeBindings snapshots and clears the mask, and it
 * attaches the listener to the four row LinearLayouts only when the listener bit or the
 * invalidate-all bit is set. It then runs the included title binding. Invalidation, pending checks
 * and the lifecycle owner are also forwarded to that included binding.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root, 1 to 4 are the tagged row layouts, 5 is the
        // include_title_new binding inside the root, and 6 to 14 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {5},
            new int[] {com.calritia.snailshop.R.layout.include_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_user_info_avatar, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_user_info_truename, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_user_info_nickname, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rg_user_info_sex, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rb_user_info_boy, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rb_user_info_girl, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_user_info_bind, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_user_info_bind, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_user_info_bind, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        setContainedBinding(this.includeTitle);
        // Clears the tags that mapBindings used to find these rows; they carry bindings and so
        // have no entry in the id table.
        this.llUserInfoAvatar.setTag(null);
        this.llUserInfoBind.setTag(null);
        this.llUserInfoNickname.setTag(null);
        this.llUserInfoTruename.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the invalidate-all bit 0x4, which executeBindings
                // treats like a listener change.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the same id that setOnClick notifies; any other id is rejected and reported as
        // false.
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
            // The OR keeps other pending bits, such as a title change, until the next rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // This only schedules the rebind; the listeners are attached later, in executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Only field id 0 of the included binding marks bit 0x1; other ids are ignored and return
        // false.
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
            // The mask is copied and cleared under the lock, so bits set by a setter racing with
            // this rebind survive to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // 0x6 is the listener bit 0x2 plus the invalidate-all bit 0x4. After setOnClick the mask
        // is 0x2, and 0x2 & 0x6 = 2, so the rows are updated. A mask of only 0x1 gives 0 and
        // leaves the rows as they are.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener is passed on as is, which clears the rows' listener.
            this.llUserInfoAvatar.setOnClickListener(onClick);
            this.llUserInfoBind.setOnClickListener(onClick);
            this.llUserInfoNickname.setOnClickListener(onClick);
            this.llUserInfoTruename.setOnClickListener(onClick);
        }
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
