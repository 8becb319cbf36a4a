/*
 * Binds the footer views of the cash order list to the fields of a CashOrderActivity.Footer and
 * later releases them. The constructor looks up each required view by id inside the given source
 * view and casts it to the field's type. unbind drops the target and nulls every field it set, so
 * the footer holder no longer points at the views. unbind can succeed only once per binding; a
 * second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CashOrderActivity$Footer_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CashOrderActivity.Footer target;

  /**
   * Every lookup searches inside source, so source must be the inflated footer layout and must
   * contain all twelve ids.
   */
  public CashOrderActivity$Footer_ViewBinding(CashOrderActivity.Footer target, View source) {
    this.target = target;

    // The quoted field name is used in the exception when the id is missing or the view has
    // another type, so a mismatched layout fails here at bind time rather than later as a null
    // field.
    target.rvFcoGiftProduct = Utils.findRequiredViewAsType(source, R.id.rv_fco_gift_product, "field 'rvFcoGiftProduct'", RecyclerView.class);
    target.ivFcoFullSubArrow = Utils.findRequiredViewAsType(source, R.id.iv_fco_full_sub_arrow, "field 'ivFcoFullSubArrow'", ImageView.class);
    target.tvFcoFullSubContent = Utils.findRequiredViewAsType(source, R.id.tv_fco_full_sub_content, "field 'tvFcoFullSubContent'", TextView.class);
    target.llFcoFosterCareArrears = Utils.findRequiredViewAsType(source, R.id.ll_fco_foster_care_arrears, "field 'llFcoFosterCareArrears'", LinearLayout.class);
    target.tvFcoFosterCareArrears = Utils.findRequiredViewAsType(source, R.id.tv_fco_foster_care_arrears, "field 'tvFcoFosterCareArrears'", TextView.class);
    target.clFcoFullSub = Utils.findRequiredViewAsType(source, R.id.cl_fco_full_sub, "field 'clFcoFullSub'", ConstraintLayout.class);
    target.ivFcoFullSendArrow = Utils.findRequiredViewAsType(source, R.id.iv_fco_full_send_arrow, "field 'ivFcoFullSendArrow'", ImageView.class);
    target.tvFcoFullSendContent = Utils.findRequiredViewAsType(source, R.id.tv_fco_full_send_content, "field 'tvFcoFullSendContent'", TextView.class);
    target.clFcoFullSend = Utils.findRequiredViewAsType(source, R.id.cl_fco_full_send, "field 'clFcoFullSend'", ConstraintLayout.class);
    target.ivFcoCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_fco_coupon_arrow, "field 'ivFcoCouponArrow'", ImageView.class);
    target.tvFcoCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_fco_coupon_content, "field 'tvFcoCouponContent'", TextView.class);
    target.clFcoCoupon = Utils.findRequiredViewAsType(source, R.id.cl_fco_coupon, "field 'clFcoCoupon'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CashOrderActivity.Footer target = this.target;
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind finds null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twelve fields the constructor assigned, dropping the holder's references to
    // the footer views.
    target.rvFcoGiftProduct = null;
    target.ivFcoFullSubArrow = null;
    target.tvFcoFullSubContent = null;
    target.llFcoFosterCareArrears = null;
    target.tvFcoFosterCareArrears = null;
    target.clFcoFullSub = null;
    target.ivFcoFullSendArrow = null;
    target.tvFcoFullSendContent = null;
    target.clFcoFullSend = null;
    target.ivFcoCouponArrow = null;
    target.tvFcoCouponContent = null;
    target.clFcoCoupon = null;
  }
}
