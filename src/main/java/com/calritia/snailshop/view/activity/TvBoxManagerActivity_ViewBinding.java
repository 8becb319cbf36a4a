/*
 * Binds a TvBoxManagerActivity's title, list and refresh-layout fields and routes title_left
 * clicks to its no-argument onViewClicked. unbind nulls those fields and detaches the listener.
 * Only the title_left view is kept here, because it is the one view whose listener must be removed
 * later. Clearing target first makes a second unbind throw IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TvBoxManagerActivity_ViewBinding implements Unbinder {
  private TvBoxManagerActivity target;

  private View titleLeftView;

  public TvBoxManagerActivity_ViewBinding(TvBoxManagerActivity target) {
    // Uses the decor view as the search root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxManagerActivity_ViewBinding(final TvBoxManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with the quoted field name if the id is missing or
    // the view has a different type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvTvBoxManagerList = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_manager_list, "field 'rvTvBoxManagerList'", RecyclerView.class);
    target.srlTvBoxManagerRefresh = Utils.findRequiredViewAsType(source, R.id.srl_tv_box_manager_refresh, "field 'srlTvBoxManagerRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click view is not passed on, since the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvTvBoxManagerList = null;
    target.srlTvBoxManagerRefresh = null;

    // Detaching the listener drops its reference to the activity through the captured target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
