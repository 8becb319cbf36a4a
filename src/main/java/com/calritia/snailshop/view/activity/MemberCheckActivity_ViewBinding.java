/*
 * Connects MemberCheckActivity's annotated view fields and its onViewClicked handler to the
 * inflated layout, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by id, assigns the typed fields on the target, and attaches debouncing click listeners that all
 * forward to onViewClicked. unbind later reverses all of this. Every view given a listener is also
 * kept in a field here so unbind can detach it, which is why two rows with no activity field still
 * get their own reference.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private MemberCheckActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove those listeners.
   */
  private View titleLeftView;
  private View tvRefuseView;
  private View tvReceiveView;
  private View clerkView;
  private View memberView;

  public MemberCheckActivity_ViewBinding(MemberCheckActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MemberCheckActivity_ViewBinding(final MemberCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs. This stops a rapid double tap from calling onViewClicked twice, for example sending
    // option twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivMemberCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_member_check_wx, "field 'ivMemberCheckWx'", ImageView.class);
    target.tvMemberCheckTel = Utils.findRequiredViewAsType(source, R.id.tv_member_check_tel, "field 'tvMemberCheckTel'", TextView.class);
    target.tvMemberCheckPetName = Utils.findRequiredViewAsType(source, R.id.tv_member_check_pet_name, "field 'tvMemberCheckPetName'", TextView.class);
    target.tvMemberCheckPetSex = Utils.findRequiredViewAsType(source, R.id.tv_member_check_pet_sex, "field 'tvMemberCheckPetSex'", TextView.class);
    target.tvMemberCheckPetType = Utils.findRequiredViewAsType(source, R.id.tv_member_check_pet_type, "field 'tvMemberCheckPetType'", TextView.class);
    target.tvMemberCheckPetCategory = Utils.findRequiredViewAsType(source, R.id.tv_member_check_pet_category, "field 'tvMemberCheckPetCategory'", TextView.class);
    target.tvMemberCheckComeWay = Utils.findRequiredViewAsType(source, R.id.tv_member_check_come_way, "field 'tvMemberCheckComeWay'", TextView.class);
    target.tvMemberCheckClerk = Utils.findRequiredViewAsType(source, R.id.tv_member_check_clerk, "field 'tvMemberCheckClerk'", TextView.class);
    target.tvMemberCheckMember = Utils.findRequiredViewAsType(source, R.id.tv_member_check_member, "field 'tvMemberCheckMember'", TextView.class);
    // The refuse and accept buttons are bound both as fields, which resetStatus toggles, and as
    // click sources.
    view = Utils.findRequiredView(source, R.id.tv_member_check_refuse, "field 'tvMemberCheckRefuse' and method 'onViewClicked'");
    target.tvMemberCheckRefuse = Utils.castView(view, R.id.tv_member_check_refuse, "field 'tvMemberCheckRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_check_receive, "field 'tvMemberCheckReceive' and method 'onViewClicked'");
    target.tvMemberCheckReceive = Utils.castView(view, R.id.tv_member_check_receive, "field 'tvMemberCheckReceive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMemberCheckOptionArea = Utils.findRequiredViewAsType(source, R.id.ll_member_check_option_area, "field 'llMemberCheckOptionArea'", LinearLayout.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    // The clerk and member rows are bound only for clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_member_check_clerk, "method 'onViewClicked'");
    clerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_check_member, "method 'onViewClicked'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberCheckActivity target = this.target;
    // A second unbind throws rather than passing silently, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; any later read of them in the
    // activity sees null.
    target.titleLeft = null;
    target.titleName = null;
    target.ivMemberCheckWx = null;
    target.tvMemberCheckTel = null;
    target.tvMemberCheckPetName = null;
    target.tvMemberCheckPetSex = null;
    target.tvMemberCheckPetType = null;
    target.tvMemberCheckPetCategory = null;
    target.tvMemberCheckComeWay = null;
    target.tvMemberCheckClerk = null;
    target.tvMemberCheckMember = null;
    target.tvMemberCheckRefuse = null;
    target.tvMemberCheckReceive = null;
    target.llMemberCheckOptionArea = null;
    target.titleSubtitle = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    clerkView.setOnClickListener(null);
    clerkView = null;
    memberView.setOnClickListener(null);
    memberView = null;
  }
}
