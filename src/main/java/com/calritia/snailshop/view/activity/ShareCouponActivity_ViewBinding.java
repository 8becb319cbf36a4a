/*
 * Connects the activity's annotated view fields and its two title click handlers to views found
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root. Each field is filled through a required lookup and a typed
 * cast, and both title views send their clicks through a debouncing listener to onViewClicked.
 * unbind nulls every field, removes both listeners and clears the target, so it can run only once.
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

public class ShareCouponActivity_ViewBinding implements Unbinder {
  private ShareCouponActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View titleRightView;

  private View titleLeftView;

  public ShareCouponActivity_ViewBinding(ShareCouponActivity target) {
    this(target, target.getWindow()
            .getDecorView());
  }

  public ShareCouponActivity_ViewBinding(final ShareCouponActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // title_right is looked up once and used both as the titleRight field and as a click source.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollShareCoupon = Utils.findRequiredViewAsType(source, R.id.scrool_share_coupon, "field 'scrollShareCoupon'", NestedScrollView.class);
    target.tvShareCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_coupon_desc, "field 'tvShareCouponDesc'", TextView.class);
    target.tvShareCouponTip = Utils.findRequiredViewAsType(source, R.id.tv_share_coupon_tip, "field 'tvShareCouponTip'", TextView.class);
    target.tvShareCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_share_coupon_date, "field 'tvShareCouponDate'", TextView.class);
    target.tvShareCouponShopName = Utils.findRequiredViewAsType(source, R.id.tv_share_coupon_shop_name, "field 'tvShareCouponShopName'", TextView.class);
    target.rvShareCouponProduct = Utils.findRequiredViewAsType(source, R.id.rv_share_coupon_product, "field 'rvShareCouponProduct'", RecyclerView.class);
    target.tvShareCouponShopBottom = Utils.findRequiredViewAsType(source, R.id.tv_share_coupon_bottom, "field 'tvShareCouponShopBottom'", TextView.class);
    target.ivShareCouponCode = Utils.findRequiredViewAsType(source, R.id.iv_share_coupon_code, "field 'ivShareCouponCode'", ImageView.class);
    target.tvShareCouponName = Utils.findRequiredViewAsType(source, R.id.tv_share_coupon_name, "field 'tvShareCouponName'", AppCompatTextView.class);
    target.tvShareCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_share_coupon_price, "field 'tvShareCouponPrice'", AppCompatTextView.class);
    target.tvShareCouponTopShopName = Utils.findRequiredViewAsType(source, R.id.tv_share_coupon_top_shop_name, "field 'tvShareCouponTopShopName'", AppCompatTextView.class);
    // title_left is bound only for clicks; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareCouponActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.scrollShareCoupon = null;
    target.tvShareCouponDesc = null;
    target.tvShareCouponTip = null;
    target.tvShareCouponDate = null;
    target.tvShareCouponShopName = null;
    target.rvShareCouponProduct = null;
    target.tvShareCouponShopBottom = null;
    target.ivShareCouponCode = null;
    target.tvShareCouponName = null;
    target.tvShareCouponPrice = null;
    target.tvShareCouponTopShopName = null;

    // Removing the listeners drops their references to the activity held by the views.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
