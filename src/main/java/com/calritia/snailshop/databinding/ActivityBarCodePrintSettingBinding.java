/*
 * Holds typed references to the views of activity_bar_code_print_setting: the included title, a
 * size row, five toggle buttons for the label fields and three text views. The constructor stores
 * what a subclass passes in, and no bindable variables are declared, so code reads and sets these
 * views directly. The static inflate overloads create an instance from
 * R.layout.activity_bar_code_print_setting, optionally under a parent. The bind overloads attach
 * to a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which call ViewDataBinding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Holds the views of activity_bar_code_print_setting.xml that have an id.
 */
public abstract class ActivityBarCodePrintSettingBinding extends ViewDataBinding {

    /**
     * Nested binding of the shared title layout; its views are reached through this object.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * Row for the size setting; its value is shown in tvBrtSettingSize.
     */
    @NonNull
    public final LinearLayout llBrtSettingSize;

    /**
     * First of five ToggleButtons, from com.zcw.togglebutton, one each for goods name, goods
     * price, goods type, shop name and VIP price.
     */
    @NonNull
    public final ToggleButton tbBrtSettingGoodsName;

    @NonNull
    public final ToggleButton tbBrtSettingGoodsPrice;

    @NonNull
    public final ToggleButton tbBrtSettingGoodsType;

    @NonNull
    public final ToggleButton tbBrtSettingShopName;

    @NonNull
    public final ToggleButton tbBrtSettingVipPrice;

    @NonNull
    public final TextView tvBrtSettingSize;

    /**
     * tvBrtSettingType and tvBrtSettingTypeMore are separate views; this layout ties no data to
     * either.
     */
    @NonNull
    public final TextView tvBrtSettingType;

    @NonNull
    public final TextView tvBrtSettingTypeMore;

    /**
     * Views arrive in field declaration order; _localFieldCount goes straight to the base class.
     */
    protected ActivityBarCodePrintSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBinding includeTitle, LinearLayout llBrtSettingSize, ToggleButton tbBrtSettingGoodsName, ToggleButton tbBrtSettingGoodsPrice, ToggleButton tbBrtSettingGoodsType, ToggleButton tbBrtSettingShopName, ToggleButton tbBrtSettingVipPrice, TextView tvBrtSettingSize, TextView tvBrtSettingType, TextView tvBrtSettingTypeMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.llBrtSettingSize = llBrtSettingSize;
        this.tbBrtSettingGoodsName = tbBrtSettingGoodsName;
        this.tbBrtSettingGoodsPrice = tbBrtSettingGoodsPrice;
        this.tbBrtSettingGoodsType = tbBrtSettingGoodsType;
        this.tbBrtSettingShopName = tbBrtSettingShopName;
        this.tbBrtSettingVipPrice = tbBrtSettingVipPrice;
        this.tvBrtSettingSize = tvBrtSettingSize;
        this.tvBrtSettingType = tvBrtSettingType;
        this.tvBrtSettingTypeMore = tvBrtSettingTypeMore;
    }

    @NonNull
    public static ActivityBarCodePrintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and keeps the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBarCodePrintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; the view is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityBarCodePrintSettingBinding>inflateInternal(inflater, R.layout.activity_bar_code_print_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBarCodePrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBarCodePrintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the caller attaches the returned root.
        return ViewDataBinding.<ActivityBarCodePrintSettingBinding>inflateInternal(inflater, R.layout.activity_bar_code_print_setting, null, false, component);
    }

    public static ActivityBarCodePrintSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBarCodePrintSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of R.layout.activity_bar_code_print_setting without inflating;
        // the cast assumes that layout.
        return (ActivityBarCodePrintSettingBinding)bind(component, view, R.layout.activity_bar_code_print_setting);
    }
}
