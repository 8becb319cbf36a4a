/*
 * Holds typed references to the views of act_vip_list that code touches, plus one bindable
 * variable, a View.OnClickListener kept in mOnClick. The constructor stores views a subclass has
 * cast from the inflated tree. setOnClick is abstract so the implementing class can flag the
 * change and schedule a rebind that hands the listener to the clickable views. getOnClick only
 * reads the field back. The static inflate and bind overloads create or attach an instance for
 * R.layout.act_vip_list, with the default component filled in when none is passed.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of act_vip_list.xml that have an id.
 */
public abstract class ActVipListBinding extends ViewDataBinding {

    /**
     * Select-all checkbox; the implementing class gives it the shared onClick listener on each
     * relevant binding pass.
     */
    @NonNull
    public final CheckBox cbVipListAll;

    @NonNull
    public final ConstraintLayout clVipInfo;

    /**
     * Nested binding for the include_search_title_clear layout, rather than the plain title used
     * by other screens.
     */
    @NonNull
    public final IncludeSearchTitleClearBinding includeTitle;

    @NonNull
    public final LinearLayout llVipListChoose;

    /**
     * One of three views wired to mOnClick, along with the checkbox and the submit text.
     */
    @NonNull
    public final LinearLayout llVipListFliter;

    @NonNull
    public final RecyclerView rvVipList;

    @NonNull
    public final RecyclerView rvVipListSort;

    /**
     * Pull-to-refresh container; nothing here configures it.
     */
    @NonNull
    public final SmartRefreshLayout srlVipList;

    @NonNull
    public final TextView tvVipListCount;

    @NonNull
    public final TextView tvVipListFliter;

    @NonNull
    public final TextView tvVipListNumber;

    @NonNull
    public final TextView tvVipListSubmit;

    /**
     * Written only through setOnClick and read by the binding pass and getOnClick; it stays null
     * until a listener is set.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Arguments come in field order, which differs from the slot order the subclass reads them
     * from.
     */
    protected ActVipListBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbVipListAll, ConstraintLayout clVipInfo, IncludeSearchTitleClearBinding includeTitle, LinearLayout llVipListChoose, LinearLayout llVipListFliter, RecyclerView rvVipList, RecyclerView rvVipListSort, SmartRefreshLayout srlVipList, TextView tvVipListCount, TextView tvVipListFliter, TextView tvVipListNumber, TextView tvVipListSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbVipListAll = cbVipListAll;
        this.clVipInfo = clVipInfo;
        this.includeTitle = includeTitle;
        this.llVipListChoose = llVipListChoose;
        this.llVipListFliter = llVipListFliter;
        this.rvVipList = rvVipList;
        this.rvVipListSort = rvVipListSort;
        this.srlVipList = srlVipList;
        this.tvVipListCount = tvVipListCount;
        this.tvVipListFliter = tvVipListFliter;
        this.tvVipListNumber = tvVipListNumber;
        this.tvVipListSubmit = tvVipListSubmit;
    }

    /**
     * Implementations store the listener, mark it dirty and schedule a rebind; a null listener is
     * passed on to the views as null.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        // Returns the last value given to setOnClick, or null before any call; no rebind is
        // triggered.
        return mOnClick;
    }

    @NonNull
    public static ActVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActVipListBinding>inflateInternal(inflater, R.layout.act_vip_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActVipListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with attachToRoot false; the caller adds the returned root to a
        // parent.
        return ViewDataBinding.<ActVipListBinding>inflateInternal(inflater, R.layout.act_vip_list, null, false, component);
    }

    public static ActVipListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActVipListBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view already inflated from R.layout.act_vip_list; the result is cast to this
        // type.
        return (ActVipListBinding)bind(component, view, R.layout.act_vip_list);
    }
}
