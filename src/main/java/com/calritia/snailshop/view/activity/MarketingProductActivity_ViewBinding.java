/*
 * Finds the activity's views by id, stores them in its fields, and routes two title clicks to
 * onViewClicked, then undoes all of this in unbind. The constructor assigns each required view and
 * sets debouncing click listeners on the title right image and the back button. It keeps those two
 * views so that unbind can remove their listeners. unbind nulls every bound field and listener and
 * may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketingProductActivity_ViewBinding implements Unbinder {
    private MarketingProductActivity target;

    private View viewTitleBack;
    private View viewTitleRightImg;

    public MarketingProductActivity_ViewBinding(MarketingProductActivity target) {
        // The one-argument form searches the window's decor view, so every id below must exist in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public MarketingProductActivity_ViewBinding(final MarketingProductActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.flMarketingProductSearch = Utils.findRequiredViewAsType(source, R.id.fl_marketing_product_search, "field 'flMarketingProductSearch'", FrameLayout.class);
        target.edMarketingProductSearch = Utils.findRequiredViewAsType(source, R.id.ed_marketing_product_search, "field 'edMarketingProductSearch'", EditText.class);
        target.rvMarketingProductList = Utils.findRequiredViewAsType(source, R.id.rv_marketing_product_list, "field 'rvMarketingProductList'", RecyclerView.class);
        target.srlMarketingProductRefresh = Utils.findRequiredViewAsType(source, R.id.srl_marketing_product_refresh, "field 'srlMarketingProductRefresh'", SmartRefreshLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // This view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
        target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
        // Kept so unbind can detach its listener.
        viewTitleRightImg = view;
        // The debouncing listener drops a rapid second click, so a double tap opens the filter
        // popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
        // The back button is found only for its click and is not stored on the target.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MarketingProductActivity target = this.target;
        // A second call fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlIncludeTitle = null;
        target.flMarketingProductSearch = null;
        target.edMarketingProductSearch = null;
        target.rvMarketingProductList = null;
        target.srlMarketingProductRefresh = null;
        target.titleName = null;
        target.titleRightImg = null;
        target.titleSubtitle = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        viewTitleRightImg.setOnClickListener(null);
        viewTitleRightImg = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
