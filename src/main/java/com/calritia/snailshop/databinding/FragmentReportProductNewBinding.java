/*
 * Typed access to fragment_report_product_new: a date container, four included layouts (brand,
 * category, tag and custom time), two rate rows, three radio buttons, a radio group and a rate
 * title. Most fields are @Nullable, so they may be absent in an inflated instance; only
 * llRpRateMark and llRpRateTitle are declared non-null. A bindable click listener is exposed
 * through getOnClick and the abstract setOnClick. The inflate and bind overloads resolve through
 * inflateInternal or ViewDataBinding.bind with the layout id, and the forms without a component
 * argument use DataBindingUtil's default component.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class FragmentReportProductNewBinding extends ViewDataBinding {

    @Nullable
    public final FrameLayout flRstDate;

    /**
     * The child bindings of included layouts can be null just like the views, so reach their inner
     * views only after a null check.
     */
    @Nullable
    public final FragmentReportProductNewBrandLayoutBinding includeBrand;

    @Nullable
    public final FragmentReportProductNewCategoryLayoutBinding includeCategory;

    @Nullable
    public final FragmentReportProductNewTagLayoutBinding includeTag;

    @Nullable
    public final IncludeReportCustomTimeBinding includeTime;

    @NonNull
    public final LinearLayout llRpRateMark;

    @NonNull
    public final LinearLayout llRpRateTitle;

    @Nullable
    public final RadioButton rbRpBrand;

    @Nullable
    public final RadioButton rbRpCategory;

    @Nullable
    public final RadioButton rbRpTag;

    @Nullable
    public final RadioGroup rgRp;

    @Nullable
    public final TextView tvRpRateTitle;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Parameters come in alphabetical order of field name, so a subclass must pass each bindings
     * slot to the parameter with the matching name.
     */
    protected FragmentReportProductNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              FrameLayout flRstDate, FragmentReportProductNewBrandLayoutBinding includeBrand, FragmentReportProductNewCategoryLayoutBinding includeCategory,
                                              FragmentReportProductNewTagLayoutBinding includeTag, IncludeReportCustomTimeBinding includeTime,
                                              LinearLayout llRpRateMark, LinearLayout llRpRateTitle, RadioButton rbRpBrand,
                                              RadioButton rbRpCategory, RadioButton rbRpTag, RadioGroup rgRp,
                                              TextView tvRpRateTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRstDate = flRstDate;
        this.includeBrand = includeBrand;
        this.includeCategory = includeCategory;
        this.includeTag = includeTag;
        this.includeTime = includeTime;
        this.llRpRateMark = llRpRateMark;
        this.llRpRateTitle = llRpRateTitle;
        this.rbRpBrand = rbRpBrand;
        this.rbRpCategory = rbRpCategory;
        this.rbRpTag = rbRpTag;
        this.rgRp = rgRp;
        this.tvRpRateTitle = tvRpRateTitle;
    }

    /**
     * Abstract: an implementation must store the listener in mOnClick, or getOnClick will not
     * return it.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        // Returns null until a listener has been stored.
        return mOnClick;
    }

    @NonNull
    public static FragmentReportProductNewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportProductNewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to it.
        return ViewDataBinding.<FragmentReportProductNewBinding>inflateInternal(inflater, R.layout.fragment_report_product_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReportProductNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportProductNewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // A null parent and false leave the root view without container layout parameters.
        return ViewDataBinding.<FragmentReportProductNewBinding>inflateInternal(inflater, R.layout.fragment_report_product_new, null, false, component);
    }

    public static FragmentReportProductNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportProductNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_report_product_new layout, and the cast assumes
        // the matching binding type.
        return (FragmentReportProductNewBinding) bind(component, view, R.layout.fragment_report_product_new);
    }
}
