/*
 * Connects OnceCardRecordReActivity to its layout. The constructor looks up each required view
 * under a root view, assigns it to the activity's field and attaches click forwarding to the
 * title's right image and left area. unbind() undoes this and may be called once only. Every
 * lookup is required, so a layout missing any listed id fails at construction and not later when a
 * field is used.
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

public class OnceCardRecordReActivity_ViewBinding implements Unbinder {
  private OnceCardRecordReActivity target;

  private View titleRightImg;

  private View titleLeft;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups will fail.
   */
  public OnceCardRecordReActivity_ViewBinding(OnceCardRecordReActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnceCardRecordReActivity_ViewBinding(final OnceCardRecordReActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    // The description string only feeds the error message raised when the id is absent; it names
    // both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    // The binding keeps its own reference to the clicked view so unbind() can still detach the
    // listener after the activity's field has been set to null.
    titleRightImg = view;
    // Clicks are forwarded through a debouncing listener rather than a plain OnClickListener, so
    // quick repeat taps do not reach onViewClicked once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvOcRecordRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_oc_record_recharge_amount, "field 'tvOcRecordRechargeAmount'", TextView.class);
    target.tvOcRecordRechargeTimes = Utils.findRequiredViewAsType(source, R.id.tv_oc_record_recharge_times, "field 'tvOcRecordRechargeTimes'", TextView.class);
    target.tvOcRecordConsumptionTimes = Utils.findRequiredViewAsType(source, R.id.tv_oc_record_consumption_times, "field 'tvOcRecordConsumptionTimes'", TextView.class);
    target.rvOcRecordList = Utils.findRequiredViewAsType(source, R.id.rv_oc_record_list, "field 'rvOcRecordList'", RecyclerView.class);
    target.srlOcRecordRefresh = Utils.findRequiredViewAsType(source, R.id.srl_oc_record_refresh, "field 'srlOcRecordRefresh'", SmartRefreshLayout.class);
    target.tvOcRecordOptName = Utils.findRequiredViewAsType(source, R.id.tv_oc_record_opt_name, "field 'tvOcRecordOptName'", TextView.class);
    // title_left has no field on the activity and is only wired for clicks, so this binding holds
    // the only reference needed to detach it later.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnceCardRecordReActivity target = this.target;
    // A second unbind() call finds target already null and throws instead of failing silently on
    // the cleared fields.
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

    // Listeners are removed through the binding's own view references, because the activity fields
    // were nulled above.
    titleRightImg.setOnClickListener(null);
    titleRightImg = null;
    titleLeft.setOnClickListener(null);
    titleLeft = null;
  }
}
