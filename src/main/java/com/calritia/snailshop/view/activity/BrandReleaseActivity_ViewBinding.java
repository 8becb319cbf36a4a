/*
 * Connects BrandReleaseActivity to its layout. The constructor looks up each annotated view in the
 * source view, casts it into the activity's fields, and gives five clickable views a debouncing
 * listener that forwards to onViewClicked. Those five views are also kept here so unbind() can
 * remove their listeners later. unbind() may run only once: it nulls the target's fields and these
 * references, and a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Holds the target activity and the clicked views until unbind() releases them.
 */
public class BrandReleaseActivity_ViewBinding implements Unbinder {
  private BrandReleaseActivity target;

  /**
   * Kept only so unbind() can remove its listener.
   */
  private View titleRightView;
  private View relationGoodsView;
  private View categoryView;
  private View titleLeftView;
  private View goodsCategoryView;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole content set by the
   * activity.
   */
  public BrandReleaseActivity_ViewBinding(BrandReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the view is missing or has the wrong type, and the message string names
   * the field or method for the error.
   */
  public BrandReleaseActivity_ViewBinding(final BrandReleaseActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, whose switch tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edBrandReleaseContent = Utils.findRequiredViewAsType(source, R.id.ed_brand_release_content, "field 'edBrandReleaseContent'", EditText.class);
    target.rvBrandReleasePic = Utils.findRequiredViewAsType(source, R.id.rv_brand_release_pic, "field 'rvBrandReleasePic'", RecyclerView.class);
    target.tvBrandReleaseCategory = Utils.findRequiredViewAsType(source, R.id.tv_brand_release_category, "field 'tvBrandReleaseCategory'", TextView.class);
    target.tvBrandReleaseRule = Utils.findRequiredViewAsType(source, R.id.tv_brand_release_rule, "field 'tvBrandReleaseRule'", TextView.class);
    target.proBrandReleaseUpload = Utils.findRequiredViewAsType(source, R.id.pro_brand_release_upload, "field 'proBrandReleaseUpload'", ProgressBar.class);
    target.tvBrandReleaseUpload = Utils.findRequiredViewAsType(source, R.id.tv_brand_release_upload, "field 'tvBrandReleaseUpload'", TextView.class);
    target.flBrandReleaseUpload = Utils.findRequiredViewAsType(source, R.id.fl_brand_release_upload, "field 'flBrandReleaseUpload'", FrameLayout.class);
    target.tvBrandReleaseRelationGoods = Utils.findRequiredViewAsType(source, R.id.tv_brand_release_relation_goods, "field 'tvBrandReleaseRelationGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_brand_release_relation_goods, "field 'llBrandReleaseRelationGoods' and method 'onViewClicked'");
    target.llBrandReleaseRelationGoods = Utils.castView(view, R.id.ll_brand_release_relation_goods, "field 'llBrandReleaseRelationGoods'", LinearLayout.class);
    relationGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand_release_category, "field 'llBrandReleaseCategory' and method 'onViewClicked'");
    target.llBrandReleaseCategory = Utils.castView(view, R.id.ll_brand_release_category, "field 'llBrandReleaseCategory'", LinearLayout.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBrandReleaseGoodsCategory = Utils.findRequiredViewAsType(source, R.id.tv_brand_release_goods_category, "field 'tvBrandReleaseGoodsCategory'", TextView.class);
    // The back control has no field in the activity. It is looked up only to attach the click
    // forwarder.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods category row is bound only for clicks, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_brand_release_goods_category, "method 'onViewClicked'");
    goodsCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandReleaseActivity target = this.target;
    // A null target means unbind() has already run, so a second call throws instead of nulling
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.edBrandReleaseContent = null;
    target.rvBrandReleasePic = null;
    target.tvBrandReleaseCategory = null;
    target.tvBrandReleaseRule = null;
    target.proBrandReleaseUpload = null;
    target.tvBrandReleaseUpload = null;
    target.flBrandReleaseUpload = null;
    target.tvBrandReleaseRelationGoods = null;
    target.llBrandReleaseRelationGoods = null;
    target.llBrandReleaseCategory = null;
    target.tvBrandReleaseGoodsCategory = null;

    // Removing each listener drops the forwarder's reference to the activity, so the views no
    // longer hold it.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    relationGoodsView.setOnClickListener(null);
    relationGoodsView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    goodsCategoryView.setOnClickListener(null);
    goodsCategoryView = null;
  }
}
