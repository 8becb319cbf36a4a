/*
 * Fills the view fields of the product detail screen's header ViewHolder from an inflated header
 * view, and clears them again later. The constructor looks up twenty ids in the source view, casts
 * each one to its field's type and keeps the holder as target. unbind then nulls each of those
 * fields and the target, so the constructor runs first and unbind can run at most once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class MarketSquareProductDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private MarketSquareProductDetailActivity.ViewHolder target;

  public MarketSquareProductDetailActivity$ViewHolder_ViewBinding(MarketSquareProductDetailActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field when the id is missing from source or
    // the view is not of the requested class. So the header layout must contain all twenty ids,
    // each with a matching widget type.
    target.bannerMp = Utils.findRequiredViewAsType(source, R.id.banner_mp, "field 'bannerMp'", BGABanner.class);
    target.tvMpCheckCounter = Utils.findRequiredViewAsType(source, R.id.tv_mp_check_counter, "field 'tvMpCheckCounter'", TextView.class);
    target.tvMpName = Utils.findRequiredViewAsType(source, R.id.tv_mp_name, "field 'tvMpName'", TextView.class);
    target.tvMpPrice = Utils.findRequiredViewAsType(source, R.id.tv_mp_price, "field 'tvMpPrice'", TextView.class);
    target.tvMpMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_mp_min_price, "field 'tvMpMinPrice'", TextView.class);
    target.tvMpFreight = Utils.findRequiredViewAsType(source, R.id.tv_mp_freight, "field 'tvMpFreight'", TextView.class);
    target.tvMpDiscount = Utils.findRequiredViewAsType(source, R.id.tv_mp_discount, "field 'tvMpDiscount'", TextView.class);
    target.clMpStore = Utils.findRequiredViewAsType(source, R.id.cl_mp_store, "field 'clMpStore'", ConstraintLayout.class);
    target.ivMpStoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mp_store_avatar, "field 'ivMpStoreAvatar'", ImageView.class);
    target.tvMpStoreName = Utils.findRequiredViewAsType(source, R.id.tv_mp_store_name, "field 'tvMpStoreName'", TextView.class);
    target.tvMpStoreAuth = Utils.findRequiredViewAsType(source, R.id.tv_mp_store_auth, "field 'tvMpStoreAuth'", TextView.class);
    target.tvMpStoreSettled = Utils.findRequiredViewAsType(source, R.id.tv_mp_store_settled, "field 'tvMpStoreSettled'", TextView.class);
    target.tvMpStoreRelease = Utils.findRequiredViewAsType(source, R.id.tv_mp_store_release, "field 'tvMpStoreRelease'", TextView.class);
    target.tvMpStoreSale = Utils.findRequiredViewAsType(source, R.id.tv_mp_store_sale, "field 'tvMpStoreSale'", TextView.class);
    target.tvMpDesc = Utils.findRequiredViewAsType(source, R.id.tv_mp_desc, "field 'tvMpDesc'", TextView.class);
    target.tvMpMerchant = Utils.findRequiredViewAsType(source, R.id.tv_mp_merchant, "field 'tvMpMerchant'", TextView.class);
    target.tvMpCategory = Utils.findRequiredViewAsType(source, R.id.tv_mp_category, "field 'tvMpCategory'", TextView.class);
    target.tvMpStock = Utils.findRequiredViewAsType(source, R.id.tv_mp_stock, "field 'tvMpStock'", TextView.class);
    target.tvMpWeight = Utils.findRequiredViewAsType(source, R.id.tv_mp_weight, "field 'tvMpWeight'", TextView.class);
    target.tvMpBarCode = Utils.findRequiredViewAsType(source, R.id.tv_mp_bar_code, "field 'tvMpBarCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before the field is reset, so its views can still be nulled after
    // this.target becomes null.
    MarketSquareProductDetailActivity.ViewHolder target = this.target;
    if (target == null) {
      // A repeated unbind finds target already null and throws instead of quietly doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Releases the holder's references to every header view it was given in the constructor.
    target.bannerMp = null;
    target.tvMpCheckCounter = null;
    target.tvMpName = null;
    target.tvMpPrice = null;
    target.tvMpMinPrice = null;
    target.tvMpFreight = null;
    target.tvMpDiscount = null;
    target.clMpStore = null;
    target.ivMpStoreAvatar = null;
    target.tvMpStoreName = null;
    target.tvMpStoreAuth = null;
    target.tvMpStoreSettled = null;
    target.tvMpStoreRelease = null;
    target.tvMpStoreSale = null;
    target.tvMpDesc = null;
    target.tvMpMerchant = null;
    target.tvMpCategory = null;
    target.tvMpStock = null;
    target.tvMpWeight = null;
    target.tvMpBarCode = null;
  }
}
