/*
 * Connects CloudProductActivity to its views. The constructor looks up each required view by id,
 * stores it in the activity's field, and sends clicks on five views to the activity's single
 * onViewClicked(View). The View fields here keep those click targets so unbind can later remove
 * their listeners. unbind is the reverse step and may run only once: it clears the activity's
 * fields and detaches every listener.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Sets fields directly on CloudProductActivity, so the bound fields cannot be private.
 */
public class CloudProductActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, so it shows whether the bindings are still live.
   */
  private CloudProductActivity target;

  /**
   * These click targets are kept only so unbind can detach their listeners; title_left and
   * fl_cloud_product_scan have no field on the activity.
   */
  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewFlCloudProductChooseAll;

  private View viewFlCloudProductScan;

  private View viewTvCloudProductConfirm;

  public CloudProductActivity_ViewBinding(CloudProductActivity target) {
    // Binds against the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CloudProductActivity_ViewBinding(final CloudProductActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // the message names the field, for example 'rlIncludeTitle'.
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edCloudProductSearch = Utils.findRequiredViewAsType(source, R.id.ed_cloud_product_search, "field 'edCloudProductSearch'", ClearEditText.class);
    target.tlCloudProductSmallCategory = Utils.findRequiredViewAsType(source, R.id.tl_cloud_product_small_category, "field 'tlCloudProductSmallCategory'", TabLayout.class);
    target.rvCloudProductBigCategory = Utils.findRequiredViewAsType(source, R.id.rv_cloud_product_big_category, "field 'rvCloudProductBigCategory'", RecyclerView.class);
    target.rvCloudProductProducts = Utils.findRequiredViewAsType(source, R.id.rv_cloud_product_products, "field 'rvCloudProductProducts'", RecyclerView.class);
    target.srlCloudProductRefresh = Utils.findRequiredViewAsType(source, R.id.srl_cloud_product_refresh, "field 'srlCloudProductRefresh'", SmartRefreshLayout.class);
    target.llCloudProductChooseAll = Utils.findRequiredViewAsType(source, R.id.ll_cloud_product_choose_all, "field 'llCloudProductChooseAll'", LinearLayout.class);
    target.llCloudProductBottom = Utils.findRequiredViewAsType(source, R.id.ll_cloud_product_bottom, "field 'llCloudProductBottom'", LinearLayout.class);
    // tv_cloud_product_confirm is both a field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_cloud_product_confirm, "field 'tvCloudProductConfirm' and method 'onViewClicked'");
    target.tvCloudProductConfirm = Utils.castView(view, R.id.tv_cloud_product_confirm, "field 'tvCloudProductConfirm'", TextView.class);
    viewTvCloudProductConfirm = view;
    // The debouncing wrapper ignores a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity must
        // tell the buttons apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The view is cast to TextView after the lookup; a view of another class fails here with
    // 'titleRight' named in the message.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cloud_product_choose_all, "field 'flCloudProductChooseAll' and method 'onViewClicked'");
    // The choose-all area is bound both as a FrameLayout field and as a click target; its label
    // and the count are separate TextViews.
    target.flCloudProductChooseAll = Utils.castView(view, R.id.fl_cloud_product_choose_all, "field 'flCloudProductChooseAll'", FrameLayout.class);
    viewFlCloudProductChooseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCloudProductChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_cloud_product_choose_all, "field 'tvCloudProductChooseAll'", TextView.class);
    target.tvCloudProductCount = Utils.findRequiredViewAsType(source, R.id.tv_cloud_product_count, "field 'tvCloudProductCount'", TextView.class);
    // title_left and the scan area are only click targets, so they are looked up without a type
    // and get no activity field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cloud_product_scan, "method 'onViewClicked'");
    viewFlCloudProductScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable while this.target is cleared first.
    CloudProductActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so activity code that reads
    // them after unbind sees null.
    target.rlIncludeTitle = null;
    target.edCloudProductSearch = null;
    target.tlCloudProductSmallCategory = null;
    target.rvCloudProductBigCategory = null;
    target.rvCloudProductProducts = null;
    target.srlCloudProductRefresh = null;
    target.llCloudProductChooseAll = null;
    target.llCloudProductBottom = null;
    target.tvCloudProductConfirm = null;
    target.titleName = null;
    target.titleRight = null;
    target.flCloudProductChooseAll = null;
    target.tvCloudProductChooseAll = null;
    target.tvCloudProductCount = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewTvCloudProductConfirm.setOnClickListener(null);
    viewTvCloudProductConfirm = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewFlCloudProductChooseAll.setOnClickListener(null);
    viewFlCloudProductChooseAll = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewFlCloudProductScan.setOnClickListener(null);
    viewFlCloudProductScan = null;
  }
}
