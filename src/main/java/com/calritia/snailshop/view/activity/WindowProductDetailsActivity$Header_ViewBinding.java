/*
 * Binds the thirteen views of the product header layout onto the fields of a
 * WindowProductDetailsActivity.Header, and later releases them. The constructor finds each view by
 * id under the given root and casts it to the field's type. unbind clears the same fields and may
 * run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class WindowProductDetailsActivity$Header_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the header; it is null after unbind, which marks this binding as
   * spent.
   */
  private WindowProductDetailsActivity.Header target;

  public WindowProductDetailsActivity$Header_ViewBinding(WindowProductDetailsActivity.Header target,
      View source) {
    this.target = target;

    // Each lookup searches below source and throws an exception naming the field if the id is
    // absent or the view has another class, so a layout missing any of these ids stops
    // construction at that lookup.
    target.bannerWpDetails = Utils.findRequiredViewAsType(source, R.id.banner_wp_details, "field 'bannerWpDetails'", BGABanner.class);
    target.ivWpDetailsVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_wp_details_video_play, "field 'ivWpDetailsVideoPlay'", ImageView.class);
    target.tvWpDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_name, "field 'tvWpDetailsName'", TextView.class);
    target.tvWpRmb = Utils.findRequiredViewAsType(source, R.id.tv_wp_rmb, "field 'tvWpRmb'", TextView.class);
    target.tvWpDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_price, "field 'tvWpDetailsPrice'", TextView.class);
    target.tvWpDetailsStock = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_stock, "field 'tvWpDetailsStock'", TextView.class);
    target.tvWpDetailsExpressFee = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_express_fee, "field 'tvWpDetailsExpressFee'", TextView.class);
    target.tvWpDetailsDesc = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_desc, "field 'tvWpDetailsDesc'", TextView.class);
    target.tvWpDetailsMerchant = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_merchant, "field 'tvWpDetailsMerchant'", TextView.class);
    target.tvWpDetailsCategory = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_category, "field 'tvWpDetailsCategory'", TextView.class);
    target.tvWpDetailsSafeDay = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_safe_day, "field 'tvWpDetailsSafeDay'", TextView.class);
    target.tvWpDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_type, "field 'tvWpDetailsType'", TextView.class);
    target.tvWpDetailsBarCode = Utils.findRequiredViewAsType(source, R.id.tv_wp_details_bar_code, "field 'tvWpDetailsBarCode'", TextView.class);
  }

  @Override
  public void unbind() {
    WindowProductDetailsActivity.Header target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the header's view references so the header object no longer holds the inflated views.
    target.bannerWpDetails = null;
    target.ivWpDetailsVideoPlay = null;
    target.tvWpDetailsName = null;
    target.tvWpRmb = null;
    target.tvWpDetailsPrice = null;
    target.tvWpDetailsStock = null;
    target.tvWpDetailsExpressFee = null;
    target.tvWpDetailsDesc = null;
    target.tvWpDetailsMerchant = null;
    target.tvWpDetailsCategory = null;
    target.tvWpDetailsSafeDay = null;
    target.tvWpDetailsType = null;
    target.tvWpDetailsBarCode = null;
  }
}
