/*
 * Connects FosterCareActivity's view fields and click handlers to a view tree, and releases them
 * again in unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each view by id, failing if a view is missing. It keeps the
 * nine clickable views so unbind can detach their listeners. Every click listener forwards to
 * onViewClicked, which chooses its action by view id.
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

public class FosterCareActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a second unbind sees null and throws.
   */
  private FosterCareActivity target;

  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View titleLeftView;
  private View titlePrintView;
  private View titleSettingView;
  private View titleFilterView;
  private View tvFosterCareOnView;
  private View tvFosterCareOffView;
  private View clFosterCareWaitView;
  private View tvFosterCareAddView;
  private View tvFosterCareOrderByUpdateView;

  public FosterCareActivity_ViewBinding(FosterCareActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FosterCareActivity_ViewBinding(final FosterCareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to the field's declared type. The quoted description names the field in
    // the error raised when the id is missing or the type does not match.
    target.tvFosterCareWaitCount = Utils.findRequiredViewAsType(source, R.id.tv_foster_care_wait_count, "field 'tvFosterCareWaitCount'", TextView.class);
    target.llFosterCareStatus = Utils.findRequiredViewAsType(source, R.id.ll_foster_care_status, "field 'llFosterCareStatus'", LinearLayout.class);
    target.edFosterCareStatus = Utils.findRequiredViewAsType(source, R.id.ed_foster_care_status, "field 'edFosterCareStatus'", EditText.class);
    target.rvFosterCareList = Utils.findRequiredViewAsType(source, R.id.rv_foster_care_list, "field 'rvFosterCareList'", RecyclerView.class);
    target.srlFosterCareRefresh = Utils.findRequiredViewAsType(source, R.id.srl_foster_care_refresh, "field 'srlFosterCareRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine click targets share this one method, which switches on v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_print, "method 'onViewClicked'");
    titlePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_setting, "method 'onViewClicked'");
    titleSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_filter, "method 'onViewClicked'");
    titleFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foster_care_on, "method 'onViewClicked'");
    tvFosterCareOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foster_care_off, "method 'onViewClicked'");
    tvFosterCareOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_foster_care_wait, "method 'onViewClicked'");
    clFosterCareWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foster_care_add, "method 'onViewClicked'");
    tvFosterCareAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foster_care_order_by_update, "method 'onViewClicked'");
    tvFosterCareOrderByUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FosterCareActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the activity's bound fields so it no longer holds the views after unbinding.
    target.tvFosterCareWaitCount = null;
    target.llFosterCareStatus = null;
    target.edFosterCareStatus = null;
    target.rvFosterCareList = null;
    target.srlFosterCareRefresh = null;

    // Each listener is removed before its reference is dropped, so a later click cannot reach the
    // unbound activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titlePrintView.setOnClickListener(null);
    titlePrintView = null;
    titleSettingView.setOnClickListener(null);
    titleSettingView = null;
    titleFilterView.setOnClickListener(null);
    titleFilterView = null;
    tvFosterCareOnView.setOnClickListener(null);
    tvFosterCareOnView = null;
    tvFosterCareOffView.setOnClickListener(null);
    tvFosterCareOffView = null;
    clFosterCareWaitView.setOnClickListener(null);
    clFosterCareWaitView = null;
    tvFosterCareAddView.setOnClickListener(null);
    tvFosterCareAddView = null;
    tvFosterCareOrderByUpdateView.setOnClickListener(null);
    tvFosterCareOrderByUpdateView = null;
  }
}
