/*
 * Connects ShareDiscountActivity to its layout through ButterKnife: it looks up every annotated
 * view in the window's view tree, stores it into the matching activity field, and routes clicks on
 * the two title buttons to onViewClicked. unbind reverses this by clearing the fields and click
 * listeners, and it can only run once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShareDiscountActivity_ViewBinding implements Unbinder {
    private ShareDiscountActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View titleRightView;
    private View titleLeftView;

    public ShareDiscountActivity_ViewBinding(ShareDiscountActivity target) {
        // Binds against the activity's decor view, so every required view must exist in the layout
        // already set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public ShareDiscountActivity_ViewBinding(final ShareDiscountActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // title_right is both a bound field and a click source, so it is found once, cast into the
        // field, and given the listener.
        View view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        // DebouncingOnClickListener ignores rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShareDiscountName = Utils.findRequiredViewAsType(source, R.id.tv_share_discount_name, "field 'tvShareDiscountName'", AppCompatTextView.class);
        target.tvShareDiscountTopDate = Utils.findRequiredViewAsType(source, R.id.tv_share_discount_top_date, "field 'tvShareDiscountTopDate'", AppCompatTextView.class);
        target.tvShareDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_discount_desc, "field 'tvShareDiscountDesc'", TextView.class);
        target.tvShareDiscountTip = Utils.findRequiredViewAsType(source, R.id.tv_share_discount_tip, "field 'tvShareDiscountTip'", TextView.class);
        target.tvShareDiscountDate = Utils.findRequiredViewAsType(source, R.id.tv_share_discount_date, "field 'tvShareDiscountDate'", TextView.class);
        target.tvShareDiscountShopName = Utils.findRequiredViewAsType(source, R.id.tv_share_discount_shop_name, "field 'tvShareDiscountShopName'", TextView.class);
        target.rvShareDiscountProduct = Utils.findRequiredViewAsType(source, R.id.rv_share_discount_product, "field 'rvShareDiscountProduct'", RecyclerView.class);
        target.tvShareDiscountBottom = Utils.findRequiredViewAsType(source, R.id.tv_share_discount_bottom, "field 'tvShareDiscountBottom'", TextView.class);
        target.ivShareDiscountCode = Utils.findRequiredViewAsType(source, R.id.iv_share_discount_code, "field 'ivShareDiscountCode'", ImageView.class);
        target.scroolShareDiscount = Utils.findRequiredViewAsType(source, R.id.scrool_share_discount, "field 'scroolShareDiscount'", NestedScrollView.class);
        // title_left has no field; it is looked up only to attach the click handler.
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
        ShareDiscountActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.titleName = null;
        target.titleRight = null;
        target.tvShareDiscountName = null;
        target.tvShareDiscountTopDate = null;
        target.tvShareDiscountDesc = null;
        target.tvShareDiscountTip = null;
        target.tvShareDiscountDate = null;
        target.tvShareDiscountShopName = null;
        target.rvShareDiscountProduct = null;
        target.tvShareDiscountBottom = null;
        target.ivShareDiscountCode = null;
        target.scroolShareDiscount = null;

        // Listeners are removed so the views no longer hold a listener that calls back into the
        // activity.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
