/*
 * Connects HelpActivity to its layout: it looks up the back icon, title, list and refresh layout
 * by id and stores them in the activity's fields. It also routes clicks on the back icon and the
 * search entry into onViewClicked(View), which switches on the view id. unbind nulls those fields
 * and removes both listeners, and it may be called only once.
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

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View ivDarkBackClickView;
  private View helpSearchClickView;

  /**
   * Uses the decor view, so the lookups cover the whole window and need the content view already
   * set.
   */
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing or the view isn't an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_dark_back, "field 'ivDarkBack' and method 'onViewClicked'");
    target.ivDarkBack = Utils.castView(view, R.id.iv_dark_back, "field 'ivDarkBack'", ImageView.class);
    ivDarkBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // The search entry is only made clickable; HelpActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_help_search, "method 'onViewClicked'");
    helpSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // The target is read and then cleared before any other step, so a second unbind throws instead
    // of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDarkBack = null;
    target.tvTitleName = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // Removing the listeners drops their reference to the activity, which the views would
    // otherwise keep.
    ivDarkBackClickView.setOnClickListener(null);
    ivDarkBackClickView = null;
    helpSearchClickView.setOnClickListener(null);
    helpSearchClickView = null;
  }
}
