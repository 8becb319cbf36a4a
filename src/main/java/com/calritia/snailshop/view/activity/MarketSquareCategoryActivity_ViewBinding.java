/*
 * Connects a MarketSquareCategoryActivity to its layout: the constructor finds five required views
 * by id and stores them in the activity's fields, and routes clicks on the title left view, which
 * gets no field, to the activity's no-argument onViewClicked. unbind clears those fields, detaches
 * that listener and may run only once.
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

public class MarketSquareCategoryActivity_ViewBinding implements Unbinder {
  private MarketSquareCategoryActivity target;

  private View titleLeftView;

  public MarketSquareCategoryActivity_ViewBinding(MarketSquareCategoryActivity target) {
    // The decor view is the lookup root, so the activity's content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public MarketSquareCategoryActivity_ViewBinding(final MarketSquareCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvMscCategory = Utils.findRequiredViewAsType(source, R.id.rv_msc_category, "field 'rvMscCategory'", RecyclerView.class);
    target.tvMscName = Utils.findRequiredViewAsType(source, R.id.tv_msc_name, "field 'tvMscName'", TextView.class);
    target.rvMscSmallCategory = Utils.findRequiredViewAsType(source, R.id.rv_msc_small_category, "field 'rvMscSmallCategory'", RecyclerView.class);
    target.srlMscSmallCategory = Utils.findRequiredViewAsType(source, R.id.srl_msc_small_category, "field 'srlMscSmallCategory'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // Debouncing drops repeat taps until the main thread has handled the first, so one double tap
    // does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MarketSquareCategoryActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvMscCategory = null;
    target.tvMscName = null;
    target.rvMscSmallCategory = null;
    target.srlMscSmallCategory = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
