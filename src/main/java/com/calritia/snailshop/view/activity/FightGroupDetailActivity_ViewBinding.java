/*
 * Connects the detail activity's title bar, member list and refresh layout to its fields, and
 * routes taps on the title's left and right views to onViewClicked. The one-argument constructor
 * searches from the window's decor view. unbind nulls the fields, removes both click listeners and
 * throws if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FightGroupDetailActivity_ViewBinding implements Unbinder {
  private FightGroupDetailActivity target;

  /**
   * Kept only so that unbind can detach their listeners.
   */
  private View titleRightView;
  private View titleLeftView;

  @UiThread
  public FightGroupDetailActivity_ViewBinding(FightGroupDetailActivity target) {
    // Searching from the decor view requires the content view to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FightGroupDetailActivity_ViewBinding(final FightGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Looked up once, then used both as the field and as the click source. A missing id or a wrong
    // type fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops taps that arrive too soon after the previous one before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFgDetailPerson = Utils.findRequiredViewAsType(source, R.id.rv_fg_detail_person, "field 'rvFgDetailPerson'", RecyclerView.class);
    target.srlFgDetailRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_detail_refresh, "field 'srlFgDetailRefresh'", SmartRefreshLayout.class);
    // The left view has no field; it is looked up only so it can receive the click handler.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FightGroupDetailActivity target = this.target;
    // A second unbind finds no target and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rvFgDetailPerson = null;
    target.srlFgDetailRefresh = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // handlers.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
