/*
 * Fills TvBoxChainActivity's three view fields and attaches its back-click handler from views
 * found under a root view, and undoes both on unbind.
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

public class TvBoxChainActivity_ViewBinding implements Unbinder {
  private TvBoxChainActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View titleLeftView;

  public TvBoxChainActivity_ViewBinding(TvBoxChainActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxChainActivity_ViewBinding(final TvBoxChainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvTvBoxChainList = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_chain_list, "field 'rvTvBoxChainList'", RecyclerView.class);
    target.srlTvBoxChain = Utils.findRequiredViewAsType(source, R.id.srl_tv_box_chain, "field 'srlTvBoxChain'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxChainActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvTvBoxChainList = null;
    target.srlTvBoxChain = null;

    // Removing the listener stops the view from keeping the activity reachable after unbind.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
