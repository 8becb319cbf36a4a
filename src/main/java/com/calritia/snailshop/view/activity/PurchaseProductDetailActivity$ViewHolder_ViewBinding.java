/*
 * Binds the header views of the product-detail ViewHolder to the views found under a source view,
 * and releases them again. The constructor keeps the holder as its target and fills each field
 * from its layout id. unbind clears those fields once and throws on any later call.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class PurchaseProductDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private PurchaseProductDetailActivity.ViewHolder target;

  public PurchaseProductDetailActivity$ViewHolder_ViewBinding(
      PurchaseProductDetailActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing or of another class makes this throw here
    // instead of leaving the field null, and the quoted string names the field in that error.
    target.bannerCpDetails = Utils.findRequiredViewAsType(source, R.id.banner_cp_details, "field 'bannerCpDetails'", BGABanner.class);
    target.tvCpDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_cp_details_name, "field 'tvCpDetailsName'", TextView.class);
    target.tvCpDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_cp_details_price, "field 'tvCpDetailsPrice'", TextView.class);
    target.tvCpDetailsMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_cp_details_min_price, "field 'tvCpDetailsMinPrice'", TextView.class);
    // The freight field is looked up by the min_freight id, matching its @BindView in the holder.
    target.tvCpDetailsFreight = Utils.findRequiredViewAsType(source, R.id.tv_cp_details_min_freight, "field 'tvCpDetailsFreight'", TextView.class);
    target.tvCpDetailsDesc = Utils.findRequiredViewAsType(source, R.id.tv_cp_details_desc, "field 'tvCpDetailsDesc'", TextView.class);
    target.tvCpDetailsMerchant = Utils.findRequiredViewAsType(source, R.id.tv_cp_details_merchant, "field 'tvCpDetailsMerchant'", TextView.class);
    target.tvCpDetailsCategory = Utils.findRequiredViewAsType(source, R.id.tv_cp_details_category, "field 'tvCpDetailsCategory'", TextView.class);
    target.tvCpDetailsSpc = Utils.findRequiredViewAsType(source, R.id.tv_cp_details_spc, "field 'tvCpDetailsSpc'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the member is cleared first, so a second unbind sees
    // null and throws while this call still clears the fields.
    PurchaseProductDetailActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the holder from holding on to the header layout after
    // unbinding.
    target.bannerCpDetails = null;
    target.tvCpDetailsName = null;
    target.tvCpDetailsPrice = null;
    target.tvCpDetailsMinPrice = null;
    target.tvCpDetailsFreight = null;
    target.tvCpDetailsDesc = null;
    target.tvCpDetailsMerchant = null;
    target.tvCpDetailsCategory = null;
    target.tvCpDetailsSpc = null;
  }
}
