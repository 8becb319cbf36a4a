/*
 * Declares the holder for the product management screen. Its public final fields give the views of
 * act_product_manage that have an id, including includeTitle, which is the nested binding of an
 * included search title layout rather than a view. A bindable click listener is read through
 * getOnClick, and the concrete class implements setOnClick. The inflate overloads create the
 * layout and bind attaches to an existing root. The short forms pass DataBindingUtil's default
 * component to the deprecated forms that do the work.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of act_product_manage.xml that have an id.
 */
public abstract class ActProductManageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clProductInfo;

    /**
     * This field holds a binding object, not a view. The views of the included layout are reached
     * through it, and its own invalidation and lifecycle are driven by this binding.
     */
    @NonNull
    public final IncludeSearchTitleClearBinding includeTitle;

    @NonNull
    public final LinearLayout llProductManageBottom;

    @NonNull
    public final LinearLayout llProductManageFliter;

    @NonNull
    public final RecyclerView rvProductManage;

    @NonNull
    public final RecyclerView rvProductManageSort;

    @NonNull
    public final SmartRefreshLayout srlProductManage;

    @NonNull
    public final TextView tvProductManageAdd;

    @NonNull
    public final TextView tvProductManageInfo;

    @NonNull
    public final TextView tvProductManageNext;

    @NonNull
    public final TextView tvProductManageScan;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vProductManageNearTip;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Subclasses pass the located views in this exact order. _localFieldCount tells the base how
     * many observable fields to watch, which includes the nested title binding when the subclass
     * registers it.
     */
    protected ActProductManageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clProductInfo, IncludeSearchTitleClearBinding includeTitle, LinearLayout llProductManageBottom, LinearLayout llProductManageFliter, RecyclerView rvProductManage, RecyclerView rvProductManageSort, SmartRefreshLayout srlProductManage, TextView tvProductManageAdd, TextView tvProductManageInfo, TextView tvProductManageNext, TextView tvProductManageScan, View vProductManageNearTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clProductInfo = clProductInfo;
        this.includeTitle = includeTitle;
        this.llProductManageBottom = llProductManageBottom;
        this.llProductManageFliter = llProductManageFliter;
        this.rvProductManage = rvProductManage;
        this.rvProductManageSort = rvProductManageSort;
        this.srlProductManage = srlProductManage;
        this.tvProductManageAdd = tvProductManageAdd;
        this.tvProductManageInfo = tvProductManageInfo;
        this.tvProductManageNext = tvProductManageNext;
        this.tvProductManageScan = tvProductManageScan;
        this.vProductManageNearTip = vProductManageNearTip;
    }

    /**
     * Implemented by the concrete class, which stores the listener and schedules the rebind that
     * puts it on the views.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    /**
     * Returns the value last passed to setOnClick, or null if there was none.
     */
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * With attachToRoot false, root only contributes layout parameters, following
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActProductManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The other inflate overloads end here; component is forwarded to the library unchanged.
     */
    @NonNull
    @Deprecated
    public static ActProductManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActProductManageBinding>inflateInternal(inflater, R.layout.act_product_manage, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container.
     */
    @NonNull
    public static ActProductManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActProductManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActProductManageBinding>inflateInternal(inflater, R.layout.act_product_manage, null, false, component);
    }

    /**
     * view should be the root of an inflated act_product_manage hierarchy.
     */
    public static ActProductManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast narrows the plain ViewDataBinding that the base bind returns.
     */
    @Deprecated
    public static ActProductManageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActProductManageBinding)bind(component, view, R.layout.act_product_manage);
    }
}
