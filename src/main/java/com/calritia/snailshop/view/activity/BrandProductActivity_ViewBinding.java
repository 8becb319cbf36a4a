/*
 * Connects BrandProductActivity's annotated fields and click handler to the views in its layout,
 * and undoes that link on unbind. The constructor looks up each required view by id and stores it
 * in the activity's field. It then attaches listeners to the title_left and
 * tv_brand_product_contact views, and both forward to onViewClicked. The two click views are kept
 * here so unbind can detach their listeners, and unbind may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private BrandProductActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View titleLeftView;

  private View contactView;

  /**
   * Binding to the activity itself uses its window's decor view as the root for every id lookup.
   */
  public BrandProductActivity_ViewBinding(BrandProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandProductActivity_ViewBinding(final BrandProductActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    // A layout change that drops one of these views therefore fails at bind time rather than
    // later.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.ivBrandProductBg = Utils.findRequiredViewAsType(source, R.id.iv_brand_product_bg, "field 'ivBrandProductBg'", ImageView.class);
    target.ivBrandProductAvatar = Utils.findRequiredViewAsType(source, R.id.iv_brand_product_avatar, "field 'ivBrandProductAvatar'", ImageView.class);
    target.tvBrandProductName = Utils.findRequiredViewAsType(source, R.id.tv_brand_product_name, "field 'tvBrandProductName'", TextView.class);
    target.tvBrandProductNum = Utils.findRequiredViewAsType(source, R.id.tv_brand_product_num, "field 'tvBrandProductNum'", TextView.class);
    target.tvBrandProductContent = Utils.findRequiredViewAsType(source, R.id.tv_brand_product_content, "field 'tvBrandProductContent'", TextView.class);
    target.rvBrandProductList = Utils.findRequiredViewAsType(source, R.id.rv_brand_product_list, "field 'rvBrandProductList'", RecyclerView.class);
    target.srlBrandProductRefresh = Utils.findRequiredViewAsType(source, R.id.srl_brand_product_refresh, "field 'srlBrandProductRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // DebouncingOnClickListener drops a click that comes right after an accepted one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand_product_contact, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandProductActivity target = this.target;
    // A second unbind throws instead of running on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views after unbind.
    target.titleName = null;
    target.rlIncludeTitle = null;
    target.ivBrandProductBg = null;
    target.ivBrandProductAvatar = null;
    target.tvBrandProductName = null;
    target.tvBrandProductNum = null;
    target.tvBrandProductContent = null;
    target.rvBrandProductList = null;
    target.srlBrandProductRefresh = null;

    // Removing the listeners breaks the reference from the views back to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
