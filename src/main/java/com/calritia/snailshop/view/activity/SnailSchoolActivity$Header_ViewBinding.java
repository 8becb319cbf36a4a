/*
 * Fills the list-header holder of SnailSchoolActivity with its views: one banner plus an image, a
 * caption and a clickable row for each of five category tiles, sixteen views in all. The
 * constructor looks each id up inside the given header view and stores the cast result straight
 * into the holder's fields. unbind later sets those same fields to null. Each construction allows
 * exactly one unbind, and a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class SnailSchoolActivity$Header_ViewBinding implements Unbinder {
  /**
   * Holder being filled; kept only so unbind can reach it, and set to null by unbind to mark the
   * binding as spent.
   */
  private SnailSchoolActivity.Header target;

  /**
   * source must be the inflated header root, since every lookup searches only its subtree; a
   * missing id or a view of another class makes findRequiredViewAsType throw, with the quoted
   * field name in the message.
   */
  public SnailSchoolActivity$Header_ViewBinding(SnailSchoolActivity.Header target, View source) {
    this.target = target;

    // Banner first; the category views follow in tile order 1 to 5, each as image, caption, then
    // row.
    target.bannerHeaderSnailSchoolHome = Utils.findRequiredViewAsType(source, R.id.banner_header_snail_school_home, "field 'bannerHeaderSnailSchoolHome'", BGABanner.class);
    target.ivHeaderSnailSchoolCategory1 = Utils.findRequiredViewAsType(source, R.id.iv_header_snail_school_category_1, "field 'ivHeaderSnailSchoolCategory1'", ImageView.class);
    target.tvHeaderSnailSchoolCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_header_snail_school_category_1, "field 'tvHeaderSnailSchoolCategory1'", TextView.class);
    target.llHeaderSnailSchoolCategory1 = Utils.findRequiredViewAsType(source, R.id.ll_header_snail_school_category_1, "field 'llHeaderSnailSchoolCategory1'", LinearLayout.class);
    target.ivHeaderSnailSchoolCategory2 = Utils.findRequiredViewAsType(source, R.id.iv_header_snail_school_category_2, "field 'ivHeaderSnailSchoolCategory2'", ImageView.class);
    target.tvHeaderSnailSchoolCategory2 = Utils.findRequiredViewAsType(source, R.id.tv_header_snail_school_category_2, "field 'tvHeaderSnailSchoolCategory2'", TextView.class);
    target.llHeaderSnailSchoolCategory2 = Utils.findRequiredViewAsType(source, R.id.ll_header_snail_school_category_2, "field 'llHeaderSnailSchoolCategory2'", LinearLayout.class);
    target.ivHeaderSnailSchoolCategory3 = Utils.findRequiredViewAsType(source, R.id.iv_header_snail_school_category_3, "field 'ivHeaderSnailSchoolCategory3'", ImageView.class);
    target.tvHeaderSnailSchoolCategory3 = Utils.findRequiredViewAsType(source, R.id.tv_header_snail_school_category_3, "field 'tvHeaderSnailSchoolCategory3'", TextView.class);
    target.llHeaderSnailSchoolCategory3 = Utils.findRequiredViewAsType(source, R.id.ll_header_snail_school_category_3, "field 'llHeaderSnailSchoolCategory3'", LinearLayout.class);
    target.ivHeaderSnailSchoolCategory4 = Utils.findRequiredViewAsType(source, R.id.iv_header_snail_school_category_4, "field 'ivHeaderSnailSchoolCategory4'", ImageView.class);
    target.tvHeaderSnailSchoolCategory4 = Utils.findRequiredViewAsType(source, R.id.tv_header_snail_school_category_4, "field 'tvHeaderSnailSchoolCategory4'", TextView.class);
    target.llHeaderSnailSchoolCategory4 = Utils.findRequiredViewAsType(source, R.id.ll_header_snail_school_category_4, "field 'llHeaderSnailSchoolCategory4'", LinearLayout.class);
    target.ivHeaderSnailSchoolCategory5 = Utils.findRequiredViewAsType(source, R.id.iv_header_snail_school_category_5, "field 'ivHeaderSnailSchoolCategory5'", ImageView.class);
    target.tvHeaderSnailSchoolCategory5 = Utils.findRequiredViewAsType(source, R.id.tv_header_snail_school_category_5, "field 'tvHeaderSnailSchoolCategory5'", TextView.class);
    target.llHeaderSnailSchoolCategory5 = Utils.findRequiredViewAsType(source, R.id.ll_header_snail_school_category_5, "field 'llHeaderSnailSchoolCategory5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SnailSchoolActivity.Header target = this.target;
    // Reads the field into a local and clears it before touching the views, so a repeated call
    // hits the null check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected even while the holder object itself is
    // still reachable.
    target.bannerHeaderSnailSchoolHome = null;
    target.ivHeaderSnailSchoolCategory1 = null;
    target.tvHeaderSnailSchoolCategory1 = null;
    target.llHeaderSnailSchoolCategory1 = null;
    target.ivHeaderSnailSchoolCategory2 = null;
    target.tvHeaderSnailSchoolCategory2 = null;
    target.llHeaderSnailSchoolCategory2 = null;
    target.ivHeaderSnailSchoolCategory3 = null;
    target.tvHeaderSnailSchoolCategory3 = null;
    target.llHeaderSnailSchoolCategory3 = null;
    target.ivHeaderSnailSchoolCategory4 = null;
    target.tvHeaderSnailSchoolCategory4 = null;
    target.llHeaderSnailSchoolCategory4 = null;
    target.ivHeaderSnailSchoolCategory5 = null;
    target.tvHeaderSnailSchoolCategory5 = null;
    target.llHeaderSnailSchoolCategory5 = null;
  }
}
