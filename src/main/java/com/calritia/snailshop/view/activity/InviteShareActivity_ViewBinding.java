/*
 * Assigns InviteShareActivity's nine view fields by id and routes taps on title_right,
 * tv_invite_share_submit and title_left to its onViewClicked(View) handler. The handler branches
 * on the view id. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public   class InviteShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, and a second unbind relies on that to
   * throw.
   */
  private InviteShareActivity target;

  /**
   * These are held only for removing listeners in unbind. titleLeftView has no field on the
   * activity.
   */
  private View titleRightView;
  private View tvInviteShareSubmitView;
  private View titleLeftView;

  public InviteShareActivity_ViewBinding(InviteShareActivity target) {
    // The decor view is searched, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public InviteShareActivity_ViewBinding(final InviteShareActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    // The view is cast separately because the same untyped View is stored in titleRightView.
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the tapped view, so onViewClicked picks its action by id.
        target.onViewClicked(clickedView);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.ivInviteShareAvatar = Utils.findRequiredViewAsType(source, R.id.iv_invite_share_avatar, "field 'ivInviteShareAvatar'", ImageView.class);
    target.tvInviteShareName = Utils.findRequiredViewAsType(source, R.id.tv_invite_share_name, "field 'tvInviteShareName'", TextView.class);
    target.tvInviteShareDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_share_desc, "field 'tvInviteShareDesc'", TextView.class);
    target.ivInviteShareQr = Utils.findRequiredViewAsType(source, R.id.iv_invite_share_qr, "field 'ivInviteShareQr'", ImageView.class);
    // The card is stored so the activity can capture it as the share image.
    target.cvInviteShareCard = Utils.findRequiredViewAsType(source, R.id.cv_invite_share_card, "field 'cvInviteShareCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_share_submit, "field 'tvInviteShareSubmit' and method 'onViewClicked'");
    target.tvInviteShareSubmit = Utils.castView(view, R.id.tv_invite_share_submit, "field 'tvInviteShareSubmit'", TextView.class);
    tvInviteShareSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_left is bound only for its click, which the activity turns into a back press.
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
    InviteShareActivity target = this.target;
    // A repeated unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.ivInviteShareAvatar = null;
    target.tvInviteShareName = null;
    target.tvInviteShareDesc = null;
    target.ivInviteShareQr = null;
    target.cvInviteShareCard = null;
    target.tvInviteShareSubmit = null;

    // The listeners are detached so these views no longer reference the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvInviteShareSubmitView.setOnClickListener(null);
    tvInviteShareSubmitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
