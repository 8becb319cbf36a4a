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
 * Holds the views of listview_order_header.xml that have an id.
 */
public abstract class ListviewOrderHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clMessageRecordRoot;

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

    @NonNull
    public final TextView tvOrderheaderData;

    @NonNull
    public final TextView tvOrderheaderNum;

    protected ListviewOrderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clMessageRecordRoot, SwipeMenuLayout swipeMessageRecord, TextView tvMessageRecordContent, TextView tvMessageRecordReason, TextView tvMessageRecordRepeat, TextView tvMessageRecordResend, TextView tvMessageRecordStatus, TextView tvMessageRecordTime, TextView tvMessageRecordTip1, TextView tvMessageRecordTip2, TextView tvMessageRecordType, TextView tvOrderheaderData, TextView tvOrderheaderNum) {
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
        this.tvOrderheaderData = tvOrderheaderData;
        this.tvOrderheaderNum = tvOrderheaderNum;
    }

    @NonNull
    public static ListviewOrderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListviewOrderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListviewOrderHeaderBinding>inflateInternal(inflater, R.layout.listview_order_header, root, attachToRoot, component);
    }

    @NonNull
    public static ListviewOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListviewOrderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListviewOrderHeaderBinding>inflateInternal(inflater, R.layout.listview_order_header, null, false, component);
    }

    public static ListviewOrderHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListviewOrderHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListviewOrderHeaderBinding)bind(component, view, R.layout.listview_order_header);
    }
}
