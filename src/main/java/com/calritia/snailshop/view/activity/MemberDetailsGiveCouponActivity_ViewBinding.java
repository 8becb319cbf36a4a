/*
 * Binds MemberDetailsGiveCouponActivity's nine view fields from a root view and routes taps on the
 * confirm button and on the title's left view to the activity's onViewClicked. unbind nulls those
 * fields and removes both listeners. It can run once, since a second call finds target null and
 * throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberDetailsGiveCouponActivity_ViewBinding implements Unbinder {
  private MemberDetailsGiveCouponActivity target;

  private View btnMdcConfirmView;

  private View titleLeftView;

  /**
   * Looks ids up under the window's decor view, so it must run after the activity's content view
   * is set.
   */
  public MemberDetailsGiveCouponActivity_ViewBinding(MemberDetailsGiveCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailsGiveCouponActivity_ViewBinding(final MemberDetailsGiveCouponActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMdcMemberName = Utils.findRequiredViewAsType(source, R.id.tv_mdc_member_name, "field 'tvMdcMemberName'", TextView.class);
    target.tvMdcCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_mdc_coupon_title, "field 'tvMdcCouponTitle'", TextView.class);
    target.tvMdcCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_mdc_coupon_desc, "field 'tvMdcCouponDesc'", TextView.class);
    target.edMdcNum = Utils.findRequiredViewAsType(source, R.id.ed_mdc_num, "field 'edMdcNum'", EditText.class);
    target.tvMdcMemberCardType = Utils.findRequiredViewAsType(source, R.id.tv_mdc_member_card_type, "field 'tvMdcMemberCardType'", TextView.class);
    target.tvMdcMemberBalance = Utils.findRequiredViewAsType(source, R.id.tv_mdc_member_balance, "field 'tvMdcMemberBalance'", TextView.class);
    target.rvMdcCoupons = Utils.findRequiredViewAsType(source, R.id.rv_mdc_coupons, "field 'rvMdcCoupons'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The confirm button is both a field and a click source, so it is found untyped, then cast,
    // then saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_mdc_confirm, "field 'btnMdcConfirm' and method 'onViewClicked'");
    target.btnMdcConfirm = Utils.castView(view, R.id.btn_mdc_confirm, "field 'btnMdcConfirm'", Button.class);
    btnMdcConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left has no field in the activity, so the view is held only here. Its description
    // names just the method, which is what an exception would show if the id were missing.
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
    MemberDetailsGiveCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMdcMemberName = null;
    target.tvMdcCouponTitle = null;
    target.tvMdcCouponDesc = null;
    target.edMdcNum = null;
    target.tvMdcMemberCardType = null;
    target.tvMdcMemberBalance = null;
    target.rvMdcCoupons = null;
    target.titleName = null;
    target.btnMdcConfirm = null;

    // Listeners come off through the saved views, because the target's fields are already null and
    // title_left never had a field.
    btnMdcConfirmView.setOnClickListener(null);
    btnMdcConfirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
