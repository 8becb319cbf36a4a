/*
 * Connects a TvBoxHomeActivity's views to its fields and wires two title-bar click handlers, then
 * undoes both on unbind. The constructor finds each required view under the source root, casts it
 * and stores it on the target. The two clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears the target reference first, so a second call throws
 * IllegalStateException.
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

public class TvBoxHomeActivity_ViewBinding implements Unbinder {
  private TvBoxHomeActivity target;

  private View titleRightView;

  private View titleLeftView;

  public TvBoxHomeActivity_ViewBinding(TvBoxHomeActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxHomeActivity_ViewBinding(final TvBoxHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is looked up once and serves as both a field and a click source. The description
    // string names both uses for the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTvBoxHomeList = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_home_list, "field 'rvTvBoxHomeList'", RecyclerView.class);
    target.srlTvBoxHomeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_tv_box_home_refresh, "field 'srlTvBoxHomeRefresh'", SmartRefreshLayout.class);
    // title_left is bound only for its click, and no field of the target receives it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // Both title views call the same onViewClicked(View), which has to tell them apart by the view
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields is what makes a repeated unbind fail at the check
    // above instead of touching stale views.
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rvTvBoxHomeList = null;
    target.srlTvBoxHomeRefresh = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
