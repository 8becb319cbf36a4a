/*
 * Declares typed, final references to the views of the product code layout and the static
 * factories that inflate or bind it. The fields fall into groups: a ConstraintLayout, an included
 * title layout held as its own binding, an ImageView, six plain View fields, five ToggleButtons
 * and eight text views. The constructor only stores what a subclass hands it after locating each
 * view, so argument order must match parameter order exactly. Every factory ends in the library's
 * inflateInternal or bind with the activity_product_code resource, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.snail.common.weight.WSTextView;
import com.zcw.togglebutton.ToggleButton;

public abstract class ActivityProductCodeBinding extends ViewDataBinding {

    public final ConstraintLayout clProductCodeRoot;
    /**
     * The included title is a binding object, so its views are reached through includeTitle rather
     * than directly.
     */
    public final IncludeTitleNewBinding includeTitle;
    public final ImageView ivProductCodeQr;
    /**
     * These six fields are typed as plain View, so callers get only the base View API from them.
     */
    public final View lineProductCodeH1;
    public final View lineProductCodeH2;
    public final View lineProductCodeH25;
    public final View lineProductCodeH3;
    public final View lineProductCodeH4;
    public final View lineProductCodeV1;
    public final ToggleButton tbProductCodeGoodsName;
    public final ToggleButton tbProductCodeGoodsPrice;
    public final ToggleButton tbProductCodeGoodsType;
    public final ToggleButton tbProductCodeShopName;
    public final ToggleButton tbProductCodeVipPrice;
    public final WSTextView tvProductCodeName;
    public final WSTextView tvProductCodePlusPrice;
    public final WSTextView tvProductCodePrice;
    public final WSTextView tvProductCodePriceTip;
    public final WSTextView tvProductCodeShop;
    public final WSTextView tvProductCodeSpc;
    public final TextView tvProductCodeSubmit;
    public final TextView tvProductCodeTip;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * ActivityProductCodeBindingImpl passes 1, for the included title.
     */
    protected ActivityProductCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout clProductCodeRoot,
                                         IncludeTitleNewBinding includeTitle,
                                         ImageView ivProductCodeQr,

                                         View lineProductCodeH1,
                                         View lineProductCodeH2,
                                         View lineProductCodeH25,
                                         View lineProductCodeH3,
                                         View lineProductCodeH4,
                                         View lineProductCodeV1,
                                         ToggleButton tbProductCodeGoodsName,
                                         ToggleButton tbProductCodeGoodsPrice,
                                         ToggleButton tbProductCodeGoodsType,
                                         ToggleButton tbProductCodeShopName,
                                         ToggleButton tbProductCodeVipPrice,

                                         WSTextView tvProductCodeName,
                                         WSTextView tvProductCodePlusPrice,
                                         WSTextView tvProductCodePrice,
                                         WSTextView tvProductCodePriceTip,
                                         WSTextView tvProductCodeShop,
                                         WSTextView tvProductCodeSpc,
                                         TextView tvProductCodeSubmit,
                                         TextView tvProductCodeTip) {
        // The base class is set up first; the assignments below only keep views the subclass has
        // already located.
        super(_bindingComponent, _root, _localFieldCount);
        this.clProductCodeRoot = clProductCodeRoot;
        this.includeTitle = includeTitle;

        this.ivProductCodeQr = ivProductCodeQr;

        this.lineProductCodeH1 = lineProductCodeH1;
        this.lineProductCodeH2 = lineProductCodeH2;
        this.lineProductCodeH25 = lineProductCodeH25;
        this.lineProductCodeH3 = lineProductCodeH3;
        this.lineProductCodeH4 = lineProductCodeH4;
        this.lineProductCodeV1 = lineProductCodeV1;

        this.tbProductCodeGoodsName = tbProductCodeGoodsName;
        this.tbProductCodeGoodsPrice = tbProductCodeGoodsPrice;
        this.tbProductCodeGoodsType = tbProductCodeGoodsType;
        this.tbProductCodeShopName = tbProductCodeShopName;
        this.tbProductCodeVipPrice = tbProductCodeVipPrice;

        this.tvProductCodeName = tvProductCodeName;

        this.tvProductCodePlusPrice = tvProductCodePlusPrice;
        this.tvProductCodePrice = tvProductCodePrice;
        this.tvProductCodePriceTip = tvProductCodePriceTip;
        this.tvProductCodeShop = tvProductCodeShop;
        this.tvProductCodeSpc = tvProductCodeSpc;
        this.tvProductCodeSubmit = tvProductCodeSubmit;
        this.tvProductCodeTip = tvProductCodeTip;
    }

    @NonNull
    public static ActivityProductCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes to the deprecated overload with the default component, keeping a single inflation
        // path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProductCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the inflated view
        // is not added to it.
        return ViewDataBinding.<ActivityProductCodeBinding>inflateInternal(inflater, R.layout.activity_product_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProductCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProductCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<ActivityProductCodeBinding>inflateInternal(inflater, R.layout.activity_product_code, null, false, component);
    }

    public static ActivityProductCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of an activity_product_code inflation, and the result is
        // cast to this type.
        return (ActivityProductCodeBinding) bind(component, view, R.layout.activity_product_code);
    }
}
