/*
 * Binds the medical-detail screen. It maps the layout's tagged and id-marked views into one array,
 * passes them to the base class, and installs the onClick listener on the chooser area and five
 * text views. A new listener set through setOnClick and a change in the included title each set
 * their own dirty bit. executeBindings reads and clears the bits under the lock, reassigns the
 * listeners only when a new listener or a full invalidation is pending, and then runs the included
 * title's bindings. The included title also shares this binding's invalidation, pending-work check
 * and lifecycle owner.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public class ActMedicalDetailBindingImpl extends ActMedicalDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are fifteen slots: slot 0 is the root, slots 1 to 6 are the views that carry click
        // bindings, slot 7 is the included title, and slots 8 to 14 are the id-only views listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
                new String[]{"include_title_new"},
                new int[]{7},
                new int[]{R.layout.include_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_medical_details_avatar, 8);
        sViewsWithIds.put(R.id.tv_medical_details_pet_name, 9);
        sViewsWithIds.put(R.id.tv_medical_details_name, 10);
        sViewsWithIds.put(R.id.tv_medical_details_phone, 11);
        sViewsWithIds.put(R.id.fl_medical_details_opt_time, 12);
        sViewsWithIds.put(R.id.rv_medical_details_opt_time, 13);
        sViewsWithIds.put(R.id.ed_medical_details_mark, 14);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a title change, 0x2 a new click listener, and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActMedicalDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActMedicalDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings indexes must match the slot numbers fixed in the static block. A mismatch
        // would fail a cast or hand the wrong view to a field; for example, slot 2 feeds
        // tvMedicalDetailsType and slot 3 feeds tvMedicalDetailsDrug.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (AppCompatEditText) bindings[14]
                , (FrameLayout) bindings[12]
                , (IncludeTitleNewBinding) bindings[7]
                , (ImageView) bindings[8]
                , (RecyclerView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        // Views found through binding tags have that tag reset to null once they are mapped.
        this.clMedicalDetailsChoose.setTag(null);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMedicalDetailsClerk.setTag(null);
        this.tvMedicalDetailsDrug.setTag(null);
        this.tvMedicalDetailsExecute.setTag(null);
        this.tvMedicalDetailsTime.setTag(null);
        this.tvMedicalDetailsType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set, and executeBindings treats it like a listener
            // change, so every listener is applied again.
            mDirtyFlags = 4;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Variable id 1 is onClick, the same id setOnClick reports through notifyPropertyChanged.
        // Any other id returns false and nothing is stored.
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
        // The field is written before the dirty bit and the rebind request, so the scheduled
        // executeBindings reads the new listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the included title sets bit 0x1. That bit alone makes executeBindings skip
     * the listeners and only rebind the title.
     */
    private boolean onChangeIncludeTitle(IncludeTitleNewBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // The flags are copied and cleared under one lock, so a setter that runs during
            // binding sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClick;

        // Mask 0x6 covers a new listener or a full invalidation. After setOnClick the flags are
        // 0x2, and 0x2 & 0x6 = 2, so the listeners are set. A title-only change gives 0x1 & 0x6 =
        // 0 and skips them. After the constructor's invalidateAll the flags are 4, so listeners
        // are applied even while still null.
        if ((dirtyFlags & 0x6L) != 0) {
            // One listener serves all six views, so it has to tell them apart by the clicked view.
            this.clMedicalDetailsChoose.setOnClickListener(onClickListener);
            this.tvMedicalDetailsClerk.setOnClickListener(onClickListener);
            this.tvMedicalDetailsDrug.setOnClickListener(onClickListener);
            this.tvMedicalDetailsExecute.setOnClickListener(onClickListener);
            this.tvMedicalDetailsTime.setOnClickListener(onClickListener);
            this.tvMedicalDetailsType.setOnClickListener(onClickListener);
        }
        executeBindingsOn(includeTitle);
    }
}
