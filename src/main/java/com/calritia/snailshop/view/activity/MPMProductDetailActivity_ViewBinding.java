/*
 * Binds the product detail screen's views to fields of MPMProductDetailActivity and routes nine
 * clickable views to the activity's single onViewClicked(View) handler. The constructor looks up
 * each required view by id under a root view and writes it into the activity. It wraps each click
 * handler in a debouncing listener and keeps each clickable view in a private field. unbind()
 * later reverses all of this in one pass: it clears the activity's view fields and detaches every
 * listener. After unbind() the binding cannot be used again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MPMProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which nulls it first; that null is what makes a
   * second unbind() throw.
   */
  private MPMProductDetailActivity target;

  /**
   * This and the other private View fields record every view that gets a click listener, including
   * ones the activity has no field for, so unbind() can detach each listener later.
   */
  private View addLvView;

  private View titleRightView;

  private View titleLeftView;

  private View editView;

  private View categoryView;

  private View salePriceView;

  private View stockView;

  private View detailBtnView;

  private View descView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  public MPMProductDetailActivity_ViewBinding(MPMProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequired* call throws IllegalStateException naming the quoted field or method
   * if the id is absent under source; castView and findRequiredViewAsType also throw if the view
   * is not of the given class.
   */
  public MPMProductDetailActivity_ViewBinding(final MPMProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both a field and a click target, so it is found once as a plain View, then
    // cast for the field, and the uncast view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // All nine listeners forward to the same onViewClicked(v), so that handler must tell sources
    // apart by the clicked view; the debouncing base class drops a click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMsmProductDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_msm_product_detail_avatar, "field 'ivMsmProductDetailAvatar'", ImageView.class);
    target.tvMsmProductDetailName_ = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_name_, "field 'tvMsmProductDetailName_'", TextView.class);
    target.tvMsmProductDetailBarCode_ = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_bar_code_, "field 'tvMsmProductDetailBarCode_'", TextView.class);
    target.tvMsmProductDetailWeight_ = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_weight_, "field 'tvMsmProductDetailWeight_'", TextView.class);
    target.tvMsmProductDetailBrand_ = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_brand_, "field 'tvMsmProductDetailBrand_'", TextView.class);
    target.tvMsmProductDetailSpecifications_ = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_specifications_, "field 'tvMsmProductDetailSpecifications_'", TextView.class);
    target.tvMsmProductDetailType_ = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_type_, "field 'tvMsmProductDetailType_'", TextView.class);
    target.tvMsmProductDetailCategory = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_category, "field 'tvMsmProductDetailCategory'", TextView.class);
    target.tvMsmProductDetailSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_sale_price, "field 'tvMsmProductDetailSalePrice'", TextView.class);
    target.tvMsmProductDetailStock = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_stock, "field 'tvMsmProductDetailStock'", TextView.class);
    target.tvMsmProductDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_msm_product_detail_desc, "field 'tvMsmProductDetailDesc'", TextView.class);
    // Only the RecyclerView reference is bound here; no adapter or layout manager is attached.
    target.rvMsmProductDetailLv = Utils.findRequiredViewAsType(source, R.id.rv_msm_product_detail_lv, "field 'rvMsmProductDetailLv'", RecyclerView.class);
    // The bottom button follows the same field-plus-click pattern as title_right.
    view = Utils.findRequiredView(source, R.id.tv_msm_product_detail_btn, "field 'tvMsmProductDetailBtn' and method 'onViewClicked'");
    target.tvMsmProductDetailBtn = Utils.castView(view, R.id.tv_msm_product_detail_btn, "field 'tvMsmProductDetailBtn'", TextView.class);
    detailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views have no activity field, only a listener, so the private View field is
    // their only reference.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_msm_product_detail_edit_, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msm_product_detail_category, "method 'onViewClicked'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msm_product_detail_sale_price, "method 'onViewClicked'");
    salePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msm_product_detail_stock, "method 'onViewClicked'");
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msm_product_detail_desc, "method 'onViewClicked'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_msm_product_detail_add_lv, "method 'onViewClicked'");
    addLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else so that a repeated call fails
    // fast at the check above.
    MPMProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding views after unbinding; touching
    // them later gives null.
    target.titleName = null;
    target.titleRight = null;
    target.ivMsmProductDetailAvatar = null;
    target.tvMsmProductDetailName_ = null;
    target.tvMsmProductDetailBarCode_ = null;
    target.tvMsmProductDetailWeight_ = null;
    target.tvMsmProductDetailBrand_ = null;
    target.tvMsmProductDetailSpecifications_ = null;
    target.tvMsmProductDetailType_ = null;
    target.tvMsmProductDetailCategory = null;
    target.tvMsmProductDetailSalePrice = null;
    target.tvMsmProductDetailStock = null;
    target.tvMsmProductDetailDesc = null;
    target.rvMsmProductDetailLv = null;
    target.tvMsmProductDetailBtn = null;

    // Each anonymous listener captures target, so clearing the listeners removes the views'
    // references back to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    editView.setOnClickListener(null);
    editView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    salePriceView.setOnClickListener(null);
    salePriceView = null;
    stockView.setOnClickListener(null);
    stockView = null;
    descView.setOnClickListener(null);
    descView = null;
    addLvView.setOnClickListener(null);
    addLvView = null;
  }
}
