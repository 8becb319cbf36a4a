/*
 * Assigns fourteen views from the layout to fields of BrandMaterailCommentDetailsActivity: the
 * title bar parts, a comment list inside a refresh layout, an image view, and a comment input row.
 * No click listeners are set, so unbind only sets these fields back to null. The one-argument
 * constructor uses the window's decor view as the search root.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandMaterailCommentDetailsActivity_ViewBinding implements Unbinder {
    private BrandMaterailCommentDetailsActivity target;

    /**
     * The decor view holds the content, so the layout has to be set before this constructor runs.
     */
    public BrandMaterailCommentDetailsActivity_ViewBinding(BrandMaterailCommentDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrandMaterailCommentDetailsActivity_ViewBinding(BrandMaterailCommentDetailsActivity target, View source) {
        this.target = target;

        // Every lookup is required and checked by type: a missing id, or a view whose class does
        // not match the field, throws instead of leaving the field null.
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.titleRightSecond = Utils.findRequiredViewAsType(source, R.id.title_right_second, "field 'titleRightSecond'", TextView.class);
        // The layout must declare this view as a BGABadgeTextView for the type check to pass.
        target.titleRightBadge = Utils.findRequiredViewAsType(source, R.id.title_right_badge, "field 'titleRightBadge'", BGABadgeTextView.class);
        target.titleRightImgLeft = Utils.findRequiredViewAsType(source, R.id.title_right_img_left, "field 'titleRightImgLeft'", ImageView.class);
        target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.rvBrandCdComments = Utils.findRequiredViewAsType(source, R.id.rv_brand_cd_comments, "field 'rvBrandCdComments'", RecyclerView.class);
        target.srlRandCdRefresh = Utils.findRequiredViewAsType(source, R.id.srl_rand_cd_refresh, "field 'srlRandCdRefresh'", SmartRefreshLayout.class);
        target.ivBrandCdAvatar = Utils.findRequiredViewAsType(source, R.id.iv_brand_cd_avatar, "field 'ivBrandCdAvatar'", ImageView.class);
        target.edBrandCdComment = Utils.findRequiredViewAsType(source, R.id.ed_brand_cd_comment, "field 'edBrandCdComment'", EditText.class);
        target.llRandCdComment = Utils.findRequiredViewAsType(source, R.id.ll_rand_cd_comment, "field 'llRandCdComment'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BrandMaterailCommentDetailsActivity target = this.target;
        // Guards against unbinding twice; the null target marks that the bindings are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeft = null;
        target.titleName = null;
        target.titleSubtitle = null;
        target.titleRight = null;
        target.titleRightSecond = null;
        target.titleRightBadge = null;
        target.titleRightImgLeft = null;
        target.titleRightImg = null;
        target.rlIncludeTitle = null;
        target.rvBrandCdComments = null;
        target.srlRandCdRefresh = null;
        target.ivBrandCdAvatar = null;
        target.edBrandCdComment = null;
        target.llRandCdComment = null;
    }
}
