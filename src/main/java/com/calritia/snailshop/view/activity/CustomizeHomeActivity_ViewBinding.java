/*
 * Binds CustomizeHomeActivity's views from the layout by id and sends clicks on both title views
 * to onViewClicked through debouncing listeners. unbind clears the fields and listeners again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CustomizeHomeActivity_ViewBinding implements Unbinder {
  private CustomizeHomeActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View tvChTitleRightView;

  private View llChTitleLeftView;

  public CustomizeHomeActivity_ViewBinding(CustomizeHomeActivity target) {
    // Without a given root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeHomeActivity_ViewBinding(final CustomizeHomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised if the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_ch_title_right, "field 'tvChTitleRight' and method 'onViewClicked'");
    target.tvChTitleRight = Utils.castView(view, R.id.tv_ch_title_right, "field 'tvChTitleRight'", TextView.class);
    tvChTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvChOn = Utils.findRequiredViewAsType(source, R.id.rv_ch_on, "field 'rvChOn'", RecyclerView.class);
    target.rvChOff = Utils.findRequiredViewAsType(source, R.id.rv_ch_off, "field 'rvChOff'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_ch_title_left, "method 'onViewClicked'");
    llChTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeHomeActivity target = this.target;
    // A second unbind call fails, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChTitleRight = null;
    target.rvChOn = null;
    target.rvChOff = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    tvChTitleRightView.setOnClickListener(null);
    tvChTitleRightView = null;
    llChTitleLeftView.setOnClickListener(null);
    llChTitleLeftView = null;
  }
}
