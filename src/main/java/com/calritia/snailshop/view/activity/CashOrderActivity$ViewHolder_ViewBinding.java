/*
 * Binds the header views of the cash order list to the fields of a CashOrderActivity.ViewHolder
 * and later releases them. The constructor looks up each required view by id inside the given
 * source view and casts it to the declared type, failing with an exception that names the field if
 * a view is missing or of another type. unbind clears the stored target first and then nulls every
 * field it assigned. The binding is single use: once unbind has run, calling it again throws
 * IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CashOrderActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the header holder only between construction and unbind; null afterwards means the
   * bindings are already cleared.
   */
  private CashOrderActivity.ViewHolder target;

  /**
   * source must be the inflated header layout; all seventeen ids are required, so a layout lacking
   * any of them fails here instead of leaving a null field.
   */
  public CashOrderActivity$ViewHolder_ViewBinding(CashOrderActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to the class given as the last argument, which must match the field's
    // declared type, for example TextView for the customer type label and RecyclerView for the
    // notice list.
    target.tvHeaderCoType = Utils.findRequiredViewAsType(source, R.id.tv_header_co_type, "field 'tvHeaderCoType'", TextView.class);
    target.tvHeaderCoScan = Utils.findRequiredViewAsType(source, R.id.tv_header_co_scan, "field 'tvHeaderCoScan'", TextView.class);
    target.tvHeaderCoVip = Utils.findRequiredViewAsType(source, R.id.tv_header_co_vip, "field 'tvHeaderCoVip'", TextView.class);
    target.rlHeaderCoVip = Utils.findRequiredViewAsType(source, R.id.rl_header_co_vip, "field 'rlHeaderCoVip'", RelativeLayout.class);
    target.tvHeaderCoSanke = Utils.findRequiredViewAsType(source, R.id.tv_header_co_sanke, "field 'tvHeaderCoSanke'", TextView.class);
    target.llHeaderCoChoose = Utils.findRequiredViewAsType(source, R.id.ll_header_co_choose, "field 'llHeaderCoChoose'", LinearLayout.class);
    target.tvHeaderCoName = Utils.findRequiredViewAsType(source, R.id.tv_header_co_name, "field 'tvHeaderCoName'", TextView.class);
    target.ivHeaderCoName = Utils.findRequiredViewAsType(source, R.id.iv_header_co_name, "field 'ivHeaderCoName'", ImageView.class);
    target.llHeaderCoName = Utils.findRequiredViewAsType(source, R.id.ll_header_co_name, "field 'llHeaderCoName'", LinearLayout.class);
    target.tvHeaderCoCard = Utils.findRequiredViewAsType(source, R.id.tv_header_co_card, "field 'tvHeaderCoCard'", TextView.class);
    target.tvHeaderCoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_header_co_discount, "field 'tvHeaderCoDiscount'", TextView.class);
    target.ivHeaderCoPsw = Utils.findRequiredViewAsType(source, R.id.iv_header_co_psw, "field 'ivHeaderCoPsw'", ImageView.class);
    target.tvHeaderCoBalance = Utils.findRequiredViewAsType(source, R.id.tv_header_co_balance, "field 'tvHeaderCoBalance'", TextView.class);
    target.tvHeaderCoPoint = Utils.findRequiredViewAsType(source, R.id.tv_header_co_point, "field 'tvHeaderCoPoint'", TextView.class);
    target.tvHeaderCoSwitch = Utils.findRequiredViewAsType(source, R.id.tv_header_co_switch, "field 'tvHeaderCoSwitch'", TextView.class);
    target.rvHeaderCoNotice = Utils.findRequiredViewAsType(source, R.id.rv_header_co_notice, "field 'rvHeaderCoNotice'", RecyclerView.class);
    target.llHeaderCoMember = Utils.findRequiredViewAsType(source, R.id.ll_header_co_member, "field 'llHeaderCoMember'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashOrderActivity.ViewHolder target = this.target;
    // Reading the target into a local and clearing the field before the fields are nulled makes a
    // repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seventeen fields in the same order they were assigned, releasing the holder's
    // references to the header views.
    target.tvHeaderCoType = null;
    target.tvHeaderCoScan = null;
    target.tvHeaderCoVip = null;
    target.rlHeaderCoVip = null;
    target.tvHeaderCoSanke = null;
    target.llHeaderCoChoose = null;
    target.tvHeaderCoName = null;
    target.ivHeaderCoName = null;
    target.llHeaderCoName = null;
    target.tvHeaderCoCard = null;
    target.tvHeaderCoDiscount = null;
    target.ivHeaderCoPsw = null;
    target.tvHeaderCoBalance = null;
    target.tvHeaderCoPoint = null;
    target.tvHeaderCoSwitch = null;
    target.rvHeaderCoNotice = null;
    target.llHeaderCoMember = null;
  }
}
