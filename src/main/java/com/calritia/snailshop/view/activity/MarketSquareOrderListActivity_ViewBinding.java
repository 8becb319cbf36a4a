/*
 * Connects MarketSquareOrderListActivity's annotated fields to the views found by id under a root
 * view, and sends clicks on the title's left view and right image to onViewClicked through
 * debouncing listeners. Each lookup fails if its view is missing or has a different type. unbind
 * clears the fields and detaches both click listeners.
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

public class MarketSquareOrderListActivity_ViewBinding implements Unbinder {
    private MarketSquareOrderListActivity target;

    private View titleRightImgView;
    private View titleLeftView;

    public MarketSquareOrderListActivity_ViewBinding(MarketSquareOrderListActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MarketSquareOrderListActivity_ViewBinding(final MarketSquareOrderListActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // One lookup serves both the titleRightImg field and its click handler, and the view is
        // kept in titleRightImgView so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
        target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
        titleRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.edMsolSearch = Utils.findRequiredViewAsType(source, R.id.ed_msol_search, "field 'edMsolSearch'", ClearEditText.class);
        target.rvMsolList = Utils.findRequiredViewAsType(source, R.id.rv_msol_list, "field 'rvMsolList'", RecyclerView.class);
        target.srlMsolRefresh = Utils.findRequiredViewAsType(source, R.id.srl_msol_refresh, "field 'srlMsolRefresh'", SmartRefreshLayout.class);
        // title_left is bound only for its click and never assigned to a field.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MarketSquareOrderListActivity target = this.target;
        // Clearing target first makes a second unbind call throw here instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRightImg = null;
        target.rlIncludeTitle = null;
        target.edMsolSearch = null;
        target.rvMsolList = null;
        target.srlMsolRefresh = null;

        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
