/*
 * Binds the views of the level-change history screen into fields of VipCardLvChangeHistoryActivity
 * and wires two clicks to it. The constructor looks up each required view by id under a root view
 * and stores it in the activity. It also attaches debounced click listeners to the back button and
 * the time filter row, and both call the activity's single onViewClicked(View). unbind() may run
 * once; afterwards the activity's view fields are null and both listeners are detached.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipCardLvChangeHistoryActivity_ViewBinding implements Unbinder {
  private VipCardLvChangeHistoryActivity target;

  /**
   * Kept only so unbind() can detach the listener set on it, because the activity has no field for
   * this view.
   */
  private View viewTitleLeft;

  private View viewHistoryTime;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole activity
   * layout.
   */
  public VipCardLvChangeHistoryActivity_ViewBinding(VipCardLvChangeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardLvChangeHistoryActivity_ViewBinding(final VipCardLvChangeHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given type,
    // and the quoted text names the field in that message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvVcLvChangeHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_vc_lv_change_history_time, "field 'tvVcLvChangeHistoryTime'", TextView.class);
    target.tvVcLvChangeHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_vc_lv_change_history_count, "field 'tvVcLvChangeHistoryCount'", TextView.class);
    target.edVcLvChangeHistorySearch = Utils.findRequiredViewAsType(source, R.id.ed_vc_lv_change_history_search, "field 'edVcLvChangeHistorySearch'", ClearEditText.class);
    target.llVcLvChangeHistoryFilter = Utils.findRequiredViewAsType(source, R.id.ll_vc_lv_change_history_filter, "field 'llVcLvChangeHistoryFilter'", LinearLayout.class);
    target.rvVcLvChangeHistory = Utils.findRequiredViewAsType(source, R.id.rv_vc_lv_change_history, "field 'rvVcLvChangeHistory'", RecyclerView.class);
    target.srlVcLvChangeHistory = Utils.findRequiredViewAsType(source, R.id.srl_vc_lv_change_history, "field 'srlVcLvChangeHistory'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // Both click targets share onViewClicked, so the activity must tell them apart by the id of
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vc_lv_change_history_time, "method 'onViewClicked'");
    viewHistoryTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardLvChangeHistoryActivity target = this.target;
    // Clearing target first makes a second unbind() fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvVcLvChangeHistoryTime = null;
    target.tvVcLvChangeHistoryCount = null;
    target.edVcLvChangeHistorySearch = null;
    target.llVcLvChangeHistoryFilter = null;
    target.rvVcLvChangeHistory = null;
    target.srlVcLvChangeHistory = null;

    // Removing the listeners drops their hold on the activity, which the anonymous listener
    // classes capture.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewHistoryTime.setOnClickListener(null);
    viewHistoryTime = null;
  }
}
