/*
 * Wires the views of AttendancePunchFragment to its fields and sends clicks from five views to one
 * method, onViewClicked(View), which has to tell them apart by the clicked view's id. Each
 * required lookup throws if its id is missing from source or the view has another type, so the
 * layout must contain every id listed. Each clickable view is also kept in a field here so that
 * unbind can remove its listener. unbind then nulls the target's fields and these references, and
 * a second call throws.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AttendancePunchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * released.
   */
  private AttendancePunchFragment target;

  /**
   * These five fields exist only so unbind can detach listeners. title_left and cl_ap_clerk get no
   * field on the target, so these are the only references to those two views.
   */
  private View vasUpStatusEditView;
  private View vasDownStatusEditView;
  private View llApPunchView;
  private View titleLeftView;
  private View clApClerkView;

  @UiThread
  public AttendancePunchFragment_ViewBinding(final AttendancePunchFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then cast into the target field where
    // one exists, stored, and given a listener.
    View view;
    // The quoted text only labels the failure message if the view is absent or not a
    // SwipeRefreshLayout.
    target.srlApRefresh = Utils.findRequiredViewAsType(source, R.id.srl_ap_refresh, "field 'srlApRefresh'", SwipeRefreshLayout.class);
    target.ivApAvatar = Utils.findRequiredViewAsType(source, R.id.iv_ap_avatar, "field 'ivApAvatar'", ImageView.class);
    target.tvApName = Utils.findRequiredViewAsType(source, R.id.tv_ap_name, "field 'tvApName'", TextView.class);
    target.tvApJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_ap_job_title, "field 'tvApJobTitle'", TextView.class);
    target.tvApDate = Utils.findRequiredViewAsType(source, R.id.tv_ap_date, "field 'tvApDate'", TextView.class);
    target.llAuRoot = Utils.findRequiredViewAsType(source, R.id.ll_au_root, "field 'llAuRoot'", LinearLayout.class);
    target.tvAuDesc = Utils.findRequiredViewAsType(source, R.id.tv_au_desc, "field 'tvAuDesc'", TextView.class);
    target.clApPunch = Utils.findRequiredViewAsType(source, R.id.cl_ap_punch, "field 'clApPunch'", ConstraintLayout.class);
    target.tvVasUp = Utils.findRequiredViewAsType(source, R.id.tv_vas_up, "field 'tvVasUp'", TextView.class);
    target.tvVasUpTime = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_time, "field 'tvVasUpTime'", TextView.class);
    target.tvVasUpPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_punch_time, "field 'tvVasUpPunchTime'", TextView.class);
    target.tvVasUpGroupName = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_group_name, "field 'tvVasUpGroupName'", TextView.class);
    target.tvVasUpStatus = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_status, "field 'tvVasUpStatus'", TextView.class);
    target.tvVasUpMark = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_mark, "field 'tvVasUpMark'", TextView.class);
    // The view is looked up and cast in two steps because it needs both a typed field and a click
    // listener. The message names the field and the method so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.tv_vas_up_status_edit, "field 'tvVasUpStatusEdit' and method 'onViewClicked'");
    target.tvVasUpStatusEdit = Utils.castView(view, R.id.tv_vas_up_status_edit, "field 'tvVasUpStatusEdit'", TextView.class);
    vasUpStatusEditView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View because the field only needs a view reference, so no cast is made.
    target.lineVas = Utils.findRequiredView(source, R.id.line_vas, "field 'lineVas'");
    target.tvVasDown = Utils.findRequiredViewAsType(source, R.id.tv_vas_down, "field 'tvVasDown'", TextView.class);
    target.tvVasDownTime = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_time, "field 'tvVasDownTime'", TextView.class);
    target.tvVasDownPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_punch_time, "field 'tvVasDownPunchTime'", TextView.class);
    target.tvVasDownGroupName = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_group_name, "field 'tvVasDownGroupName'", TextView.class);
    target.tvVasDownStatus = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_status, "field 'tvVasDownStatus'", TextView.class);
    target.tvVasDownMark = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_mark, "field 'tvVasDownMark'", TextView.class);
    // Same lookup, cast and listener steps as the up-status edit button, for the down-status row.
    view = Utils.findRequiredView(source, R.id.tv_vas_down_status_edit, "field 'tvVasDownStatusEdit' and method 'onViewClicked'");
    target.tvVasDownStatusEdit = Utils.castView(view, R.id.tv_vas_down_status_edit, "field 'tvVasDownStatusEdit'", TextView.class);
    vasDownStatusEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvApPunch = Utils.findRequiredViewAsType(source, R.id.tv_ap_punch, "field 'tvApPunch'", TextView.class);
    target.tvApPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_ap_punch_time, "field 'tvApPunchTime'", TextView.class);
    // The punch control is cast to LinearLayout for its field and also gets a listener, so it is
    // both read by the fragment and clickable.
    view = Utils.findRequiredView(source, R.id.ll_ap_punch, "field 'llApPunch' and method 'onViewClicked'");
    target.llApPunch = Utils.castView(view, R.id.ll_ap_punch, "field 'llApPunch'", LinearLayout.class);
    llApPunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llApWifiStatus = Utils.findRequiredViewAsType(source, R.id.ll_ap_wifi_status, "field 'llApWifiStatus'", LinearLayout.class);
    target.ivApWifiStatus = Utils.findRequiredViewAsType(source, R.id.iv_ap_wifi_status, "field 'ivApWifiStatus'", ImageView.class);
    target.tvApWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_ap_wifi_status, "field 'tvApWifiStatus'", TextView.class);
    target.llApLocationStatus = Utils.findRequiredViewAsType(source, R.id.ll_ap_location_status, "field 'llApLocationStatus'", LinearLayout.class);
    target.ivApLocationStatus = Utils.findRequiredViewAsType(source, R.id.iv_ap_location_status, "field 'ivApLocationStatus'", ImageView.class);
    target.tvApLocationStatus = Utils.findRequiredViewAsType(source, R.id.tv_ap_location_status, "field 'tvApLocationStatus'", TextView.class);
    target.tvApWifiName = Utils.findRequiredViewAsType(source, R.id.tv_ap_wifi_name, "field 'tvApWifiName'", TextView.class);
    // Bound for its click only: the target has no field for title_left, so the view is kept only
    // in titleLeftView.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like title_left, cl_ap_clerk is bound only for its click and kept only in clApClerkView.
    view = Utils.findRequiredView(source, R.id.cl_ap_clerk, "method 'onViewClicked'");
    clApClerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AttendancePunchFragment target = this.target;
    // Releasing twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every target field keeps the fragment from holding views after the binding is
    // released.
    target.srlApRefresh = null;
    target.ivApAvatar = null;
    target.tvApName = null;
    target.tvApJobTitle = null;
    target.tvApDate = null;
    target.llAuRoot = null;
    target.tvAuDesc = null;
    target.clApPunch = null;
    target.tvVasUp = null;
    target.tvVasUpTime = null;
    target.tvVasUpPunchTime = null;
    target.tvVasUpGroupName = null;
    target.tvVasUpStatus = null;
    target.tvVasUpMark = null;
    target.tvVasUpStatusEdit = null;
    target.lineVas = null;
    target.tvVasDown = null;
    target.tvVasDownTime = null;
    target.tvVasDownPunchTime = null;
    target.tvVasDownGroupName = null;
    target.tvVasDownStatus = null;
    target.tvVasDownMark = null;
    target.tvVasDownStatusEdit = null;
    target.tvApPunch = null;
    target.tvApPunchTime = null;
    target.llApPunch = null;
    target.llApWifiStatus = null;
    target.ivApWifiStatus = null;
    target.tvApWifiStatus = null;
    target.llApLocationStatus = null;
    target.ivApLocationStatus = null;
    target.tvApLocationStatus = null;
    target.tvApWifiName = null;

    // Listeners are removed before the references are dropped. All five fields are non-null here,
    // because a failed required lookup would have thrown in the constructor.
    vasUpStatusEditView.setOnClickListener(null);
    vasUpStatusEditView = null;
    vasDownStatusEditView.setOnClickListener(null);
    vasDownStatusEditView = null;
    llApPunchView.setOnClickListener(null);
    llApPunchView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    clApClerkView.setOnClickListener(null);
    clApClerkView = null;
  }
}
