/*
 * Binds SWOrderManagerActivity's views and click handlers by resource id, then clears them again.
 * The constructor finds each required view in the source, assigns it to the activity's field, and
 * routes clicks on the filter icon, back row and date row to onViewClicked through debouncing
 * listeners. unbind may run once: it nulls the target, the view fields and the three listeners,
 * and a second call throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class SWOrderManagerActivity_ViewBinding implements Unbinder {
  private SWOrderManagerActivity target;

  private View titleRightImgView;

  private View llBackView;

  private View llDateView;

  @UiThread
  public SWOrderManagerActivity_ViewBinding(SWOrderManagerActivity target) {
    // The decor view is used as the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SWOrderManagerActivity_ViewBinding(final SWOrderManagerActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The filter icon is both a field and a click target, so it is found once, cast, and kept in
    // titleRightImgView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener filters out repeated clicks in quick succession, so a double tap
    // does not open the picker or popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.tvSwOrderManagerStart = Utils.findRequiredViewAsType(source, R.id.tv_sw_order_manager_start, "field 'tvSwOrderManagerStart'", TextView.class);
    target.tvSwOrderManagerEnd = Utils.findRequiredViewAsType(source, R.id.tv_sw_order_manager_end, "field 'tvSwOrderManagerEnd'", TextView.class);
    target.tvSwOrderManagerTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_sw_order_manager_total_price, "field 'tvSwOrderManagerTotalPrice'", TextView.class);
    target.tvSwOrderManagerThirdPrice = Utils.findRequiredViewAsType(source, R.id.tv_sw_order_manager_third_price, "field 'tvSwOrderManagerThirdPrice'", TextView.class);
    target.expandSwOrderManagerList = Utils.findRequiredViewAsType(source, R.id.expand_sw_order_manager_list, "field 'expandSwOrderManagerList'", ExpandableStickyListHeadersListView.class);
    target.rfSwOrderManagerRefresh = Utils.findRequiredViewAsType(source, R.id.rf_sw_order_manager_refresh, "field 'rfSwOrderManagerRefresh'", SmartRefreshLayout.class);
    // The back and date rows are only click targets with no field, so just their views are kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sw_order_manager_date, "method 'onViewClicked'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SWOrderManagerActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.titleRightImg = null;
    target.rlTitleRoot = null;
    target.tvSwOrderManagerStart = null;
    target.tvSwOrderManagerEnd = null;
    target.tvSwOrderManagerTotalPrice = null;
    target.tvSwOrderManagerThirdPrice = null;
    target.expandSwOrderManagerList = null;
    target.rfSwOrderManagerRefresh = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
