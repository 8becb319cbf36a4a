/*
 * Connects a MemberCouponActivity to its inflated layout. The constructor finds each required view
 * by id under a root view, casts it to the field's type and stores it on the activity. For the six
 * clickable views it also keeps its own reference and installs a listener that forwards the click
 * to target.onViewClicked. unbind undoes all of this by clearing the activity's fields and
 * detaching the listeners, and it may run only once per binding because it sets target to null.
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

public class MemberCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private MemberCouponActivity target;

  /**
   * Each clickable view is held here as well as in the activity's field, so unbind can still
   * detach its listener after the activity's fields have been nulled.
   */
  private View titleLeftView;

  private View tvMemberCouponAllView;

  private View tvMemberCouponAllCanUseView;

  private View tvMemberCouponStoreView;

  private View tvMemberCouponWindowView;

  private View titleRightView;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity has
   * set its content view; otherwise the first required lookup throws.
   */
  public MemberCouponActivity_ViewBinding(MemberCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCouponActivity_ViewBinding(final MemberCouponActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only to build the error message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // ButterKnife's debouncing listener lets one click through and drops further clicks on any
    // debounced view until the main thread re-enables clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The list and the refresh layout get no click listener, so unbind needs no separate reference
    // to them.
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_member_coupon_all, "field 'tvMemberCouponAll' and method 'onViewClicked'");
    target.tvMemberCouponAll = Utils.castView(view, R.id.tv_member_coupon_all, "field 'tvMemberCouponAll'", TextView.class);
    tvMemberCouponAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_coupon_all_can_use, "field 'tvMemberCouponAllCanUse' and method 'onViewClicked'");
    target.tvMemberCouponAllCanUse = Utils.castView(view, R.id.tv_member_coupon_all_can_use, "field 'tvMemberCouponAllCanUse'", TextView.class);
    tvMemberCouponAllCanUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_coupon_store, "field 'tvMemberCouponStore' and method 'onViewClicked'");
    target.tvMemberCouponStore = Utils.castView(view, R.id.tv_member_coupon_store, "field 'tvMemberCouponStore'", TextView.class);
    tvMemberCouponStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_coupon_window, "field 'tvMemberCouponWindow' and method 'onViewClicked'");
    target.tvMemberCouponWindow = Utils.castView(view, R.id.tv_member_coupon_window, "field 'tvMemberCouponWindow'", TextView.class);
    tvMemberCouponWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMemberCouponFilter = Utils.findRequiredViewAsType(source, R.id.ll_member_coupon_filter, "field 'llMemberCouponFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberCouponActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields removes the activity's references to the view tree.
    target.titleLeft = null;
    target.titleName = null;
    target.titleSubtitle = null;
    target.titleRight = null;
    target.rvSimple = null;
    target.srlSimple = null;
    target.tvMemberCouponAll = null;
    target.tvMemberCouponAllCanUse = null;
    target.tvMemberCouponStore = null;
    target.tvMemberCouponWindow = null;
    target.llMemberCouponFilter = null;

    // Each listener captures target, so removing it breaks the link from the views back to the
    // activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvMemberCouponAllView.setOnClickListener(null);
    tvMemberCouponAllView = null;
    tvMemberCouponAllCanUseView.setOnClickListener(null);
    tvMemberCouponAllCanUseView = null;
    tvMemberCouponStoreView.setOnClickListener(null);
    tvMemberCouponStoreView = null;
    tvMemberCouponWindowView.setOnClickListener(null);
    tvMemberCouponWindowView = null;
  }
}
