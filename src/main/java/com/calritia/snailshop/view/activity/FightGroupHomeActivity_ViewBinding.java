/*
 * Binds a FightGroupHomeActivity to its layout with ButterKnife: the constructor finds the title
 * text view and three clickable views, and sends each click through a debounced listener to the
 * activity's onViewClicked. unbind later removes those listeners and clears the references, and it
 * can run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FightGroupHomeActivity_ViewBinding implements Unbinder {
  private FightGroupHomeActivity target;

  private View titleLeftView;

  private View tvFghMyOrderView;

  private View tvFghOrderManagerView;

  public FightGroupHomeActivity_ViewBinding(FightGroupHomeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FightGroupHomeActivity_ViewBinding(final FightGroupHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Each listener passes the clicked view, so the shared onViewClicked can tell the three
    // sources apart.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fgh_my_order, "method 'onViewClicked'");
    tvFghMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fgh_order_manager, "method 'onViewClicked'");
    tvFghOrderManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FightGroupHomeActivity target = this.target;
    // target is set to null right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener objects.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvFghMyOrderView.setOnClickListener(null);
    tvFghMyOrderView = null;
    tvFghOrderManagerView.setOnClickListener(null);
    tvFghOrderManagerView = null;
  }
}
