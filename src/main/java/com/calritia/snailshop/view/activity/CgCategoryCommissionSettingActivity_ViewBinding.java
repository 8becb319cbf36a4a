/*
 * Connects the commission activity's annotated fields to views in its layout and routes clicks on
 * three views to its onViewClicked. The one-argument constructor uses the activity window's decor
 * view as the root for lookups. Each required lookup fails if the id is missing, and the quoted
 * description names the field or method for the error message. The tap on the total line, the save
 * button and the back arrow all reach the same onViewClicked, which switches on the view id.
 * unbind must run at most once: it clears the fields and detaches the listeners, and a second call
 * throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CgCategoryCommissionSettingActivity_ViewBinding implements Unbinder {
  private CgCategoryCommissionSettingActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View tvCgccsTotalCommissionView;
  private View tvClerkGroupSaveView;
  private View titleLeftView;

  public CgCategoryCommissionSettingActivity_ViewBinding(CgCategoryCommissionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CgCategoryCommissionSettingActivity_ViewBinding(final CgCategoryCommissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A single lookup serves both the field assignment and the click listener, so the id is
    // resolved once.
    view = Utils.findRequiredView(source, R.id.tv_cgccs_total_commission, "field 'tvCgccsTotalCommission' and method 'onViewClicked'");
    target.tvCgccsTotalCommission = Utils.castView(view, R.id.tv_cgccs_total_commission, "field 'tvCgccsTotalCommission'", TextView.class);
    tvCgccsTotalCommissionView = view;
    // The debouncing listener keeps rapid repeated taps from all reaching onViewClicked, which
    // could otherwise start more than one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCgccsCommission = Utils.findRequiredViewAsType(source, R.id.rv_cgccs_commission, "field 'rvCgccsCommission'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clerk_group_save, "field 'tvClerkGroupSave' and method 'onViewClicked'");
    target.tvClerkGroupSave = Utils.castView(view, R.id.tv_clerk_group_save, "field 'tvClerkGroupSave'", TextView.class);
    tvClerkGroupSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CgCategoryCommissionSettingActivity target = this.target;
    // Clearing target first makes any later call fail here instead of writing nulls into a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvCgccsTotalCommission = null;
    target.rvCgccsCommission = null;
    target.tvClerkGroupSave = null;

    tvCgccsTotalCommissionView.setOnClickListener(null);
    tvCgccsTotalCommissionView = null;
    tvClerkGroupSaveView.setOnClickListener(null);
    tvClerkGroupSaveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
