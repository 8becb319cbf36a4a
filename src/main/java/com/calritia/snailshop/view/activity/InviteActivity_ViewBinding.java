/*
 * Connects InviteActivity's layout views to its fields and sends taps on four of them to its
 * onViewClicked handler. The two-argument constructor looks up each id in the source view and
 * assigns the result to the matching field, with a lookup failure naming the binding that needed
 * the id. It keeps its own references to the four clickable views so unbind can detach their
 * listeners. unbind clears all of this and may be called once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public   class InviteActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a binding records that it has
   * already been cleared.
   */
  private InviteActivity target;

  /**
   * These hold the views that carry click listeners, only so unbind can remove the listeners.
   * titleLeftView has no counterpart field on the activity.
   */
  private View titleRightView;
  private View tvInviteCodeView;
  private View tvInviteSubmitView;
  private View titleLeftView;

  /**
   * Searches the window's decor view, so every id is looked up across the whole activity layout.
   * That layout must already be in the window or the required lookups fail.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // The description names both the field and the handler, so a missing title_right reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    // An untyped lookup followed by castView, rather than one typed lookup, because the same View
    // object is also kept in titleRightView for listener removal.
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Debouncing collapses a burst of rapid taps into a single call to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same onViewClicked with the tapped view, so the activity has
        // to tell them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvInviteStep = Utils.findRequiredViewAsType(source, R.id.rv_invite_step, "field 'rvInviteStep'", RecyclerView.class);
    target.ivInviteTop = Utils.findRequiredViewAsType(source, R.id.iv_invite_top, "field 'ivInviteTop'", ImageView.class);
    target.tvInviteTopTip = Utils.findRequiredViewAsType(source, R.id.tv_invite_top_tip, "field 'tvInviteTopTip'", TextView.class);
    target.tvInviteReward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tvInviteReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode' and method 'onViewClicked'");
    target.tvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    tvInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvInviteCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_tip, "field 'tvInviteCodeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_submit, "field 'tvInviteSubmit' and method 'onViewClicked'");
    target.tvInviteSubmit = Utils.castView(view, R.id.tv_invite_submit, "field 'tvInviteSubmit'", TextView.class);
    tvInviteSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_left is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any repeated call stops at the check above.
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.rvInviteStep = null;
    target.ivInviteTop = null;
    target.tvInviteTopTip = null;
    target.tvInviteReward = null;
    target.tvInviteCode = null;
    target.tvInviteCodeTip = null;
    target.tvInviteSubmit = null;

    // The listeners are detached as well as the references dropped, so these views stop holding
    // listeners that point back to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvInviteCodeView.setOnClickListener(null);
    tvInviteCodeView = null;
    tvInviteSubmitView.setOnClickListener(null);
    tvInviteSubmitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
