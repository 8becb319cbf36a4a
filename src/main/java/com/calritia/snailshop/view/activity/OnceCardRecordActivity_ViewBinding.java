/*
 * Connects an OnceCardRecordActivity to its layout. The constructor looks up each required view by
 * id and casts it into the activity's fields. It also attaches debounced click listeners to the
 * filter icon and the back button, and both listeners forward to the activity's onViewClicked.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnceCardRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a second unbind call hits the null check and throws.
   */
  private OnceCardRecordActivity target;

  /**
   * Kept so unbind can still detach the filter icon's listener, because the activity field that
   * points at the same view is nulled first.
   */
  private View viewTitleRightImg;

  /**
   * The back button has no activity field, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View viewTitleLeft;

  /**
   * Uses the window's decor view as the search root, so every bound id must be present somewhere
   * in the activity's content view.
   */
  public OnceCardRecordActivity_ViewBinding(OnceCardRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnceCardRecordActivity_ViewBinding(final OnceCardRecordActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and the message names both uses so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so fast
    // repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvOcRecordRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_oc_record_recharge_amount, "field 'tvOcRecordRechargeAmount'", TextView.class);
    target.tvOcRecordRechargeTimes = Utils.findRequiredViewAsType(source, R.id.tv_oc_record_recharge_times, "field 'tvOcRecordRechargeTimes'", TextView.class);
    target.tvOcRecordConsumptionTimes = Utils.findRequiredViewAsType(source, R.id.tv_oc_record_consumption_times, "field 'tvOcRecordConsumptionTimes'", TextView.class);
    target.rvOcRecordList = Utils.findRequiredViewAsType(source, R.id.rv_oc_record_list, "field 'rvOcRecordList'", RecyclerView.class);
    target.srlOcRecordRefresh = Utils.findRequiredViewAsType(source, R.id.srl_oc_record_refresh, "field 'srlOcRecordRefresh'", SmartRefreshLayout.class);
    target.tvOcRecordOptName = Utils.findRequiredViewAsType(source, R.id.tv_oc_record_opt_name, "field 'tvOcRecordOptName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OnceCardRecordActivity target = this.target;
    // Taking target out before clearing anything means any later call finds null here and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleSubtitle = null;
    target.titleRightImg = null;
    target.rlIncludeTitle = null;
    target.tvOcRecordRechargeAmount = null;
    target.tvOcRecordRechargeTimes = null;
    target.tvOcRecordConsumptionTimes = null;
    target.rvOcRecordList = null;
    target.srlOcRecordRefresh = null;
    target.tvOcRecordOptName = null;

    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
