/*
 * Generated binding for frag_workbench that finds thirty-one views under the root and puts one
 * shared click listener on eight of them. The public constructor runs mapBindings over a 32-slot
 * array, passes the views to the superclass in parameter order and calls invalidateAll. Calling
 * setOnClick, or setVariable with id 1, stores the listener in the inherited mOnClick, sets a
 * dirty bit and requests a rebind. executeBindings then copies and clears mDirtyFlags under the
 * lock and, if either bit was set, gives the same listener to the eight clickable views.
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
 * Finds the views of layout/frag_workbench.xml by tag and id.
 */
public class FragWorkbenchBindingImpl extends FragWorkbenchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The 23 id-only views take slots 9 to 31. Slots 1 to 8 are left for the views the layout
        // tags for binding expressions, and slot 0 is the root.
        sViewsWithIds.put(R.id.abl_workbench, 9);
        sViewsWithIds.put(R.id.banner_workbench, 10);
        sViewsWithIds.put(R.id.cl_workbench, 11);
        sViewsWithIds.put(R.id.ctl_workbench, 12);
        sViewsWithIds.put(R.id.fl_home_saas_top_menu, 13);
        sViewsWithIds.put(R.id.fl_workbench_certification, 14);
        sViewsWithIds.put(R.id.indicator_workbench, 15);
        sViewsWithIds.put(R.id.iv_workbench_shop_arrow, 16);
        sViewsWithIds.put(R.id.iv_workbench_shop_logo, 17);
        sViewsWithIds.put(R.id.iv_workbench_top_bk, 18);
        sViewsWithIds.put(R.id.ll_workbench_common_tip, 19);
        sViewsWithIds.put(R.id.ll_workbench_shop_info, 20);
        sViewsWithIds.put(R.id.rv_home_saas_top_menu, 21);
        sViewsWithIds.put(R.id.rv_workbench_category, 22);
        sViewsWithIds.put(R.id.rv_workbench_common_features, 23);
        sViewsWithIds.put(R.id.rv_workbench_features, 24);
        sViewsWithIds.put(R.id.rv_workbench_top, 25);
        sViewsWithIds.put(R.id.srl_workbench, 26);
        sViewsWithIds.put(R.id.tv_workbench_client, 27);
        sViewsWithIds.put(R.id.tv_workbench_money, 28);
        sViewsWithIds.put(R.id.tv_workbench_recharge, 29);
        sViewsWithIds.put(R.id.tv_workbench_shop_name, 30);
        sViewsWithIds.put(R.id.tv_workbench_shop_tip, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragWorkbenchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the root, the eight tagged views and the 23 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragWorkbenchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order. That
        // is why the slot numbers jump between the tag range 1 to 8 and the id range 9 to 31.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.youth.banner.Banner) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[2]
            , (com.youth.banner.indicator.CircleIndicator) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            );
        // These eight views are the ones executeBindings sets a listener on; their binding tags
        // are cleared just as the root's is.
        this.clWorkbenchShop.setTag(null);
        this.flWorkbenchMoreCategory.setTag(null);
        this.ivWorkbenchCertificationCancel.setTag(null);
        this.llWorkbenchClient.setTag(null);
        this.llWorkbenchMoney.setTag(null);
        this.llWorkbenchRecharge.setTag(null);
        // The root is kept in this class's own field rather than in the superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWorkbenchCertification.setTag(null);
        this.tvWorkbenchCreate.setTag(null);
        // setRootTag stores this binding on the root, and invalidateAll schedules the first pass,
        // which applies any listener.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 tracks onClick; both fall under the 0x3
                // mask in executeBindings.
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
        // Id 1 is onClick, the only variable handled; for any other id the method returns false
        // and changes nothing.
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
            // OR-ing keeps any pending full-refresh bit. Example: flags of 0x2 from the
            // constructor become 0x3, and the next pass sees 0x3 & 0x3 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that field 1 changed, before the rebind is scheduled.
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
            // The snapshot is taken and cleared under the lock, so a setter that runs while the
            // views are being updated leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // A null mOnClick is passed through as it is, clearing each view's listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clWorkbenchShop.setOnClickListener(OnClick);
            this.flWorkbenchMoreCategory.setOnClickListener(OnClick);
            this.ivWorkbenchCertificationCancel.setOnClickListener(OnClick);
            this.llWorkbenchClient.setOnClickListener(OnClick);
            this.llWorkbenchMoney.setOnClickListener(OnClick);
            this.llWorkbenchRecharge.setOnClickListener(OnClick);
            this.tvWorkbenchCertification.setOnClickListener(OnClick);
            this.tvWorkbenchCreate.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
