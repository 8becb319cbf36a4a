/*
 * Connects ReportFromProductNewActivity's title text, back area, tab strip and pager to views
 * found by id, and sends taps on the back area to onClick. unbind nulls every field and removes
 * the click listener. Calling unbind a second time throws IllegalStateException.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class ReportFromProductNewActivity_ViewBinding implements Unbinder {
  private ReportFromProductNewActivity target;

  private View rlBackView;

  public ReportFromProductNewActivity_ViewBinding(ReportFromProductNewActivity target) {
    // The decor view is used as the root so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReportFromProductNewActivity_ViewBinding(final ReportFromProductNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    // The back area is both stored in a field and given a click listener, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tlSelectWay = Utils.findRequiredViewAsType(source, R.id.tl_selectWay, "field 'tlSelectWay'", TabLayout.class);
    target.vpWay = Utils.findRequiredViewAsType(source, R.id.vp_way, "field 'vpWay'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReportFromProductNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the null check above.
    this.target = null;

    target.tvProductName = null;
    target.rlBack = null;
    target.tlSelectWay = null;
    target.vpWay = null;

    // The listener is removed so the view no longer calls back into the activity after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
