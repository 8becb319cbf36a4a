/*
 * Binds TvBoxBroadcastActivity's three view fields and routes clicks on title_left to its
 * no-argument onViewClicked; unbind undoes both.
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

public class TvBoxBroadcastActivity_ViewBinding implements Unbinder {
  private TvBoxBroadcastActivity target;

  private View titleLeftView;

  public TvBoxBroadcastActivity_ViewBinding(TvBoxBroadcastActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxBroadcastActivity_ViewBinding(final TvBoxBroadcastActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvTvBoxBroadcastList = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_broadcast_list, "field 'rvTvBoxBroadcastList'", RecyclerView.class);
    target.srlvTvBoxBroadcastRefresh = Utils.findRequiredViewAsType(source, R.id.srlv_tv_box_broadcast_refresh, "field 'srlvTvBoxBroadcastRefresh'", SmartRefreshLayout.class);
    // title_left has no activity field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxBroadcastActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvTvBoxBroadcastList = null;
    target.srlvTvBoxBroadcastRefresh = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
