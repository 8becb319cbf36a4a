/*
 * Binds the certification layout. mapBindings fills a 32-slot array, with slot 1 holding the
 * included title binding and the other slots holding views. The constructor hands these to the
 * superclass in its parameter order. Setting a listener marks bit 0x2, a title change marks bit
 * 0x1, and invalidateAll marks bit 0x4 while also invalidating the title. executeBindings copies
 * and clears the flags under the lock, sets the shared listener on the thirteen clickable views
 * when bit 0x2 or 0x4 is set, and then runs the title's pending bindings.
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
 * Finds the views of layout/activity_certification.xml by tag and id.
 */
public class ActivityCertificationBindingImpl extends ActivityCertificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 is the title binding inside it. Slots 2 to 14 are the
        // thirteen views that take the click listener and are found by tag, and slots 15 to 31 are
        // the id-only views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_certification_address_details, 15);
        sViewsWithIds.put(R.id.ed_certification_other_type, 16);
        sViewsWithIds.put(R.id.ed_certification_shop_area, 17);
        sViewsWithIds.put(R.id.ed_certification_shop_name, 18);
        sViewsWithIds.put(R.id.ed_certification_shop_phone, 19);
        sViewsWithIds.put(R.id.ed_certification_shop_wechat, 20);
        sViewsWithIds.put(R.id.iv_certification_shop_business_image, 21);
        sViewsWithIds.put(R.id.iv_certification_shop_door_image, 22);
        sViewsWithIds.put(R.id.iv_certification_shop_inner_image, 23);
        sViewsWithIds.put(R.id.ll_certification_info, 24);
        sViewsWithIds.put(R.id.ll_certification_other_type, 25);
        sViewsWithIds.put(R.id.nv_certification, 26);
        sViewsWithIds.put(R.id.tv_certification_basic_info_tip, 27);
        sViewsWithIds.put(R.id.tv_certification_certification_info_tip, 28);
        sViewsWithIds.put(R.id.tv_certification_img_info_tip, 29);
        sViewsWithIds.put(R.id.tv_certification_shop_business_image_tip, 30);
        sViewsWithIds.put(R.id.tv_certification_status_info, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCertificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 must equal the IncludedLayouts size so that the array has room for slot 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityCertificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers jump, for example 2, 21, 3, 22. The parameters follow the superclass's
        // alphabetical order, while tagged views take the low slots and id-only views the high
        // ones.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Without this registration, changes in the title would not reach onFieldChange as local
        // field 0.
        setContainedBinding(this.includeTitle);
        // Clears the binding tags on the thirteen tagged views and the root. The fields keep the
        // references.
        this.ivCertificationShopBusinessDel.setTag(null);
        this.ivCertificationShopDoorDel.setTag(null);
        this.ivCertificationShopInnerDel.setTag(null);
        this.llCertificationShopBusinessImage.setTag(null);
        this.llCertificationShopDoorImage.setTag(null);
        this.llCertificationShopInnerImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCertificationAddressChoose.setTag(null);
        this.tvCertificationShopBusinessImageDemo.setTag(null);
        this.tvCertificationShopDoorImageDemo.setTag(null);
        this.tvCertificationShopInnerImageDemo.setTag(null);
        this.tvCertificationSubmit.setTag(null);
        this.tvCertificationSubmitRe.setTag(null);
        this.tvCertificationTypeChoose.setTag(null);
        setRootTag(root);
        // Leaves bit 0x4 set, so the first executeBindings applies the current listener, which is
        // null until setOnClick is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's flags under the lock first, then the title's without holding
            // the lock.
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
        // Only id 1 reaches setOnClick. Other ids return false, and a value that is not a listener
        // throws ClassCastException.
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
        // The view update is deferred. A second setOnClick before the rebind overwrites mOnClick,
        // so only the last listener reaches the views.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title observes with the same owner as this binding.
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
        // Field id 0 is the library's id for all properties. Other field ids leave the flags
        // unchanged and return false.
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
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Example: setOnClick(l) followed by a title change gives 0x2 | 0x1 = 0x3, and 0x3 & 0x6 =
        // 2, so all thirteen views get l. A title change alone gives 0x1 & 0x6 = 0 and leaves them
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivCertificationShopBusinessDel.setOnClickListener(OnClick);
            this.ivCertificationShopDoorDel.setOnClickListener(OnClick);
            this.ivCertificationShopInnerDel.setOnClickListener(OnClick);
            this.llCertificationShopBusinessImage.setOnClickListener(OnClick);
            this.llCertificationShopDoorImage.setOnClickListener(OnClick);
            this.llCertificationShopInnerImage.setOnClickListener(OnClick);
            this.tvCertificationAddressChoose.setOnClickListener(OnClick);
            this.tvCertificationShopBusinessImageDemo.setOnClickListener(OnClick);
            this.tvCertificationShopDoorImageDemo.setOnClickListener(OnClick);
            this.tvCertificationShopInnerImageDemo.setOnClickListener(OnClick);
            this.tvCertificationSubmit.setOnClickListener(OnClick);
            this.tvCertificationSubmitRe.setOnClickListener(OnClick);
            this.tvCertificationTypeChoose.setOnClickListener(OnClick);
        }
        // Runs after the listeners are set, so the title's pending bindings execute in the same
        // pass whatever the mask test decided.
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
