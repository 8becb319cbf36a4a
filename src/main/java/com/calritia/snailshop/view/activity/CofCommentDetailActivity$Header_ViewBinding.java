/*
 * Binds the seventeen header views of the comment-detail page to the fields of a
 * CofCommentDetailActivity.Header, and clears them again. The constructor looks up each view by
 * its resource id inside the given source view and stores it on the target. unbind sets every one
 * of those fields back to null, so the header no longer holds the views. The binding keeps its
 * target only until unbind runs, so unbind can succeed once; a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ExpandTextView;

public class CofCommentDetailActivity$Header_ViewBinding implements Unbinder {
  /**
   * Header whose fields this binding fills. unbind sets it to null, which marks the binding as
   * spent.
   */
  private CofCommentDetailActivity.Header target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. The quoted field
   * text goes into the error ButterKnife raises when an id is missing or has the wrong type. So a
   * header layout that lacks any of these views fails here, at bind time, not later when the field
   * is used.
   */
  public CofCommentDetailActivity$Header_ViewBinding(CofCommentDetailActivity.Header target, View source) {
    this.target = target;

    target.ivCofCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_cof_comment_avatar, "field 'ivCofCommentAvatar'", ImageView.class);
    target.tvCofCommentName = Utils.findRequiredViewAsType(source, R.id.tv_cof_comment_name, "field 'tvCofCommentName'", TextView.class);
    target.tvCofCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_cof_comment_date, "field 'tvCofCommentDate'", TextView.class);
    target.tvCofCommentStatus = Utils.findRequiredViewAsType(source, R.id.tv_cof_comment_status, "field 'tvCofCommentStatus'", TextView.class);
    target.etvCofCommentContent = Utils.findRequiredViewAsType(source, R.id.etv_cof_comment_content, "field 'etvCofCommentContent'", ExpandTextView.class);
    target.rvCofCommentPic = Utils.findRequiredViewAsType(source, R.id.rv_cof_comment_pic, "field 'rvCofCommentPic'", RecyclerView.class);
    target.ivCofCommentImg = Utils.findRequiredViewAsType(source, R.id.iv_cof_comment_img, "field 'ivCofCommentImg'", ImageView.class);
    target.ivCofCommentPlay = Utils.findRequiredViewAsType(source, R.id.iv_cof_comment_play, "field 'ivCofCommentPlay'", ImageView.class);
    target.ivCofCommentPlus = Utils.findRequiredViewAsType(source, R.id.iv_cof_comment_plus, "field 'ivCofCommentPlus'", ImageView.class);
    target.tvCofCommentArticle = Utils.findRequiredViewAsType(source, R.id.tv_cof_comment_article, "field 'tvCofCommentArticle'", TextView.class);
    target.llCofCommentArticle = Utils.findRequiredViewAsType(source, R.id.ll_cof_comment_article, "field 'llCofCommentArticle'", LinearLayout.class);
    target.tvCofCommentWord = Utils.findRequiredViewAsType(source, R.id.tv_cof_comment_word, "field 'tvCofCommentWord'", TextView.class);
    target.llCofCommentWord = Utils.findRequiredViewAsType(source, R.id.ll_cof_comment_word, "field 'llCofCommentWord'", LinearLayout.class);
    target.tvCofCommentTag = Utils.findRequiredViewAsType(source, R.id.tv_cof_comment_tag, "field 'tvCofCommentTag'", TextView.class);
    target.tvCofCommentZanCount = Utils.findRequiredViewAsType(source, R.id.tv_cof_comment_zan_count, "field 'tvCofCommentZanCount'", TextView.class);
    target.rvCofCommentZan = Utils.findRequiredViewAsType(source, R.id.rv_cof_comment_zan, "field 'rvCofCommentZan'", RecyclerView.class);
    target.tvCofCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_cof_comment_count, "field 'tvCofCommentCount'", TextView.class);
  }

  @Override public void unbind() {
    CofCommentDetailActivity.Header target = this.target;
    // target is cleared just below before the fields are nulled, so this check turns a repeated
    // unbind into an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCofCommentAvatar = null;
    target.tvCofCommentName = null;
    target.tvCofCommentDate = null;
    target.tvCofCommentStatus = null;
    target.etvCofCommentContent = null;
    target.rvCofCommentPic = null;
    target.ivCofCommentImg = null;
    target.ivCofCommentPlay = null;
    target.ivCofCommentPlus = null;
    target.tvCofCommentArticle = null;
    target.llCofCommentArticle = null;
    target.tvCofCommentWord = null;
    target.llCofCommentWord = null;
    target.tvCofCommentTag = null;
    target.tvCofCommentZanCount = null;
    target.rvCofCommentZan = null;
    target.tvCofCommentCount = null;
  }
}
