/*
 * Binds the header views of the group-buy detail screen into a FightGroupDetailActivity.Header
 * holder, and later clears them. The constructor looks up each view by id under the given root and
 * stores it on the holder. unbind drops its own reference to the holder first and then nulls every
 * holder field, so the views are no longer reachable through it. Each binding can be unbound only
 * once, because a second call finds no target and throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FightGroupDetailActivity$Header_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, and that null is what marks the binding as
   * cleared.
   */
  private FightGroupDetailActivity.Header target;

  @UiThread
  public FightGroupDetailActivity$Header_ViewBinding(FightGroupDetailActivity.Header target,
      View source) {
    // Kept so that unbind can reach the same holder later.
    this.target = target;

    // Each lookup fails if the id is missing under source or the view has a different type. The
    // quoted text names the field in that failure message.
    target.clFgDetailHead = Utils.findRequiredViewAsType(source, R.id.cl_fg_detail_head, "field 'clFgDetailHead'", ConstraintLayout.class);
    target.ivFgDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fg_detail_avatar, "field 'ivFgDetailAvatar'", ImageView.class);
    target.ivFgDetailOwn = Utils.findRequiredViewAsType(source, R.id.iv_fg_detail_own, "field 'ivFgDetailOwn'", ImageView.class);
    target.tvFgDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_fg_detail_title, "field 'tvFgDetailTitle'", TextView.class);
    target.tvFgDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_fg_detail_price, "field 'tvFgDetailPrice'", TextView.class);
    target.tvFgDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_fg_detail_old_price, "field 'tvFgDetailOldPrice'", TextView.class);
    target.tvFgDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_detail_count, "field 'tvFgDetailCount'", TextView.class);
    target.tvFgDetailCommissionTip = Utils.findRequiredViewAsType(source, R.id.tv_fg_detail_commission_tip, "field 'tvFgDetailCommissionTip'", TextView.class);
    target.tvFgDetailCommission = Utils.findRequiredViewAsType(source, R.id.tv_fg_detail_commission, "field 'tvFgDetailCommission'", TextView.class);
    target.tvFgDetailPersonTip = Utils.findRequiredViewAsType(source, R.id.tv_fg_detail_person_tip, "field 'tvFgDetailPersonTip'", TextView.class);
    target.rvFgDetailProducts = Utils.findRequiredViewAsType(source, R.id.rv_fg_detail_products, "field 'rvFgDetailProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FightGroupDetailActivity.Header target = this.target;
    // A second unbind call finds the target already null and throws here, so callers must unbind
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive the header view tree without keeping those views
    // reachable.
    target.clFgDetailHead = null;
    target.ivFgDetailAvatar = null;
    target.ivFgDetailOwn = null;
    target.tvFgDetailTitle = null;
    target.tvFgDetailPrice = null;
    target.tvFgDetailOldPrice = null;
    target.tvFgDetailCount = null;
    target.tvFgDetailCommissionTip = null;
    target.tvFgDetailCommission = null;
    target.tvFgDetailPersonTip = null;
    target.rvFgDetailProducts = null;
  }
}
