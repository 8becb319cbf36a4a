/*
 * Binds the comment-details header views to the fields of
 * BrandMaterailCommentDetailsActivity.Header, and releases them again. The constructor looks up
 * each view by id in the given source view. ButterKnife's Utils makes the lookup fail if a
 * required view is absent or has the wrong type. unbind clears every field and may run only once
 * per binding, because a second call finds the target already null.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ExpandTextView;

/**
 * ButterKnife.bind(this, view) in Header finds this class by the Header's class name plus the
 * _ViewBinding suffix, so the name must stay in step with the nested class.
 */
public class BrandMaterailCommentDetailsActivity$Header_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private BrandMaterailCommentDetailsActivity.Header target;

  /**
   * source must be the header layout's root. Every listed id is required, so a layout missing any
   * one of them makes construction throw.
   */
  public BrandMaterailCommentDetailsActivity$Header_ViewBinding(BrandMaterailCommentDetailsActivity.Header target, View source) {
    this.target = target;

    target.ivBrandHeadCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_brand_head_comment_avatar, "field 'ivBrandHeadCommentAvatar'", ImageView.class);
    // The guideline is bound as a plain View with no type check, unlike the other fields.
    target.brandHeadGuideline = Utils.findRequiredView(source, R.id.brand_head_guideline, "field 'brandHeadGuideline'");
    target.tvBrandHeadCommentName = Utils.findRequiredViewAsType(source, R.id.tv_brand_head_comment_name, "field 'tvBrandHeadCommentName'", TextView.class);
    target.tvBrandHeadCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_brand_head_comment_date, "field 'tvBrandHeadCommentDate'", TextView.class);
    target.tvBrandHeadCommentStatus = Utils.findRequiredViewAsType(source, R.id.tv_brand_head_comment_status, "field 'tvBrandHeadCommentStatus'", TextView.class);
    target.etvBrandHeadCommentContent = Utils.findRequiredViewAsType(source, R.id.etv_brand_head_comment_content, "field 'etvBrandHeadCommentContent'", ExpandTextView.class);
    target.rvBrandHeadCommentPic = Utils.findRequiredViewAsType(source, R.id.rv_brand_head_comment_pic, "field 'rvBrandHeadCommentPic'", RecyclerView.class);
    target.ivBrandHeadCommentImg = Utils.findRequiredViewAsType(source, R.id.iv_brand_head_comment_img, "field 'ivBrandHeadCommentImg'", ImageView.class);
    target.ivBrandHeadCommentPlay = Utils.findRequiredViewAsType(source, R.id.iv_brand_head_comment_play, "field 'ivBrandHeadCommentPlay'", ImageView.class);
    target.flBrandHeadCommentPic = Utils.findRequiredViewAsType(source, R.id.fl_brand_head_comment_pic, "field 'flBrandHeadCommentPic'", FrameLayout.class);
    target.ivBrandHeadCommentTriangle = Utils.findRequiredViewAsType(source, R.id.iv_brand_head_comment_triangle, "field 'ivBrandHeadCommentTriangle'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandMaterailCommentDetailsActivity.Header target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so the binding no longer holds the
    // Header.
    this.target = null;

    // Nulling every view reference lets the inflated views be collected even if the Header object
    // lives longer than they do.
    target.ivBrandHeadCommentAvatar = null;
    target.brandHeadGuideline = null;
    target.tvBrandHeadCommentName = null;
    target.tvBrandHeadCommentDate = null;
    target.tvBrandHeadCommentStatus = null;
    target.etvBrandHeadCommentContent = null;
    target.rvBrandHeadCommentPic = null;
    target.ivBrandHeadCommentImg = null;
    target.ivBrandHeadCommentPlay = null;
    target.flBrandHeadCommentPic = null;
    target.ivBrandHeadCommentTriangle = null;
  }
}
