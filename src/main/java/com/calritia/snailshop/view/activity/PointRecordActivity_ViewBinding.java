/*
 * Connects PointRecordActivity's annotated fields to views in its layout and routes taps on
 * title_left to onViewClicked. The one-argument constructor searches the window's decor view. Each
 * lookup throws if the id is missing or the view has a different type. unbind clears those fields
 * and the click listener, and it may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PointRecordActivity_ViewBinding implements Unbinder {
  private PointRecordActivity target;

  private View titleLeftView;

  public PointRecordActivity_ViewBinding(PointRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointRecordActivity_ViewBinding(final PointRecordActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvVipPointRecordList = Utils.findRequiredViewAsType(source, R.id.rv_vip_point_record_list, "field 'rvVipPointRecordList'", RecyclerView.class);
    target.srlVipPointRecordRefresh = Utils.findRequiredViewAsType(source, R.id.srl_vip_point_record_refresh, "field 'srlVipPointRecordRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener ignores a tap that comes too soon after the previous one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PointRecordActivity target = this.target;
    // A second call throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvVipPointRecordList = null;
    target.srlVipPointRecordRefresh = null;

    // Removing the listener drops its reference to the activity held through target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
