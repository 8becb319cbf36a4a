/*
 * Connects LiveDeviceListActivity's annotated fields and its click handler to views in the layout,
 * and later detaches them. The constructor looks up each required view by id, assigns it to the
 * target's fields, and routes clicks on the title's left and right views to onViewClicked. unbind
 * clears those fields and listeners and may run only once.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveDeviceListActivity_ViewBinding implements Unbinder {
  private LiveDeviceListActivity target;

  private View viewTitleRightImg;

  private View viewTitleLeft;

  public LiveDeviceListActivity_ViewBinding(LiveDeviceListActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDeviceListActivity_ViewBinding(final LiveDeviceListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // title_left has no field on the target, so it is kept only here, letting unbind remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveDeviceListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightImg = null;
    target.rvSimple = null;
    target.srlSimple = null;

    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
