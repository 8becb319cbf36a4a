/*
 * Wires a MemberCouponLogActivity to its layout. The constructor looks up every required view
 * under a root, casts it and assigns it to the activity's field. For the back button and the three
 * history tabs it also stores the view and attaches a debouncing listener that calls
 * target.onViewClicked. unbind nulls the activity's fields, detaches those four listeners and
 * throws if the binding has already been cleared.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberCouponLogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to reject a second call.
   */
  private MemberCouponLogActivity target;

  /**
   * These four clickable views are kept apart from the activity's fields so their listeners can
   * still be removed in unbind.
   */
  private View titleLeftView;

  private View tvMemberCouponLogUsedView;

  private View tvMemberCouponLogOutOfDateView;

  private View tvMemberCouponLogDeletedView;

  /**
   * Searches from the window's decor view, so the activity must already have its content view set
   * or the lookups throw.
   */
  public MemberCouponLogActivity_ViewBinding(MemberCouponLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCouponLogActivity_ViewBinding(final MemberCouponLogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // All four listeners feed the single onViewClicked method, which tells the back button and
    // tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A missing id or a view of the wrong type throws at bind time, with the given description in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_member_coupon_log_used, "field 'tvMemberCouponLogUsed' and method 'onViewClicked'");
    target.tvMemberCouponLogUsed = Utils.castView(view, R.id.tv_member_coupon_log_used, "field 'tvMemberCouponLogUsed'", TextView.class);
    tvMemberCouponLogUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_coupon_log_out_of_date, "field 'tvMemberCouponLogOutOfDate' and method 'onViewClicked'");
    target.tvMemberCouponLogOutOfDate = Utils.castView(view, R.id.tv_member_coupon_log_out_of_date, "field 'tvMemberCouponLogOutOfDate'", TextView.class);
    tvMemberCouponLogOutOfDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_coupon_log_deleted, "field 'tvMemberCouponLogDeleted' and method 'onViewClicked'");
    target.tvMemberCouponLogDeleted = Utils.castView(view, R.id.tv_member_coupon_log_deleted, "field 'tvMemberCouponLogDeleted'", TextView.class);
    tvMemberCouponLogDeletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The filter row, the list and the refresh layout have no click handlers here, so only their
    // fields are set.
    target.llMemberCouponLogFilter = Utils.findRequiredViewAsType(source, R.id.ll_member_coupon_log_filter, "field 'llMemberCouponLogFilter'", LinearLayout.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MemberCouponLogActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.titleLeft = null;
    target.titleName = null;
    target.tvMemberCouponLogUsed = null;
    target.tvMemberCouponLogOutOfDate = null;
    target.tvMemberCouponLogDeleted = null;
    target.llMemberCouponLogFilter = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // The listeners reference target, so detaching them stops the views from keeping the activity
    // reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvMemberCouponLogUsedView.setOnClickListener(null);
    tvMemberCouponLogUsedView = null;
    tvMemberCouponLogOutOfDateView.setOnClickListener(null);
    tvMemberCouponLogOutOfDateView = null;
    tvMemberCouponLogDeletedView.setOnClickListener(null);
    tvMemberCouponLogDeletedView = null;
  }
}
