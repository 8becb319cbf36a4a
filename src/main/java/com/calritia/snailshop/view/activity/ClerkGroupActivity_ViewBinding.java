/*
 * Connects ClerkGroupActivity to its layout. It finds the title, grid and refresh views and the
 * add button under a root view, stores them in the activity's fields, and sends clicks on the add
 * button and the left title button to onViewClicked. unbind reverses this once, clearing the
 * fields and both listeners.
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

public class ClerkGroupActivity_ViewBinding implements Unbinder {
  private ClerkGroupActivity target;

  private View viewClerkGroupAdd;

  private View viewTitleLeft;

  public ClerkGroupActivity_ViewBinding(ClerkGroupActivity target) {
    // Without a root, the window's decor view is searched, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  public ClerkGroupActivity_ViewBinding(final ClerkGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has another type; the string
    // only labels that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvClerkGroupList = Utils.findRequiredViewAsType(source, R.id.rv_clerk_group_list, "field 'rvClerkGroupList'", RecyclerView.class);
    target.srlClerkGroupRefresh = Utils.findRequiredViewAsType(source, R.id.srl_clerk_group_refresh, "field 'srlClerkGroupRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clerk_group_add, "field 'tvClerkGroupAdd' and method 'onViewClicked'");
    target.tvClerkGroupAdd = Utils.castView(view, R.id.tv_clerk_group_add, "field 'tvClerkGroupAdd'", TextView.class);
    // Both clicked views are kept so unbind can remove their listeners; the debouncing listener
    // ignores rapid repeat clicks.
    viewClerkGroupAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClerkGroupActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvClerkGroupList = null;
    target.srlClerkGroupRefresh = null;
    target.tvClerkGroupAdd = null;

    viewClerkGroupAdd.setOnClickListener(null);
    viewClerkGroupAdd = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
