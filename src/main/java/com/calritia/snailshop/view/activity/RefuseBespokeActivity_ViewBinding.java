/*
 * Binds RefuseBespokeActivity's fields to views in its layout and wires their clicks. The
 * constructor looks up each view by id under source (the window decor view by default) and casts
 * it to the field's type. It puts debouncing listeners on three views, each forwarding to
 * onViewClicked, and keeps those views so unbind can detach the listeners. unbind nulls the
 * target's fields and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * 拒绝预约
 */
public class RefuseBespokeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses that to reject a second call.
   */
  private RefuseBespokeActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View llBackView;

  private View tvRefuseBespokeReasonView;

  private View tvRefuseBespokeConfirmView;

  public RefuseBespokeActivity_ViewBinding(RefuseBespokeActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RefuseBespokeActivity_ViewBinding(final RefuseBespokeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, with a message built from this field-and-method
    // description.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap is less likely to open two
    // dialogs or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.tvRefuseBespoke = Utils.findRequiredViewAsType(source, R.id.tv_refuse_bespoke, "field 'tvRefuseBespoke'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse_bespoke_reason, "field 'tvRefuseBespokeReason' and method 'onViewClicked'");
    target.tvRefuseBespokeReason = Utils.castView(view, R.id.tv_refuse_bespoke_reason, "field 'tvRefuseBespokeReason'", TextView.class);
    tvRefuseBespokeReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRefuseBespokeReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_bespoke_reason, "field 'llRefuseBespokeReason'", LinearLayout.class);
    target.edRefuseBespokeCustom = Utils.findRequiredViewAsType(source, R.id.ed_refuse_bespoke_custom, "field 'edRefuseBespokeCustom'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse_bespoke_confirm, "field 'tvRefuseBespokeConfirm' and method 'onViewClicked'");
    target.tvRefuseBespokeConfirm = Utils.castView(view, R.id.tv_refuse_bespoke_confirm, "field 'tvRefuseBespokeConfirm'", TextView.class);
    tvRefuseBespokeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRefuseBespokeCustom = Utils.findRequiredViewAsType(source, R.id.ll_refuse_bespoke_custom, "field 'llRefuseBespokeCustom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefuseBespokeActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.llBack = null;
    target.tvTitle = null;
    target.tvTitleBottom = null;
    target.tvTitleRight = null;
    target.rlTitleRoot = null;
    target.tvRefuseBespoke = null;
    target.tvRefuseBespokeReason = null;
    target.llRefuseBespokeReason = null;
    target.edRefuseBespokeCustom = null;
    target.tvRefuseBespokeConfirm = null;
    target.llRefuseBespokeCustom = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRefuseBespokeReasonView.setOnClickListener(null);
    tvRefuseBespokeReasonView = null;
    tvRefuseBespokeConfirmView.setOnClickListener(null);
    tvRefuseBespokeConfirmView = null;
  }
}
