/*
 * Binds the member analysis screen's layout to Java fields and keeps one click listener wired to
 * seven tappable views. The static tables tell mapBindings which array slot each id-bearing view
 * and the included title layout land in. The private constructor then hands those slots to the
 * base class, registers the include and calls invalidateAll. Setters and include changes only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * re-applies the listener when bit 0x2 or 0x4 is set, and always forwards to the include's own
 * pending bindings.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMemberAnalysisBindingImpl extends ActivityMemberAnalysisBinding {

    /**
     * Describes the include under the root view, slot 0: the include_title layout's binding fills
     * slot 8 of the 55-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 9 to 54. Slots 1 to 7
     * are not listed here; mapBindings finds those views through their layout binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 55 must match the size passed to mapBindings and exceed the highest slot used, 54.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {8},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.nsv_ma_scroll, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_name, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_card_level, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_user_overview, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_member_day, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_balance, 14);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumption, 15);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_point, 16);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_once_card, 17);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_comprehensive_analysis, 18);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_comprehensive_analysis_tip, 19);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rc_ma_comprehensive_analysis, 20);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_recent_spending_interval, 21);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumption_frequency, 22);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_single_average_consumption, 23);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_single_maximum_consumption, 24);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumer_goods, 25);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_member_rfm_title_result, 26);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_ma_member_rfm, 27);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_member_rfm_title, 28);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_member_rfm_title_sub, 29);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_member_rfm_desc, 30);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumption_statistics, 31);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumption_statistics_tip, 32);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_ma_consumption_statistics_categogry, 33);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumption_statistics_amount, 34);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumption_statistics_count, 35);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_ma_consumption_statistics, 36);
        sViewsWithIds.put(com.calritia.snailshop.R.id.pc_ma_consumption_statistics, 37);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_ma_consumption_statistics, 38);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_last_consumption, 39);
        sViewsWithIds.put(com.calritia.snailshop.R.id.pro_ma_max_consumption, 40);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_max_consumption, 41);
        sViewsWithIds.put(com.calritia.snailshop.R.id.pro_ma_average_consumption, 42);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_average_consumption, 43);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_most_consumption_product, 44);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_ma_most_consumption_product, 45);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumer_trends, 46);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumer_trends_tip, 47);
        sViewsWithIds.put(com.calritia.snailshop.R.id.lc_ma_consumer_trends, 48);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_consumer_ranking, 49);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_average_consumption_month_tip, 50);
        sViewsWithIds.put(com.calritia.snailshop.R.id.pro_ma_average_consumption_month, 51);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_average_consumption_month, 52);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_name_top, 53);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ma_card_level_top, 54);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMemberAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an Object[55]: slot 0 holds the root, slot 8
        // the include's binding, and the other slots the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityMemberAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: only the include, which is local field 0 in
        // onFieldChange. Each bindings[n] cast must match the slot that the static tables or
        // layout tags give that view, in the base constructor's parameter order. A mismatch hands
        // over the wrong view or throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[8]
            , (android.widget.ImageView) bindings[27]
            , (com.github.mikephil.charting.charts.LineChart) bindings[48]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[38]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.github.mikephil.charting.charts.PieChart) bindings[37]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.ProgressBar) bindings[51]
            , (android.widget.ProgressBar) bindings[40]
            , (com.github.mikephil.charting.charts.RadarChart) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            );
        // mapBindings has already read these views' layout tags, so the tags are cleared once the
        // views are held in fields.
        this.flMaMemberRfmTip.setTag(null);
        // Registers the include as a child binding, so its changes reach onFieldChange and its
        // bindings run along with this one.
        setContainedBinding(this.includeTitle);
        this.llMaConsumerGoods.setTag(null);
        this.llMaConsumerRanking.setTag(null);
        this.llMaConsumptionFrequency.setTag(null);
        this.llMaRecentSpendingInterval.setTag(null);
        this.llMaSingleAverageConsumption.setTag(null);
        this.llMaSingleMaximumConsumption.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first binding pass. Until then mDirtyFlags holds its all-ones starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x4 alone is enough because
                // executeBindings tests 0x6, and 0x4 & 0x6 = 0x4 is nonzero. So the listener is
                // applied even if setOnClick was never called, in which case onClick is null.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so the single requestRebind refreshes both.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock. The include is asked only after the lock is
            // released, and a pending include alone also counts as pending.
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
        // Id 1 is the only variable id accepted. Any other id leaves state untouched and returns
        // false, so the caller can tell the variable was ignored.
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
        // The field is written before the bit is set. A listener set during a pass is therefore
        // picked up either by that pass or by the one this call requests.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property id 1, the same id that setVariable routes here.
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
        // Local field 0 is the include registered in the constructor. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only field id 0 from the include sets bit 0x1 and returns true; the include's other
        // field ids are ignored.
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
        // Snapshot and clear happen together under the lock. A setter that runs during this pass
        // then sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, so all seven views receive the same instance.
        android.view.View.OnClickListener onClick = mOnClick;

        // Example: after only an include change the flags are 0x1, and 0x1 & 0x6 = 0, so the
        // listeners stay as they are and only the include is rebound. After setOnClick they are
        // 0x2, and 0x2 & 0x6 = 0x2, so all seven are reassigned.
        if ((dirtyFlags & 0x6L) != 0) {

            this.flMaMemberRfmTip.setOnClickListener(onClick);
            this.llMaConsumerGoods.setOnClickListener(onClick);
            this.llMaConsumerRanking.setOnClickListener(onClick);
            this.llMaConsumptionFrequency.setOnClickListener(onClick);
            this.llMaRecentSpendingInterval.setOnClickListener(onClick);
            this.llMaSingleAverageConsumption.setOnClickListener(onClick);
            this.llMaSingleMaximumConsumption.setOnClickListener(onClick);
        }
        // Runs on every pass, whatever the bits, so the include applies its own pending work.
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
