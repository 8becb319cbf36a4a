/*
 * Declares the public fields for the eleven id-bearing views of item_message_record: a
 * ConstraintLayout, a SwipeMenuLayout from the swipemenulib library and nine text views. It also
 * provides the static methods that inflate the layout or attach to a view already inflated from
 * it. Each inflate overload ends in inflateInternal with R.layout.item_message_record, using
 * either the default component from DataBindingUtil or one passed in. bind works the same way for
 * an existing view. The fields are final and are set only by the protected constructor, whose
 * argument order a subclass must follow.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Holds the views of item_message_record.xml that have an id.
 */
public abstract class ItemMessageRecordBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clMessageRecordRoot;

    /**
     * Typed as SwipeMenuLayout so callers can use that library's own methods through this field
     * without a cast.
     */
    @NonNull
    public final SwipeMenuLayout swipeMessageRecord;

    @NonNull
    public final TextView tvMessageRecordContent;

    @NonNull
    public final TextView tvMessageRecordReason;

    @NonNull
    public final TextView tvMessageRecordRepeat;

    @NonNull
    public final TextView tvMessageRecordResend;

    @NonNull
    public final TextView tvMessageRecordStatus;

    @NonNull
    public final TextView tvMessageRecordTime;

    @NonNull
    public final TextView tvMessageRecordTip1;

    @NonNull
    public final TextView tvMessageRecordTip2;

    @NonNull
    public final TextView tvMessageRecordType;

    /**
     * ItemMessageRecordBindingImpl calls this with slots 1 to 11 in order; the nine TextView
     * parameters share one type, so a swap would still compile but bind the wrong views.
     */
    protected ItemMessageRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clMessageRecordRoot, SwipeMenuLayout swipeMessageRecord, TextView tvMessageRecordContent, TextView tvMessageRecordReason, TextView tvMessageRecordRepeat, TextView tvMessageRecordResend, TextView tvMessageRecordStatus, TextView tvMessageRecordTime, TextView tvMessageRecordTip1, TextView tvMessageRecordTip2, TextView tvMessageRecordType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMessageRecordRoot = clMessageRecordRoot;
        this.swipeMessageRecord = swipeMessageRecord;
        this.tvMessageRecordContent = tvMessageRecordContent;
        this.tvMessageRecordReason = tvMessageRecordReason;
        this.tvMessageRecordRepeat = tvMessageRecordRepeat;
        this.tvMessageRecordResend = tvMessageRecordResend;
        this.tvMessageRecordStatus = tvMessageRecordStatus;
        this.tvMessageRecordTime = tvMessageRecordTime;
        this.tvMessageRecordTip1 = tvMessageRecordTip1;
        this.tvMessageRecordTip2 = tvMessageRecordTip2;
        this.tvMessageRecordType = tvMessageRecordType;
    }

    @NonNull
    public static ItemMessageRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMessageRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageRecordBinding>inflateInternal(inflater, R.layout.item_message_record, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with the default component, which inflates with no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMessageRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageRecordBinding>inflateInternal(inflater, R.layout.item_message_record, null, false, component);
    }

    public static ItemMessageRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding by this layout's id, so the view must be the root inflated from
        // item_message_record for the cast to hold.
        return (ItemMessageRecordBinding)bind(component, view, R.layout.item_message_record);
    }
}
