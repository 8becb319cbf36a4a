/*
 * Connects MarketOrderExportActivity's view fields to the views in its layout and routes their
 * clicks back to onViewClicked. The constructor looks up each id under the source view, stores the
 * typed views in the activity's fields and gives each clickable view a debouncing listener. It
 * keeps its own reference to each clickable view so that unbind can later detach the listener.
 * unbind clears all of this and may run only once per instance.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketOrderExportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as released.
   */
  private MarketOrderExportActivity target;

  /**
   * Kept only for unbind, because title_left has a click handler but no field in the activity.
   */
  private View viewTitleLeft;

  private View viewTvMoeEmail;

  private View viewTvMoeEndTime;

  private View viewTvMoeStartTime;

  private View viewTvMoeStatus;

  private View viewTvMoeType;

  private View viewTvMoeMark;

  private View viewTvMoeSubmit;

  /**
   * Uses the window's decor view as the search root, so every id must be found somewhere in the
   * activity's window.
   */
  public MarketOrderExportActivity_ViewBinding(MarketOrderExportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketOrderExportActivity_ViewBinding(final MarketOrderExportActivity target, View source) {
    this.target = target;

    View view;
    // titleName gets no listener, so no view reference is kept for it.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The required lookup fails at once if the id is absent, and the cast fails if the view is not
    // a TextView. The quoted text names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_moe_status, "field 'tvMoeStatus' and method 'onViewClicked'");
    target.tvMoeStatus = Utils.castView(view, R.id.tv_moe_status, "field 'tvMoeStatus'", TextView.class);
    viewTvMoeStatus = view;
    // The debouncing listener ignores further clicks until shortly after one is handled, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moe_type, "field 'tvMoeType' and method 'onViewClicked'");
    target.tvMoeType = Utils.castView(view, R.id.tv_moe_type, "field 'tvMoeType'", TextView.class);
    viewTvMoeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moe_start_time, "field 'tvMoeStartTime' and method 'onViewClicked'");
    target.tvMoeStartTime = Utils.castView(view, R.id.tv_moe_start_time, "field 'tvMoeStartTime'", TextView.class);
    viewTvMoeStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moe_end_time, "field 'tvMoeEndTime' and method 'onViewClicked'");
    target.tvMoeEndTime = Utils.castView(view, R.id.tv_moe_end_time, "field 'tvMoeEndTime'", TextView.class);
    viewTvMoeEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moe_email, "field 'tvMoeEmail' and method 'onViewClicked'");
    target.tvMoeEmail = Utils.castView(view, R.id.tv_moe_email, "field 'tvMoeEmail'", TextView.class);
    viewTvMoeEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moe_mark, "field 'tvMoeMark' and method 'onViewClicked'");
    target.tvMoeMark = Utils.castView(view, R.id.tv_moe_mark, "field 'tvMoeMark'", TextView.class);
    viewTvMoeMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moe_submit, "field 'tvMoeSubmit' and method 'onViewClicked'");
    target.tvMoeSubmit = Utils.castView(view, R.id.tv_moe_submit, "field 'tvMoeSubmit'", TextView.class);
    viewTvMoeSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left is wired only to the click handler; its view is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketOrderExportActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.titleName = null;
    target.tvMoeStatus = null;
    target.tvMoeType = null;
    target.tvMoeStartTime = null;
    target.tvMoeEndTime = null;
    target.tvMoeEmail = null;
    target.tvMoeMark = null;
    target.tvMoeSubmit = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewTvMoeStatus.setOnClickListener(null);
    viewTvMoeStatus = null;
    viewTvMoeType.setOnClickListener(null);
    viewTvMoeType = null;
    viewTvMoeStartTime.setOnClickListener(null);
    viewTvMoeStartTime = null;
    viewTvMoeEndTime.setOnClickListener(null);
    viewTvMoeEndTime = null;
    viewTvMoeEmail.setOnClickListener(null);
    viewTvMoeEmail = null;
    viewTvMoeMark.setOnClickListener(null);
    viewTvMoeMark = null;
    viewTvMoeSubmit.setOnClickListener(null);
    viewTvMoeSubmit = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
