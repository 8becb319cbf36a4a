/*
 * Connects ElmShopBasicInfoActivity to its layout. The one-argument constructor searches the
 * window's decor view; the two-argument one looks up each required view by id, assigns the
 * annotated fields, and sends clicks on five views to onViewClicked through debouncing listeners.
 * Those five views are kept in fields so that unbind can detach their listeners, and unbind clears
 * the activity's view fields and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopBasicInfoActivity_ViewBinding implements Unbinder {
    private ElmShopBasicInfoActivity target;

    private View addressView;
    private View locationView;
    private View saveView;
    private View logoView;
    private View titleLeftView;

    public ElmShopBasicInfoActivity_ViewBinding(ElmShopBasicInfoActivity target) {
        // Uses the window's whole decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public ElmShopBasicInfoActivity_ViewBinding(final ElmShopBasicInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field if the id is absent or
        // the view has another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivElmShopBasicInfoLogo = Utils.findRequiredViewAsType(source, R.id.iv_elm_shop_basic_info_logo, "field 'ivElmShopBasicInfoLogo'", ImageView.class);
        target.edElmShopBasicInfoName = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_basic_info_name, "field 'edElmShopBasicInfoName'", AppCompatEditText.class);
        // Views that carry both a field and a click handler are found first and then cast, so the
        // same View can receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_elm_shop_basic_info_location, "field 'tvElmShopBasicInfoLocation' and method 'onViewClicked'");
        target.tvElmShopBasicInfoLocation = Utils.castView(view, R.id.tv_elm_shop_basic_info_location, "field 'tvElmShopBasicInfoLocation'", TextView.class);
        locationView = view;
        // The debouncing listener ignores further clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_elm_shop_basic_info_address, "field 'tvElmShopBasicInfoAddress' and method 'onViewClicked'");
        target.tvElmShopBasicInfoAddress = Utils.castView(view, R.id.tv_elm_shop_basic_info_address, "field 'tvElmShopBasicInfoAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edElmShopBasicInfoAddress = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_basic_info_address, "field 'edElmShopBasicInfoAddress'", AppCompatEditText.class);
        target.rvElmShopBasicInfoBusinessScope = Utils.findRequiredViewAsType(source, R.id.rv_elm_shop_basic_info_business_scope, "field 'rvElmShopBasicInfoBusinessScope'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_elm_shop_basic_info_save, "field 'tvElmShopBasicInfoSave' and method 'onViewClicked'");
        target.tvElmShopBasicInfoSave = Utils.castView(view, R.id.tv_elm_shop_basic_info_save, "field 'tvElmShopBasicInfoSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button and the logo frame have no field, so only the listener is attached and
        // the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_elm_shop_basic_info_logo, "method 'onViewClicked'");
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ElmShopBasicInfoActivity target = this.target;
        // A second unbind throws because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.titleName = null;
        target.ivElmShopBasicInfoLogo = null;
        target.edElmShopBasicInfoName = null;
        target.tvElmShopBasicInfoLocation = null;
        target.tvElmShopBasicInfoAddress = null;
        target.edElmShopBasicInfoAddress = null;
        target.rvElmShopBasicInfoBusinessScope = null;
        target.tvElmShopBasicInfoSave = null;

        // Removing the listeners drops the views' references back to the activity.
        locationView.setOnClickListener(null);
        locationView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        logoView.setOnClickListener(null);
        logoView = null;
    }
}
