/*
 * Connects MarketManagerOrderListActivity's annotated fields and click method to its layout in
 * ButterKnife's binder style. The constructor looks up each required view by id in the given root,
 * casts it, and stores it in the activity's package-private fields. The three title views get
 * debouncing listeners that all call onViewClicked. Those clickable views are also kept in this
 * binder's own fields, so unbind can remove the listeners after clearing the activity fields.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketManagerOrderListActivity_ViewBinding implements Unbinder {
    private MarketManagerOrderListActivity target;

    private View titleRightImgView;
    private View titleRightImgLeftView;
    private View titleLeftView;

    public MarketManagerOrderListActivity_ViewBinding(MarketManagerOrderListActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MarketManagerOrderListActivity_ViewBinding(final MarketManagerOrderListActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // The view is looked up once and then cast separately, because the same instance both
        // fills the field and gets the click listener. The description string appears in the
        // exception thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
        target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
        titleRightImgView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive too quickly after the
        // previous one, so one tap cannot trigger the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_img_left, "field 'titleRightImgLeft' and method 'onViewClicked'");
        target.titleRightImgLeft = Utils.castView(view, R.id.title_right_img_left, "field 'titleRightImgLeft'", ImageView.class);
        titleRightImgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.edMsolSearch = Utils.findRequiredViewAsType(source, R.id.ed_msol_search, "field 'edMsolSearch'", ClearEditText.class);
        target.rvMsolList = Utils.findRequiredViewAsType(source, R.id.rv_msol_list, "field 'rvMsolList'", RecyclerView.class);
        target.srlMsolRefresh = Utils.findRequiredViewAsType(source, R.id.srl_msol_refresh, "field 'srlMsolRefresh'", SmartRefreshLayout.class);
        // title_left has no activity field, so this binder's titleLeftView is its only reference.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MarketManagerOrderListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields, so it stops referencing the layout after unbind.
        target.titleName = null;
        target.titleRightImg = null;
        target.titleRightImgLeft = null;
        target.rlIncludeTitle = null;
        target.edMsolSearch = null;
        target.rvMsolList = null;
        target.srlMsolRefresh = null;

        // Removing the listeners drops the views' references back to the activity through the
        // anonymous listener classes.
        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        titleRightImgLeftView.setOnClickListener(null);
        titleRightImgLeftView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
