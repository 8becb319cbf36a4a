/*
 * Connects MarketBuyMyReleaseActivity's annotated fields to views in its layout and routes clicks
 * on title_left and title_right_img_click to onViewClicked. unbind reverses both steps. It clears
 * the fields and listeners so the views no longer point back to the activity, and it can run only
 * once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketBuyMyReleaseActivity_ViewBinding implements Unbinder {
  private MarketBuyMyReleaseActivity target;

  private View titleLeftView;
  private View titleRightImgClickView;

  public MarketBuyMyReleaseActivity_ViewBinding(MarketBuyMyReleaseActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarketBuyMyReleaseActivity_ViewBinding(final MarketBuyMyReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // surfaces here and not later as a null field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    target.llIncludeTitle = Utils.findRequiredViewAsType(source, R.id.ll_include_title, "field 'llIncludeTitle'", LinearLayout.class);
    target.rvMbmrList = Utils.findRequiredViewAsType(source, R.id.rv_mbmr_list, "field 'rvMbmrList'", RecyclerView.class);
    target.srlMbmrRefresh = Utils.findRequiredViewAsType(source, R.id.srl_mbmr_refresh, "field 'srlMbmrRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which keeps a
    // double tap from calling finish or opening the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img_click, "method 'onViewClicked'");
    titleRightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketBuyMyReleaseActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightImg = null;
    target.llIncludeTitle = null;
    target.rvMbmrList = null;
    target.srlMbmrRefresh = null;

    // The click views are kept in fields only so their listeners, which capture target, can be
    // removed here.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightImgClickView.setOnClickListener(null);
    titleRightImgClickView = null;
  }
}
