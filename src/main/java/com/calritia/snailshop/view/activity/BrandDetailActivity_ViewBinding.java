/*
 * Connects BrandDetailActivity's annotated fields to views in its layout and forwards clicks on
 * five of those views to onViewClicked. The constructor looks up each view by id with required
 * lookups that fail when a view is missing or has the wrong type. It keeps its own reference to
 * every clickable view, so that unbind can remove the listeners. unbind clears the fields and the
 * listeners, and it may run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here is how a second unbind is detected.
   */
  private BrandDetailActivity target;

  /**
   * Clickable views are kept here because title_left and ll_brand_detail_product_num have no field
   * on the activity that unbind could reach.
   */
  private View viewBrandDetailProductCol;

  private View viewTitleLeft;

  private View viewBrandDetailRelease;

  private View viewTitleRightImg;

  private View viewBrandDetailProductNum;

  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.ivBrandDetailBg = Utils.findRequiredViewAsType(source, R.id.iv_brand_detail_bg, "field 'ivBrandDetailBg'", ImageView.class);
    target.ivBrandDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_brand_detail_avatar, "field 'ivBrandDetailAvatar'", ImageView.class);
    // The description string names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.ll_brand_detail_product_col, "field 'llBrandDetailProductCol' and method 'onViewClicked'");
    target.llBrandDetailProductCol = Utils.castView(view, R.id.ll_brand_detail_product_col, "field 'llBrandDetailProductCol'", LinearLayout.class);
    viewBrandDetailProductCol = view;
    // A debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBrandDetailProductCol = Utils.findRequiredViewAsType(source, R.id.tv_brand_detail_product_col, "field 'tvBrandDetailProductCol'", TextView.class);
    target.tvBrandDetailProductNum = Utils.findRequiredViewAsType(source, R.id.tv_brand_detail_product_num, "field 'tvBrandDetailProductNum'", TextView.class);
    target.tlBrandDetailTags = Utils.findRequiredViewAsType(source, R.id.tl_brand_detail_tags, "field 'tlBrandDetailTags'", TabLayout.class);
    target.vpBrandDetailPager = Utils.findRequiredViewAsType(source, R.id.vp_brand_detail_pager, "field 'vpBrandDetailPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab_brand_detail_release, "field 'fabBrandDetailRelease' and method 'onViewClicked'");
    target.fabBrandDetailRelease = Utils.castView(view, R.id.fab_brand_detail_release, "field 'fabBrandDetailRelease'", CardView.class);
    viewBrandDetailRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand_detail_product_num, "method 'onViewClicked'");
    viewBrandDetailProductNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrandDetailActivity target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.ivBrandDetailBg = null;
    target.ivBrandDetailAvatar = null;
    target.llBrandDetailProductCol = null;
    target.tvBrandDetailProductCol = null;
    target.tvBrandDetailProductNum = null;
    target.tlBrandDetailTags = null;
    target.vpBrandDetailPager = null;
    target.fabBrandDetailRelease = null;
    target.titleRight = null;
    target.titleRightImg = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewBrandDetailProductCol.setOnClickListener(null);
    viewBrandDetailProductCol = null;
    viewBrandDetailRelease.setOnClickListener(null);
    viewBrandDetailRelease = null;
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewBrandDetailProductNum.setOnClickListener(null);
    viewBrandDetailProductNum = null;
  }
}
