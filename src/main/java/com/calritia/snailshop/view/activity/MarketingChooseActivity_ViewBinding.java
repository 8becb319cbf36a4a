/*
 * Binds the marketing-choice screen's title, list and refresh views to its activity and sends taps
 * on the left and right title buttons to onViewClicked. Clickable views are kept here so unbind
 * can remove their listeners after clearing the activity's fields, and a second unbind call
 * throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketingChooseActivity_ViewBinding implements Unbinder {
  private MarketingChooseActivity target;

  private View titleRightView;

  private View titleLeftView;

  public MarketingChooseActivity_ViewBinding(MarketingChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout searched from source must contain each id or
   * construction throws.
   */
  public MarketingChooseActivity_ViewBinding(final MarketingChooseActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // The right title button is both a field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Debounced so that quick repeated taps open the filter popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvMcList = Utils.findRequiredViewAsType(source, R.id.rv_mc_list, "field 'rvMcList'", RecyclerView.class);
    target.srlMcRefresh = Utils.findRequiredViewAsType(source, R.id.srl_mc_refresh, "field 'srlMcRefresh'", SmartRefreshLayout.class);
    // The left button has no field in the activity and is kept only for detaching its listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MarketingChooseActivity target = this.target;
    // Nulling target before clearing makes any later unbind call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.rvMcList = null;
    target.srlMcRefresh = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
