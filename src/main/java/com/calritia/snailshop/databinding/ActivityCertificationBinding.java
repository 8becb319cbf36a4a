/*
 * Declares typed references to the views of the certification layout, the included title binding
 * and the onClick variable, plus static factories that inflate the layout or bind an existing
 * view. ActivityCertificationBindingImpl fills every field once through the protected constructor
 * and supplies setOnClick. Its executeBindings then sets the stored listener on thirteen views.
 * The inflate overloads differ only in parent, attach flag and component, and all end in
 * inflateInternal with R.layout.activity_certification.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of activity_certification.xml that have an id.
 */
public abstract class ActivityCertificationBinding extends ViewDataBinding {

    /**
     * The bindings set nothing on these six inputs; they are found by id only, so their text is
     * whatever the user or calling code puts there.
     */
    @NonNull
    public final EditText edCertificationAddressDetails;

    @NonNull
    public final EditText edCertificationOtherType;

    @NonNull
    public final EditText edCertificationShopArea;

    @NonNull
    public final EditText edCertificationShopName;

    @NonNull
    public final EditText edCertificationShopPhone;

    @NonNull
    public final EditText edCertificationShopWechat;

    /**
     * A binding rather than a view. The subclass registers it as a contained binding and forwards
     * invalidation, the lifecycle owner and pending-binding checks to it.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * The three Del images receive the shared click listener. The three Image views below are
     * found by id only and get none.
     */
    @NonNull
    public final ImageView ivCertificationShopBusinessDel;

    @NonNull
    public final ImageView ivCertificationShopBusinessImage;

    @NonNull
    public final ImageView ivCertificationShopDoorDel;

    @NonNull
    public final ImageView ivCertificationShopDoorImage;

    @NonNull
    public final ImageView ivCertificationShopInnerDel;

    @NonNull
    public final ImageView ivCertificationShopInnerImage;

    /**
     * llCertificationInfo and llCertificationOtherType are looked up by id only and take no
     * listener. The three image rows after them do receive it.
     */
    @NonNull
    public final LinearLayout llCertificationInfo;

    @NonNull
    public final LinearLayout llCertificationOtherType;

    @NonNull
    public final LinearLayout llCertificationShopBusinessImage;

    @NonNull
    public final LinearLayout llCertificationShopDoorImage;

    @NonNull
    public final LinearLayout llCertificationShopInnerImage;

    /**
     * The bindings set nothing on this scroll container; it is reached only through this field.
     */
    @NonNull
    public final NestedScrollView nvCertification;

    /**
     * Among the TextViews, the address and type choosers, the three Demo texts and both submit
     * texts get the listener. The tip and status texts do not.
     */
    @NonNull
    public final TextView tvCertificationAddressChoose;

    @NonNull
    public final TextView tvCertificationBasicInfoTip;

    @NonNull
    public final TextView tvCertificationCertificationInfoTip;

    @NonNull
    public final TextView tvCertificationImgInfoTip;

    @NonNull
    public final TextView tvCertificationShopBusinessImageDemo;

    @NonNull
    public final TextView tvCertificationShopBusinessImageTip;

    @NonNull
    public final TextView tvCertificationShopDoorImageDemo;

    @NonNull
    public final TextView tvCertificationShopInnerImageDemo;

    @NonNull
    public final TextView tvCertificationStatusInfo;

    @NonNull
    public final TextView tvCertificationSubmit;

    @NonNull
    public final TextView tvCertificationSubmitRe;

    @NonNull
    public final TextView tvCertificationTypeChoose;

    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * There are thirty-one references in a fixed order, and the subclass passes its slots in
     * exactly this order. Adding, removing or reordering a parameter needs the same change to
     * those casts. Otherwise a view of the same type lands in the wrong field without error.
     */
    protected ActivityCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edCertificationAddressDetails, EditText edCertificationOtherType, EditText edCertificationShopArea, EditText edCertificationShopName, EditText edCertificationShopPhone, EditText edCertificationShopWechat, IncludeTitleBinding includeTitle, ImageView ivCertificationShopBusinessDel, ImageView ivCertificationShopBusinessImage, ImageView ivCertificationShopDoorDel, ImageView ivCertificationShopDoorImage, ImageView ivCertificationShopInnerDel, ImageView ivCertificationShopInnerImage, LinearLayout llCertificationInfo, LinearLayout llCertificationOtherType, LinearLayout llCertificationShopBusinessImage, LinearLayout llCertificationShopDoorImage, LinearLayout llCertificationShopInnerImage, NestedScrollView nvCertification, TextView tvCertificationAddressChoose, TextView tvCertificationBasicInfoTip, TextView tvCertificationCertificationInfoTip, TextView tvCertificationImgInfoTip, TextView tvCertificationShopBusinessImageDemo, TextView tvCertificationShopBusinessImageTip, TextView tvCertificationShopDoorImageDemo, TextView tvCertificationShopInnerImageDemo, TextView tvCertificationStatusInfo, TextView tvCertificationSubmit, TextView tvCertificationSubmitRe, TextView tvCertificationTypeChoose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edCertificationAddressDetails = edCertificationAddressDetails;
        this.edCertificationOtherType = edCertificationOtherType;
        this.edCertificationShopArea = edCertificationShopArea;
        this.edCertificationShopName = edCertificationShopName;
        this.edCertificationShopPhone = edCertificationShopPhone;
        this.edCertificationShopWechat = edCertificationShopWechat;
        this.includeTitle = includeTitle;
        this.ivCertificationShopBusinessDel = ivCertificationShopBusinessDel;
        this.ivCertificationShopBusinessImage = ivCertificationShopBusinessImage;
        this.ivCertificationShopDoorDel = ivCertificationShopDoorDel;
        this.ivCertificationShopDoorImage = ivCertificationShopDoorImage;
        this.ivCertificationShopInnerDel = ivCertificationShopInnerDel;
        this.ivCertificationShopInnerImage = ivCertificationShopInnerImage;
        this.llCertificationInfo = llCertificationInfo;
        this.llCertificationOtherType = llCertificationOtherType;
        this.llCertificationShopBusinessImage = llCertificationShopBusinessImage;
        this.llCertificationShopDoorImage = llCertificationShopDoorImage;
        this.llCertificationShopInnerImage = llCertificationShopInnerImage;
        this.nvCertification = nvCertification;
        this.tvCertificationAddressChoose = tvCertificationAddressChoose;
        this.tvCertificationBasicInfoTip = tvCertificationBasicInfoTip;
        this.tvCertificationCertificationInfoTip = tvCertificationCertificationInfoTip;
        this.tvCertificationImgInfoTip = tvCertificationImgInfoTip;
        this.tvCertificationShopBusinessImageDemo = tvCertificationShopBusinessImageDemo;
        this.tvCertificationShopBusinessImageTip = tvCertificationShopBusinessImageTip;
        this.tvCertificationShopDoorImageDemo = tvCertificationShopDoorImageDemo;
        this.tvCertificationShopInnerImageDemo = tvCertificationShopInnerImageDemo;
        this.tvCertificationStatusInfo = tvCertificationStatusInfo;
        this.tvCertificationSubmit = tvCertificationSubmit;
        this.tvCertificationSubmitRe = tvCertificationSubmitRe;
        this.tvCertificationTypeChoose = tvCertificationTypeChoose;
    }

    /**
     * The subclass stores the listener, marks it dirty and schedules a rebind, so the views
     * receive it only on the next executeBindings.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    /**
     * Returns the last listener stored, or null before the first setOnClick.
     */
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters and the root view is
        // not added to it.
        return ViewDataBinding.<ActivityCertificationBinding>inflateInternal(inflater, R.layout.activity_certification, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout_ attributes on the root element are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCertificationBinding>inflateInternal(inflater, R.layout.activity_certification, null, false, component);
    }

    public static ActivityCertificationBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_certification layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCertificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for the view to this type.
        return (ActivityCertificationBinding)bind(component, view, R.layout.activity_certification);
    }
}
