/*
 * Binds MarketStoreCategoryFragment's title text, category list and refresh layout by id and
 * routes clicks on the title_left view to onViewClicked. unbind clears those fields and removes
 * the click listener again.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketStoreCategoryFragment_ViewBinding implements Unbinder {
  private MarketStoreCategoryFragment target;

  /**
   * Kept after binding so unbind can detach the listener it installs.
   */
  private View titleLeftView;

  public MarketStoreCategoryFragment_ViewBinding(final MarketStoreCategoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvMscList = Utils.findRequiredViewAsType(source, R.id.rv_msc_list, "field 'rvMscList'", RecyclerView.class);
    target.srlMscRefresh = Utils.findRequiredViewAsType(source, R.id.srl_msc_refresh, "field 'srlMscRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MarketStoreCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvMscList = null;
    target.srlMscRefresh = null;

    // The anonymous listener holds the final target, so removing it lets the fragment be released
    // with its views.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
