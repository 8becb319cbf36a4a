/*
 * Fills the eighteen view fields of the activity's nested Header by looking each id up under the
 * source view passed in. It attaches no listeners, so unbind only nulls the same eighteen fields
 * and marks the binding cleared. A missing id or a view of the wrong class makes the constructor
 * throw, naming the field in the message. There is a single constructor and it needs an explicit
 * source.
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

public class MemberOrderNewActivity$Header_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the fields were already released.
   */
  private MemberOrderNewActivity.Header target;

  /**
   * Unlike the activity bindings, there is no constructor that falls back to a window's decor
   * view. The caller must pass a view that contains every one of these ids.
   */
  public MemberOrderNewActivity$Header_ViewBinding(MemberOrderNewActivity.Header target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so an id that exists but belongs to a different
    // view class also fails here.
    target.ivNewMemberOrderHeade = Utils.findRequiredViewAsType(source, R.id.iv_new_member_order_heade, "field 'ivNewMemberOrderHeade'", ImageView.class);
    target.tvNewMemberOrderName = Utils.findRequiredViewAsType(source, R.id.tv_new_member_order_name, "field 'tvNewMemberOrderName'", TextView.class);
    target.tvNewMemberOrderPhoe = Utils.findRequiredViewAsType(source, R.id.tv_new_member_order_phoe, "field 'tvNewMemberOrderPhoe'", TextView.class);
    target.tvNewMemberOrderBalance = Utils.findRequiredViewAsType(source, R.id.tv_new_member_order_balance, "field 'tvNewMemberOrderBalance'", TextView.class);
    target.rlNewMemberOrderMember = Utils.findRequiredViewAsType(source, R.id.rl_new_member_order_member, "field 'rlNewMemberOrderMember'", RelativeLayout.class);
    target.ivNewMemberOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_new_member_order_arrow, "field 'ivNewMemberOrderArrow'", ImageView.class);
    target.llNewMemberOrderSanKe = Utils.findRequiredViewAsType(source, R.id.ll_new_member_order_sanKe, "field 'llNewMemberOrderSanKe'", LinearLayout.class);
    target.rvNewMemberOrderHeader = Utils.findRequiredViewAsType(source, R.id.rv_new_member_order_header, "field 'rvNewMemberOrderHeader'", RecyclerView.class);
    target.rvNewMemberOrderHeaderActivities = Utils.findRequiredViewAsType(source, R.id.rv_new_member_order_header_activities, "field 'rvNewMemberOrderHeaderActivities'", RecyclerView.class);
    target.llNewMemberOrderFosterCareArrears = Utils.findRequiredViewAsType(source, R.id.ll_new_member_order_foster_care_arrears, "field 'llNewMemberOrderFosterCareArrears'", LinearLayout.class);
    target.tvNewMemberOrderFosterCareArrears = Utils.findRequiredViewAsType(source, R.id.tv_new_member_order_foster_care_arrears, "field 'tvNewMemberOrderFosterCareArrears'", TextView.class);
    target.llNewMemberOrderType = Utils.findRequiredViewAsType(source, R.id.ll_new_member_order_type, "field 'llNewMemberOrderType'", LinearLayout.class);
    target.tvNewMemberOrderType = Utils.findRequiredViewAsType(source, R.id.tv_new_member_order_type, "field 'tvNewMemberOrderType'", TextView.class);
    target.ivNewMemberOrderType = Utils.findRequiredViewAsType(source, R.id.iv_new_member_order_type, "field 'ivNewMemberOrderType'", ImageView.class);
    // Fetched with findRequiredView and no cast, so any view class is accepted for this id.
    target.viewHeaderDiliver = Utils.findRequiredView(source, R.id.view_header_diliver, "field 'viewHeaderDiliver'");
    target.llNewMemberOrderOutKind = Utils.findRequiredViewAsType(source, R.id.ll_new_member_order_out_kind, "field 'llNewMemberOrderOutKind'", LinearLayout.class);
    target.tvNewMemberOrderOutKind = Utils.findRequiredViewAsType(source, R.id.tv_new_member_order_out_kind, "field 'tvNewMemberOrderOutKind'", TextView.class);
    target.ivNewMemberOrderOutKind = Utils.findRequiredViewAsType(source, R.id.iv_new_member_order_out_kind, "field 'ivNewMemberOrderOutKind'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberOrderNewActivity.Header target = this.target;
    // Checking and clearing target before touching the fields makes a second unbind throw instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the Header's references to the found views, so it no longer holds
    // them after unbind.
    target.ivNewMemberOrderHeade = null;
    target.tvNewMemberOrderName = null;
    target.tvNewMemberOrderPhoe = null;
    target.tvNewMemberOrderBalance = null;
    target.rlNewMemberOrderMember = null;
    target.ivNewMemberOrderArrow = null;
    target.llNewMemberOrderSanKe = null;
    target.rvNewMemberOrderHeader = null;
    target.rvNewMemberOrderHeaderActivities = null;
    target.llNewMemberOrderFosterCareArrears = null;
    target.tvNewMemberOrderFosterCareArrears = null;
    target.llNewMemberOrderType = null;
    target.tvNewMemberOrderType = null;
    target.ivNewMemberOrderType = null;
    target.viewHeaderDiliver = null;
    target.llNewMemberOrderOutKind = null;
    target.tvNewMemberOrderOutKind = null;
    target.ivNewMemberOrderOutKind = null;
  }
}
