/*
 * Binds a PurchaseOrderManagerActivity's view fields and click handling to its layout in
 * ButterKnife style. The constructor looks up eight required views by id into the activity's
 * fields. It wires four clickable areas (the title-left view and the time, status and pay-way
 * filter views) to the activity's single onViewClicked, which must branch on the view id. Those
 * four views are kept in fields here only so unbind can detach their listeners. unbind may run at
 * most once, and after it the activity's bound fields are null.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchaseOrderManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value also marks this binding as already cleared.
   */
  private PurchaseOrderManagerActivity target;

  /**
   * Kept only so unbind can remove the listener attached to it; the three View fields below serve
   * the same purpose.
   */
  private View titleLeftView;

  private View pomTimeView;

  private View pomStatusView;

  private View pomPaywayView;

  public PurchaseOrderManagerActivity_ViewBinding(PurchaseOrderManagerActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderManagerActivity_ViewBinding(final PurchaseOrderManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvPomTime = Utils.findRequiredViewAsType(source, R.id.tv_pom_time, "field 'tvPomTime'", TextView.class);
    target.tvPomStatus = Utils.findRequiredViewAsType(source, R.id.tv_pom_status, "field 'tvPomStatus'", TextView.class);
    target.tvPomPayway = Utils.findRequiredViewAsType(source, R.id.tv_pom_payway, "field 'tvPomPayway'", TextView.class);
    target.llPomFilter = Utils.findRequiredViewAsType(source, R.id.ll_pom_filter, "field 'llPomFilter'", LinearLayout.class);
    target.edPomSearch = Utils.findRequiredViewAsType(source, R.id.ed_pom_search, "field 'edPomSearch'", EditText.class);
    target.rvPomList = Utils.findRequiredViewAsType(source, R.id.rv_pom_list, "field 'rvPomList'", RecyclerView.class);
    target.srlPomRefresh = Utils.findRequiredViewAsType(source, R.id.srl_pom_refresh, "field 'srlPomRefresh'", SmartRefreshLayout.class);
    // All four clickable views call the same handler, and the activity tells them apart by
    // v.getId(); DebouncingOnClickListener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pom_time, "method 'onViewClicked'");
    pomTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pom_status, "method 'onViewClicked'");
    pomStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pom_payway, "method 'onViewClicked'");
    pomPaywayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseOrderManagerActivity target = this.target;
    // A second unbind throws here instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvPomTime = null;
    target.tvPomStatus = null;
    target.tvPomPayway = null;
    target.llPomFilter = null;
    target.edPomSearch = null;
    target.rvPomList = null;
    target.srlPomRefresh = null;

    // Removing each listener drops the anonymous listener, and with it its reference to the
    // activity, from the view.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    pomTimeView.setOnClickListener(null);
    pomTimeView = null;
    pomStatusView.setOnClickListener(null);
    pomStatusView = null;
    pomPaywayView.setOnClickListener(null);
    pomPaywayView = null;
  }
}
