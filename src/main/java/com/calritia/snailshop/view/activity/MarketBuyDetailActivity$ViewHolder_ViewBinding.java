/*
 * Binds the views of the buy-detail header layout to the fields of
 * MarketBuyDetailActivity.ViewHolder and later clears them. The constructor looks up each view by
 * id inside the given root view and stores it in the holder. unbind then drops the holder and
 * nulls the same fields. The binding keeps its holder in target and sets it to null on unbind, so
 * each binding can be unbound only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketBuyDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind is detected.
   */
  private MarketBuyDetailActivity.ViewHolder target;

  /**
   * Every lookup searches only inside source, the inflated header view passed in by the holder's
   * constructor, so every id listed here must exist in that layout.
   */
  public MarketBuyDetailActivity$ViewHolder_ViewBinding(MarketBuyDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view is not of the given
    // class. The quoted field text is used only to name the field in that error.
    target.ivHeaderMbdLogo = Utils.findRequiredViewAsType(source, R.id.iv_header_mbd_logo, "field 'ivHeaderMbdLogo'", ImageView.class);
    target.ivHeaderMbdAvatar = Utils.findRequiredViewAsType(source, R.id.iv_header_mbd_avatar, "field 'ivHeaderMbdAvatar'", ImageView.class);
    target.ivHeaderMbdPlus = Utils.findRequiredViewAsType(source, R.id.iv_header_mbd_plus, "field 'ivHeaderMbdPlus'", ImageView.class);
    target.tvHeaderMbdUserName = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_user_name, "field 'tvHeaderMbdUserName'", TextView.class);
    target.tvHeaderMbdAddress = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_address, "field 'tvHeaderMbdAddress'", TextView.class);
    target.tvHeaderMbdName = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_name, "field 'tvHeaderMbdName'", TextView.class);
    target.tvHeaderMbdPrice = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_price, "field 'tvHeaderMbdPrice'", TextView.class);
    target.tvHeaderMbdDate = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_date, "field 'tvHeaderMbdDate'", TextView.class);
    target.tvHeaderMbdExp = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_exp, "field 'tvHeaderMbdExp'", TextView.class);
    target.tvHeaderMbdCount = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_count, "field 'tvHeaderMbdCount'", TextView.class);
    target.tvHeaderMbdCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_check_count, "field 'tvHeaderMbdCheckCount'", TextView.class);
    target.clHeaderMbdInfo = Utils.findRequiredViewAsType(source, R.id.cl_header_mbd_info, "field 'clHeaderMbdInfo'", ConstraintLayout.class);
    target.tvHeaderMbdBrand = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_brand, "field 'tvHeaderMbdBrand'", TextView.class);
    target.tvHeaderMbdDesc = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_desc, "field 'tvHeaderMbdDesc'", TextView.class);
    target.llHeaderMbdRecommend = Utils.findRequiredViewAsType(source, R.id.ll_header_mbd_recommend, "field 'llHeaderMbdRecommend'", LinearLayout.class);
    target.llHeaderMbdOrderTip = Utils.findRequiredViewAsType(source, R.id.ll_header_mbd_order_tip, "field 'llHeaderMbdOrderTip'", LinearLayout.class);
    target.tvHeaderMbdStatus = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_status, "field 'tvHeaderMbdStatus'", TextView.class);
    target.tvHeaderMbdOrderTipLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_order_tip_left, "field 'tvHeaderMbdOrderTipLeft'", TextView.class);
    target.tvHeaderMbdOrderTipRight = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_order_tip_right, "field 'tvHeaderMbdOrderTipRight'", TextView.class);
    target.tvHeaderMbdRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_header_mbd_recommend_tip, "field 'tvHeaderMbdRecommendTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the holder into a local first so the field can be cleared before the views are
    // released.
    MarketBuyDetailActivity.ViewHolder target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the header views. This list mirrors
    // the assignments in the constructor and must be kept in step with it.
    target.ivHeaderMbdLogo = null;
    target.ivHeaderMbdAvatar = null;
    target.ivHeaderMbdPlus = null;
    target.tvHeaderMbdUserName = null;
    target.tvHeaderMbdAddress = null;
    target.tvHeaderMbdName = null;
    target.tvHeaderMbdPrice = null;
    target.tvHeaderMbdDate = null;
    target.tvHeaderMbdExp = null;
    target.tvHeaderMbdCount = null;
    target.tvHeaderMbdCheckCount = null;
    target.clHeaderMbdInfo = null;
    target.tvHeaderMbdBrand = null;
    target.tvHeaderMbdDesc = null;
    target.llHeaderMbdRecommend = null;
    target.llHeaderMbdOrderTip = null;
    target.tvHeaderMbdStatus = null;
    target.tvHeaderMbdOrderTipLeft = null;
    target.tvHeaderMbdOrderTipRight = null;
    target.tvHeaderMbdRecommendTip = null;
  }
}
