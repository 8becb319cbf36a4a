/*
 * Looks up the views of the product basic-information screen, stores seventeen of them in the
 * target activity's fields, and attaches debounced click listeners to twelve views that all call
 * the activity's onViewClicked. Six of the clickable views are also activity fields, while the
 * other six are held only by this binding. unbind reverses both steps and may run only once. The
 * one-argument constructor reads the window's decor view, so the content view must already be set.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ProductUpImgView;

/**
 * Ties one ProductBasicActivity to its views. Its fields hold the clickable views so their
 * listeners can be detached in unbind.
 */
public class ProductBasicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is nulled by unbind, and a second call throws because of
   * that.
   */
  private ProductBasicActivity target;

  /**
   * One field per click target. These stay reachable after the activity's fields are cleared.
   */
  private View tvProductBasicGoodsView;

  private View tvProductBasicServiceView;

  private View llProductBasicBrandView;

  private View llProductBasicWeightView;

  private View llProductBasicDescView;

  private View tvProductBasicSaveView;

  private View titleLeftView;

  private View ivProductBasicHelpView;

  private View llProductBasicBarCodeView;

  private View llProductBasicNameView;

  private View llProductBasicCategoryView;

  private View llProductBasicSpecificationsView;

  /**
   * Uses the decor view as the search root, so the activity's layout must already be inflated.
   */
  public ProductBasicActivity_ViewBinding(ProductBasicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class makes Utils throw IllegalStateException naming the quoted
   * field or method. The fields assigned before that point remain set.
   */
  public ProductBasicActivity_ViewBinding(final ProductBasicActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The view is found once, cast to the field's type, stored, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_product_basic_goods, "field 'tvProductBasicGoods' and method 'onViewClicked'");
    target.tvProductBasicGoods = Utils.castView(view, R.id.tv_product_basic_goods, "field 'tvProductBasicGoods'", TextView.class);
    tvProductBasicGoodsView = view;
    // The debouncing listener drops a repeat click that arrives before the last one was handled.
    // With twelve views sharing onViewClicked, the handler has to branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlProductBasicGoods = Utils.findRequiredViewAsType(source, R.id.rl_product_basic_goods, "field 'rlProductBasicGoods'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_basic_service, "field 'tvProductBasicService' and method 'onViewClicked'");
    target.tvProductBasicService = Utils.castView(view, R.id.tv_product_basic_service, "field 'tvProductBasicService'", TextView.class);
    tvProductBasicServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the text is a field here. Its row, ll_product_basic_bar_code, is click-only and is
    // bound further down, and the name row works the same way.
    target.tvProductBasicBarCode = Utils.findRequiredViewAsType(source, R.id.tv_product_basic_bar_code, "field 'tvProductBasicBarCode'", TextView.class);
    target.tvProductBasicName = Utils.findRequiredViewAsType(source, R.id.tv_product_basic_name, "field 'tvProductBasicName'", TextView.class);
    target.tvProductBasicCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_basic_category, "field 'tvProductBasicCategory'", TextView.class);
    // The category has a RelativeLayout field under rl_product_basic_category and a separate
    // clickable id, ll_product_basic_category. These are different views.
    target.rlProductBasicCategory = Utils.findRequiredViewAsType(source, R.id.rl_product_basic_category, "field 'rlProductBasicCategory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_product_basic_brand, "field 'llProductBasicBrand' and method 'onViewClicked'");
    target.llProductBasicBrand = Utils.castView(view, R.id.ll_product_basic_brand, "field 'llProductBasicBrand'", LinearLayout.class);
    llProductBasicBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProductBasicBrand = Utils.findRequiredViewAsType(source, R.id.tv_product_basic_brand, "field 'tvProductBasicBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_basic_weight, "field 'llProductBasicWeight' and method 'onViewClicked'");
    target.llProductBasicWeight = Utils.castView(view, R.id.ll_product_basic_weight, "field 'llProductBasicWeight'", LinearLayout.class);
    llProductBasicWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProductBasicWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_basic_weight, "field 'tvProductBasicWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_basic_desc, "field 'llProductBasicDesc' and method 'onViewClicked'");
    target.llProductBasicDesc = Utils.castView(view, R.id.ll_product_basic_desc, "field 'llProductBasicDesc'", LinearLayout.class);
    llProductBasicDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProductBasicDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_basic_desc, "field 'tvProductBasicDesc'", TextView.class);
    // The specifications text is a field, while its row ll_product_basic_specifications is bound
    // only for clicks.
    target.tvProductBasicSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_product_basic_specifications, "field 'tvProductBasicSpecifications'", TextView.class);
    // castView succeeds only if the layout element is ProductUpImgView or a subclass of it.
    target.imageProductBasic = Utils.findRequiredViewAsType(source, R.id.image_product_basic, "field 'imageProductBasic'", ProductUpImgView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_basic_save, "field 'tvProductBasicSave' and method 'onViewClicked'");
    target.tvProductBasicSave = Utils.castView(view, R.id.tv_product_basic_save, "field 'tvProductBasicSave'", TextView.class);
    tvProductBasicSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This and the next five views are bound only for clicks, with no activity field, so the
    // binding is the sole holder that unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_basic_help, "method 'onViewClicked'");
    ivProductBasicHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_basic_bar_code, "method 'onViewClicked'");
    llProductBasicBarCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_basic_name, "method 'onViewClicked'");
    llProductBasicNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_basic_category, "method 'onViewClicked'");
    llProductBasicCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_basic_specifications, "method 'onViewClicked'");
    llProductBasicSpecificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any other work, so a second unbind throws rather than
    // nulling fields twice.
    ProductBasicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen activity fields. After this, any code that reads them gets null.
    target.titleName = null;
    target.tvProductBasicGoods = null;
    target.rlProductBasicGoods = null;
    target.tvProductBasicService = null;
    target.tvProductBasicBarCode = null;
    target.tvProductBasicName = null;
    target.tvProductBasicCategory = null;
    target.rlProductBasicCategory = null;
    target.llProductBasicBrand = null;
    target.tvProductBasicBrand = null;
    target.llProductBasicWeight = null;
    target.tvProductBasicWeight = null;
    target.llProductBasicDesc = null;
    target.tvProductBasicDesc = null;
    target.tvProductBasicSpecifications = null;
    target.imageProductBasic = null;
    target.tvProductBasicSave = null;

    // Removes all twelve listeners, since each one captures the target activity, and then releases
    // the views held by the binding.
    tvProductBasicGoodsView.setOnClickListener(null);
    tvProductBasicGoodsView = null;
    tvProductBasicServiceView.setOnClickListener(null);
    tvProductBasicServiceView = null;
    llProductBasicBrandView.setOnClickListener(null);
    llProductBasicBrandView = null;
    llProductBasicWeightView.setOnClickListener(null);
    llProductBasicWeightView = null;
    llProductBasicDescView.setOnClickListener(null);
    llProductBasicDescView = null;
    tvProductBasicSaveView.setOnClickListener(null);
    tvProductBasicSaveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    ivProductBasicHelpView.setOnClickListener(null);
    ivProductBasicHelpView = null;
    llProductBasicBarCodeView.setOnClickListener(null);
    llProductBasicBarCodeView = null;
    llProductBasicNameView.setOnClickListener(null);
    llProductBasicNameView = null;
    llProductBasicCategoryView.setOnClickListener(null);
    llProductBasicCategoryView = null;
    llProductBasicSpecificationsView.setOnClickListener(null);
    llProductBasicSpecificationsView = null;
  }
}
