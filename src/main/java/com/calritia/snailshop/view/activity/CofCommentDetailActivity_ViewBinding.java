/*
 * Binds CofCommentDetailActivity's title, comment list, refresh layout, comment bar, avatar and
 * more-options group from a root view. Clicks on the comment entry, the more, share, zan and col
 * icons, and title_left all go to the single onViewClicked(View), which receives the tapped view.
 * unbind clears the twelve fields and removes the six listeners, and a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CofCommentDetailActivity_ViewBinding implements Unbinder {
  private CofCommentDetailActivity target;

  /**
   * Each of these keeps a clicked view so unbind can remove its listener. title_left has no
   * activity field, so this is the only reference to it.
   */
  private View viewEdCofCdComment;

  private View viewIvCofCdCommentMore;

  private View viewIvCofCdCommentShare;

  private View viewIvCofCdCommentZan;

  private View viewIvCofCdCommentCol;

  private View viewTitleLeft;

  public CofCommentDetailActivity_ViewBinding(CofCommentDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CofCommentDetailActivity_ViewBinding(final CofCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description when the id is absent or the view
    // has another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvCofCdComments = Utils.findRequiredViewAsType(source, R.id.rv_cof_cd_comments, "field 'rvCofCdComments'", RecyclerView.class);
    target.srlCofCdRefresh = Utils.findRequiredViewAsType(source, R.id.srl_cof_cd_refresh, "field 'srlCofCdRefresh'", SmartRefreshLayout.class);
    target.llCofCdComment = Utils.findRequiredViewAsType(source, R.id.ll_cof_cd_comment, "field 'llCofCdComment'", LinearLayout.class);
    // ivCofCdComment is bound to the iv_cof_cd_avatar id, not to an id matching its field name.
    target.ivCofCdComment = Utils.findRequiredViewAsType(source, R.id.iv_cof_cd_avatar, "field 'ivCofCdComment'", ImageView.class);
    // Looked up once as a plain View for the listener, then cast to TextView for the field; both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.ed_cof_cd_comment, "field 'edCofCdComment' and method 'onViewClicked'");
    target.edCofCdComment = Utils.castView(view, R.id.ed_cof_cd_comment, "field 'edCofCdComment'", TextView.class);
    viewEdCofCdComment = view;
    // Debounced, so rapid repeat taps are dropped before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The more, share, zan and col icons repeat the same pattern: one lookup, a field cast to
    // ImageView, a saved reference and a listener to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_cof_cd_comment_more, "field 'ivCofCdCommentMore' and method 'onViewClicked'");
    target.ivCofCdCommentMore = Utils.castView(view, R.id.iv_cof_cd_comment_more, "field 'ivCofCdCommentMore'", ImageView.class);
    viewIvCofCdCommentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cof_cd_comment_share, "field 'ivCofCdCommentShare' and method 'onViewClicked'");
    target.ivCofCdCommentShare = Utils.castView(view, R.id.iv_cof_cd_comment_share, "field 'ivCofCdCommentShare'", ImageView.class);
    viewIvCofCdCommentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cof_cd_comment_zan, "field 'ivCofCdCommentZan' and method 'onViewClicked'");
    target.ivCofCdCommentZan = Utils.castView(view, R.id.iv_cof_cd_comment_zan, "field 'ivCofCdCommentZan'", ImageView.class);
    viewIvCofCdCommentZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cof_cd_comment_col, "field 'ivCofCdCommentCol' and method 'onViewClicked'");
    target.ivCofCdCommentCol = Utils.castView(view, R.id.iv_cof_cd_comment_col, "field 'ivCofCdCommentCol'", ImageView.class);
    viewIvCofCdCommentCol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A ConstraintLayout Group, so one visibility change applies to all the views it references.
    target.groupCofCdCommentMore = Utils.findRequiredViewAsType(source, R.id.group_cof_cd_comment_more, "field 'groupCofCdCommentMore'", Group.class);
    // title_left only gets a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CofCommentDetailActivity target = this.target;
    // Guards against a second unbind, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvCofCdComments = null;
    target.srlCofCdRefresh = null;
    target.llCofCdComment = null;
    target.ivCofCdComment = null;
    target.edCofCdComment = null;
    target.ivCofCdCommentMore = null;
    target.ivCofCdCommentShare = null;
    target.ivCofCdCommentZan = null;
    target.ivCofCdCommentCol = null;
    target.groupCofCdCommentMore = null;

    // Listeners are removed so the views no longer reference the activity through their click
    // handlers.
    viewEdCofCdComment.setOnClickListener(null);
    viewEdCofCdComment = null;
    viewIvCofCdCommentMore.setOnClickListener(null);
    viewIvCofCdCommentMore = null;
    viewIvCofCdCommentShare.setOnClickListener(null);
    viewIvCofCdCommentShare = null;
    viewIvCofCdCommentZan.setOnClickListener(null);
    viewIvCofCdCommentZan = null;
    viewIvCofCdCommentCol.setOnClickListener(null);
    viewIvCofCdCommentCol = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
