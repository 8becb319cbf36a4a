/*
 * Fills SellPointFragment's title bar and list fields from the fragment's root view and routes
 * clicks on title_left to onViewClicked. unbind nulls those fields and removes the click listener
 * again.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SellPointFragment_ViewBinding implements Unbinder {
  private SellPointFragment target;

  /**
   * Kept so unbind can still detach the listener after the target's titleLeft field has been
   * cleared.
   */
  private View titleLeftView;

  public SellPointFragment_ViewBinding(final SellPointFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, since a missing title_left breaks
    // both.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // The debouncing listener drops a second click that arrives before its reset has been posted
    // back to the main thread, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.srlSellingPointRefresh = Utils.findRequiredViewAsType(source, R.id.srl_selling_point_refresh, "field 'srlSellingPointRefresh'", SmartRefreshLayout.class);
    target.rvSellingPointList = Utils.findRequiredViewAsType(source, R.id.rv_selling_point_list, "field 'rvSellingPointList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SellPointFragment target = this.target;
    // A repeated unbind throws here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rlIncludeTitle = null;
    target.srlSellingPointRefresh = null;
    target.rvSellingPointList = null;

    // Removing the listener stops the title view from keeping a reference to the fragment through
    // the click callback.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
