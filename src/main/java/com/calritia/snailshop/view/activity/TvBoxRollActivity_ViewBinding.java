/*
 * Connects TvBoxRollActivity to its layout by finding the title text, the list and the refresh
 * layout by id and storing them in the activity's fields. It attaches a debounced click listener
 * to the title back view that calls onViewClicked(). unbind nulls those fields and detaches the
 * listener.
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

public class TvBoxRollActivity_ViewBinding implements Unbinder {
  private TvBoxRollActivity target;

  /**
   * The title back view is kept only so unbind can remove its listener; the activity has no field
   * for it.
   */
  private View titleLeftView;

  public TvBoxRollActivity_ViewBinding(TvBoxRollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxRollActivity_ViewBinding(final TvBoxRollActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvTvBoxRollList = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_roll_list, "field 'rvTvBoxRollList'", RecyclerView.class);
    target.srlvTvBoxRollRefresh = Utils.findRequiredViewAsType(source, R.id.srlv_tv_box_roll_refresh, "field 'srlvTvBoxRollRefresh'", SmartRefreshLayout.class);
    // A missing title_left id makes findRequiredView throw during binding.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxRollActivity target = this.target;
    // Once target is cleared, any further call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvTvBoxRollList = null;
    target.srlvTvBoxRollRefresh = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
