/*
 * Implements the check-store-manager binding. A static table assigns the root, the title include
 * and the id-bearing views to slots in a bindings array, and the constructor casts those slots
 * into the parent's fields. A long of dirty flags records what must be rebound; setOnClick and
 * title changes set bits under a lock and request a rebind. executeBindings then takes and clears
 * the bits. It puts the listener on the four clickable views only when the listener bit or the
 * full-invalidate bit is set, and it always flushes the included title.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActCheckStoreManagerBindingImpl extends ActCheckStoreManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses twelve slots: 0 is the root, 5 the title include, and 6–11 the views found by id.
        // Slots 1–4 are the views that carry bindings, which mapBindings finds by their tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {5},
            new int[] {R.layout.include_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_csm_to_phone, 6);
        sViewsWithIds.put(R.id.ed_csm_new_code, 7);
        sViewsWithIds.put(R.id.tv_csm_new_codeTime, 8);
        sViewsWithIds.put(R.id.tv_csm_tip, 9);
        sViewsWithIds.put(R.id.ed_csm_code, 10);
        sViewsWithIds.put(R.id.tv_csm_codeTime, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActCheckStoreManagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActCheckStoreManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the local field count, and it covers only includeTitle as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.includeTitle);
        // Clears the marker tags on the bound views once mapBindings has found them.
        this.llCsmSpeechVerification.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCsmComplete.setTag(null);
        this.tvCsmGetCode.setTag(null);
        this.tvCsmNewGetCode.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the listener even while it
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 already covers every expression.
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
        // Accepts only id 1, the same id that setOnClick passes to notifyPropertyChanged. Any
        // other id returns false.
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
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 marks the include as changed; any other field id returns false, and no
        // rebind is triggered.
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
        // Snapshots and resets the flags under the lock, so a setter running during the bind sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // 0x6 is onClick (0x2) or full invalidate (0x4). For example, a title change alone leaves
        // 0x1, and 0x1 & 0x6 is 0, so the listeners are not reassigned.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llCsmSpeechVerification.setOnClickListener(OnClick);
            this.tvCsmComplete.setOnClickListener(OnClick);
            this.tvCsmGetCode.setOnClickListener(OnClick);
            this.tvCsmNewGetCode.setOnClickListener(OnClick);
        }
        // Runs whatever the local flags say, so pending work in the title include is flushed on
        // every pass.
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
